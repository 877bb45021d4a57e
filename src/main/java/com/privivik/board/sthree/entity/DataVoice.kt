/*
 * Wraps a list of VoiceEntity items that starts out empty.
 */
package com.privivik.board.sthree.entity

class DataVoice () {
    var list:    List<VoiceEntity> = arrayListOf<VoiceEntity>()
}
