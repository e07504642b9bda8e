/*
 * Supplies five fixed moment video URLs as a new list on each invoke. Three end in .mp4 and two in
 * .mov, so callers should not assume one container format.
 */
package com.mivarex.sharkman.datasource.network.server

internal object MomentsVideoList : () -> List<String> {
    override fun invoke(): List<String> {
        val momentsVideoAdds: ArrayList<String> = ArrayList()
        // 动态下发视频列表(五个)
        momentsVideoAdds.add("https://share.example/space/cwtp.mp4")
        momentsVideoAdds.add("https://share.example/space/app.mp4")
        momentsVideoAdds.add("https://share.example/space/cm_guide_p.mov")
        momentsVideoAdds.add("https://share.example/space/o_cm_penrose.mov")
        momentsVideoAdds.add("https://share.example/space/o_zbtp.mp4")
        return momentsVideoAdds
    }
}
