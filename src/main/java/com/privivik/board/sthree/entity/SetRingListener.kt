/*
 * Callback contract that receives a clicked item's integer position.
 */
package com.privivik.board.sthree.entity

interface SetRingListener {
    fun click(position:Int)
}
