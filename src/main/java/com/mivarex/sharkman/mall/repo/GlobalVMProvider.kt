package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.viewmodel.GlobalVM

/**
 * Each call returns GlobalVM.getInstance(), read only when invoked.
 */
internal object GlobalVMProvider : () -> GlobalVM {
    override fun invoke(): GlobalVM {
        return GlobalVM.getInstance()
    }
}
