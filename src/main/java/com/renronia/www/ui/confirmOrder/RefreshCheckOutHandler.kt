/*
 * Reacts to a failed checkout refresh by showing its error on the main thread within the view
 * model's scope, but only when built with retirementPrompt true.
 */
package com.renronia.www.ui.confirmOrder

import androidx.lifecycle.viewModelScope
import com.renronia.www.expand.showToast
import com.renronia.www.http.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RefreshCheckOutHandler(
    private val fragment: ConfirmOrderFragment,
    private val retirementPrompt: Boolean
) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        fragment.mViewModel.viewModelScope.launch {
            withContext(Dispatchers.Main) {
                if (retirementPrompt) {
                    // Error code 354 opens the sold-out dialog with the message; any other code
                    // just shows a toast.
                    when (exception.errCode) {
                        354 -> {
                            fragment.showSoldOutDialog(exception.errorMsg, null)
                        }
                        else -> {
                            showToast(exception.errorMsg)
                        }
                    }
                }
            }
        }
    }
}
