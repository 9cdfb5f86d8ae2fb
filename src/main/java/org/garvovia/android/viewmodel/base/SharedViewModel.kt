/*
 * A view model with no members of its own, given the Application by injection.
 */
package org.garvovia.android.viewmodel.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

class SharedViewModel @Inject constructor(application: Application) : AndroidViewModel(application)
