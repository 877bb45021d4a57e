/*
 * Tab descriptor whose title is required and whose tag defaults to empty.
 */
package com.privivik.board.sthree.entity

class RingTonesTab (  var title: String,
                      var tag: String = "")
