/*
 * Supplies ten fixed default image URLs for moments. As a function object, it can be passed
 * wherever a () -> List<String> is expected, and each invoke builds a new list.
 */
package com.mivarex.sharkman.datasource.network.server

internal object MomentsPicsList : () -> List<String> {
    override fun invoke(): List<String> {
        val momentsListAdds: ArrayList<String> = ArrayList()
        // 动态默认图(十张)
        momentsListAdds.add("https://assets.example/com.tencent.tmgp.pubgmhd/20200608172953-%E5%92%8C%E5%B9%B3%E7%B2%BE%E8%8B%B12-1.png")
        momentsListAdds.add("https://assets.example/com.netease.hyxd/20200608110751-%E8%8D%92%E9%87%8E%E8%A1%8C%E5%8A%A8-1.png")
        momentsListAdds.add("https://assets.example/com.tencent.fifamobile/20200604155645-PUBG%20MOBILE-1.png")
        momentsListAdds.add("https://assets.example/com.sofunny.Chicken/20200604154136-%E9%A6%99%E8%82%A0%E6%B4%BE%E5%AF%B9-1.png")
        momentsListAdds.add("https://share.example/space/cwtp_cover.jpg")
        momentsListAdds.add("https://share.example/space/app_cover.jpg")
        momentsListAdds.add("https://share.example/space/test1.jpg")
        momentsListAdds.add("https://share.example/space/test2.jpg")
        momentsListAdds.add("https://share.example/space/test3.jpg")
        momentsListAdds.add("https://share.example/space/test4.jpg")
        // The list keeps insertion order, so a caller picking by index gets the same URL for that
        // index on every call.
        return momentsListAdds
    }
}
