/*
 * Has no fields, so instances differ only by identity.
 */
package com.privivik.board.sthree.entity

class StopAudioEvent () {
}
