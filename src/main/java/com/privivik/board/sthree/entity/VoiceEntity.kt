/*
 * Holds a voice item's title, typeimg and hurl, each defaulting to empty.
 */
package com.privivik.board.sthree.entity

class VoiceEntity () {
    var title:String=""
    var typeimg:String=""
    var hurl:String=""
}
