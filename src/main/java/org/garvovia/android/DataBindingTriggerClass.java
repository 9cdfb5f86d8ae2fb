package org.garvovia.android;

import androidx.databinding.BindingBuildInfo;

/**
 * Class to force Data Binding annotation processor to take effect.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
