/*
 * Holds a single URL string that is empty by default.
 */
package com.privivik.board.sthree.entity

class BizhiInfo (  var url: String  = "")
