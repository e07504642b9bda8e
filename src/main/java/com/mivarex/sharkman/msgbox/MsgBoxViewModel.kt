/*
 * Adds nothing to BaseAbsVM. MsgBoxFragment gets it through viewModels() and passes it to
 * MsgAdapter.
 */
package com.mivarex.sharkman.msgbox

import android.app.Application
import com.mivarex.sharkman.common.base.BaseAbsVM

class MsgBoxViewModel(app: Application) : BaseAbsVM(app) {

}
