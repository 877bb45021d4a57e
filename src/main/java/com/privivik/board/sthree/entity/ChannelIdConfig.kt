/*
 * Turns the build's channel string resource into a numeric id through a fixed lookup table.
 */
package com.privivik.board.sthree.entity

import com.privivik.board.sthree.App
import com.privivik.board.sthree.R

object ChannelIdConfig {
    // Maps the build's channel name to its numeric channel id
    private   val values =
       hashMapOf<String,Int>().apply {
           set("huawei"   ,8)
           set("vivo"     ,9)
           set("xiaomi"   ,11)
           set("oppo"     ,12)
           set("tecent"   ,13)
           set("wandoujia",14)
           set("three"    ,15)
           set("baidu"    ,16)
           set("honor"    ,21)
           set("meizu"    ,17)
       }

    @JvmStatic
    fun getValue(): Int? {
        // The channel name comes from the R.string.channel resource, read through the App context.
        val name=App.getContext().getString(R.string.channel)
        // The lookup is an exact, case-sensitive key match, so any name not in the table gives
        // null.
        return values[name]
    }
}
