package com.cyranex.gcouponplay.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the splash screen up while isLoading is true; MainActivity sets it false once the start-up
 * branch (first run or the open ad) is done.
 */
class SplashViewModel : ViewModel() {
    val isLoading = MutableStateFlow(true)
}
