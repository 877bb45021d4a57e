/*
 * Carries a result code and a file path, which default to zero and empty.
 */
package com.privivik.board.sthree.entity

class EventBusEntity (  var resultCode: Int = 0,
                        var filePath: String = "")
