/*
 * Pairs a code and a message with a nested policy payload.
 */
package com.privivik.board.sthree.entity

class PolicyInfoModel {
    var code: Int = 0
    var msg: String = ""
    var obj: PolicyInfoObjModel = PolicyInfoObjModel()

    /**
     * The nested obj is printed through its own toString.
     */
    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
