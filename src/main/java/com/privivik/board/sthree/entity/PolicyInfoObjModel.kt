/*
 * Holds policy record fields as strings plus an integer id, each defaulting to empty or zero.
 */
package com.privivik.board.sthree.entity

class PolicyInfoObjModel {
    var id: Int = 0
    var privUid: String = ""
    var privContent: String = ""
    var channelId: String = ""
    var channelName: String = ""
    var channelType: String = ""
    var pageUrl: String = ""
    var createDate: String = ""

    /**
     * Only pageUrl appears in the printed form.
     */
    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
