package com.mivarex.sharkman.common.widget.videoview

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** Plays remote videos through one disk cache, so a video watched once is played from its cached file. */
class MediaPlayerManager private constructor() {
    private var cache: SimpleCache? = null

    fun init(context: Context) {
        if (cache == null) {
            cache = SimpleCache(File(context.cacheDir, "video"), LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), ExoDatabaseProvider(context))
        }
    }

    // True when the whole video of the url is in the cache.
    fun isCached(url: String): Boolean {
        val cache = cache ?: return false
        val length = ContentMetadata.getContentLength(cache.getContentMetadata(url))
        return length > 0 && cache.isCached(url, 0, length)
    }

    // The cached file of a fully cached url (held as one span), or "" when there is none.
    fun getFilePath(context: Context, url: String): String {
        init(context)
        return cache?.getCachedSpans(url)?.singleOrNull()?.file?.path ?: ""
    }

    fun buildDataSource(context: Context, url: String): MediaSource {
        init(context)
        val factory = CacheDataSource.Factory().setCache(cache!!)
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context, "sharkman"))
        return ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(url))
    }

    companion object {
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024
        val default: MediaPlayerManager by lazy { MediaPlayerManager() }
    }
}
