/*
 * Holds an optional DataVoice, which stays null until it is assigned.
 */
package com.privivik.board.sthree.entity

class SingleVoice () {
    var data:DataVoice?=null
}
