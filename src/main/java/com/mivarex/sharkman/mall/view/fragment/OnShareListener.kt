package com.mivarex.sharkman.mall.view.fragment

/**
 * Image URLs arrive as a MutableList, so implementers can modify it.
 */
abstract class OnShareListener {
    abstract fun share(imgUrls: MutableList<String>)
}
