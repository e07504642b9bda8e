package com.mivarex.sharkman.datasource.network.entity

/**
 * Immutable, with both values required at construction.
 */
class WallPaperToUnityBean(val srcPath: String, val wallpaperType: Int)
