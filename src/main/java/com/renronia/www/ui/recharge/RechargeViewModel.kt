/*
 * Empty view model that only supplies RechargeFragment's BaseViewModel type.
 */
package com.renronia.www.ui.recharge

import com.renronia.www.base.BaseViewModel

class RechargeViewModel : BaseViewModel() {

}
