package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.datasource.network.server.BsMallService

/**
 * Each call returns BsMallService.getInstance(), read only when invoked.
 */
internal object BsMallServiceProvider : () -> BsMallService{
    override fun invoke(): BsMallService {
        return BsMallService.getInstance()
    }
}
