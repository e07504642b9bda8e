/*
 * Empty ViewModel; all of its behaviour comes from BaseAbsVM.
 */
package com.mivarex.sharkman.setting.volumesetting

import android.app.Application
import com.mivarex.sharkman.common.base.BaseAbsVM

class VolumeSettingViewModel(var app: Application) : BaseAbsVM(app)
