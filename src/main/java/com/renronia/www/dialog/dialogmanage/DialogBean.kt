/*
 * Holds one dialog for DialogManager with its window view, the FragmentManager that shows it and
 * its priority level.
 */
package com.renronia.www.dialog.dialogmanage

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renronia.www.dialog.BaseDialogFragment

data class DialogBean(val fragmentDialog: BaseDialogFragment,
                      val dialogView: View?,
                      val fragmentManager: FragmentManager,
                      val level: Int)
