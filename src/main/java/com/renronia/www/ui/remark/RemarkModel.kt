/*
 * Holds the remark text in an observable field shared with the remark screen.
 */
package com.renronia.www.ui.remark

import androidx.databinding.ObservableField
import com.renronia.www.base.BaseViewModel

class RemarkModel : BaseViewModel() {
    var remarkContent: ObservableField<String> = ObservableField()
}
