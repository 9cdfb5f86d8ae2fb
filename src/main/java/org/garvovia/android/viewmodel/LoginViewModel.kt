/*
 * A view model with no state of its own, built by injection.
 */
package org.garvovia.android.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class LoginViewModel @Inject constructor() : ViewModel()
