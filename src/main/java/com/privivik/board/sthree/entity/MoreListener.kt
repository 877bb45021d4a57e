/*
 * Callback contract that receives an integer position on click.
 */
package com.privivik.board.sthree.entity

interface MoreListener {
    fun click(position:Int)
}
