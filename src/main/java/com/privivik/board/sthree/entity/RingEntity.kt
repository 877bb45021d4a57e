/*
 * Describes one ring item: title, audio and image URLs, singer, duration text and a visibility
 * flag.
 */
package com.privivik.board.sthree.entity

class RingEntity (  var title: String = "",
                    var audiourl: String = "",
                    var singer: String = "",
                    var imgurl: String = "",
                    var duration: String = "",
                    var isSetVisiable: Boolean = false)
