package com.mivarex.sharkman.mall.view.fragment

/**
 * Receives the image URLs the H5 page asks to share.
 */
abstract class OnShareListener {
    abstract fun share(imgUrls: List<String>)
}
