/*
 * Supplies five video URLs as a new list per invoke. The first four are the same URL, so callers
 * should not rely on the entries being distinct.
 */
package com.mivarex.sharkman.datasource.network.server

internal object VideoList : () -> List<String> {
    override fun invoke(): List<String> {
        val videoList: ArrayList<String> = ArrayList()
        // 视频列表(五个)
        videoList.add("https://media.example/other/video_sample.mp4")
        videoList.add("https://media.example/other/video_sample.mp4")
        videoList.add("https://media.example/other/video_sample.mp4")
        videoList.add("https://media.example/other/video_sample.mp4")
        videoList.add("https://media.example/other/aaa.mp4")
        return videoList
    }
}
