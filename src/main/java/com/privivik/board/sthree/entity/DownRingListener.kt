/*
 * Callback contract that reports a clicked item's integer position.
 */
package com.privivik.board.sthree.entity

interface DownRingListener {
    fun click(position:Int)
}
