/*
 * Four entries share one picture picker. pick stores the tapped entry in entry and launches the
 * picker with that entry's min and max; the result callback reads entry back to choose the editor.
 * The picker is registered as a property, before the fragment is created, as the Activity Result
 * API requires. Three entries take exactly one picture, and the collage entry takes from 2 to
 * MAX_PIECES.
 */
package com.privivik.board.sthree.fragment

import android.view.View
import com.privivik.board.sthree.R
import com.privivik.board.sthree.activity.GraffitiActivity
import com.privivik.board.sthree.activity.PictureEditorActivity
import com.privivik.board.sthree.activity.SplicingTemplateNextActivity
import com.privivik.board.sthree.activity.picture.edit.PictureEditActivity
import com.privivik.board.sthree.base.BaseFragment
import com.privivik.board.sthree.entity.PickerMediaParameter
import com.privivik.board.sthree.view.PickerMediaContract
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * 画板DIY: each entry picks pictures, then opens its editor on them.
 */
class Tab3Frament : BaseFragment() {

    companion object {
        /** The most pieces a collage template holds. */
        private const val MAX_PIECES = 9
    }

    /**
     * Holds the view id of the last tapped entry as plain field state. If the fragment is
     * recreated before the result comes, it is back to 0 and no branch below matches.
     */
    private var entry = 0

    private val picker = registerForActivityResult(PickerMediaContract()) { result ->
        if (!result.isPicker) return@registerForActivityResult
        // The single-picture entries use only paths[0]. The picker screen checks their min of 1
        // before it returns.
        val paths = ArrayList(result.resultData.map { it.path })
        when (entry) {
            R.id.tv_tab3_graffiti -> GraffitiActivity.show(mContext, paths[0])
            R.id.tv_tab3_avatar -> PictureEditorActivity.show(mContext, paths[0], 0)
            R.id.tv_tab3_edit -> mContext.startActivity<PictureEditActivity>("path" to paths[0])
            // The collage gets the whole list, and its size as the piece count.
            R.id.tv_tab3_splicing -> SplicingTemplateNextActivity.show(mContext, paths, 0, paths.size, 0)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab3

    override fun initKotlinWidget() {
        val root = requireView()
        root.findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("画板DIY")
        for (id in intArrayOf(R.id.tv_tab3_graffiti, R.id.tv_tab3_avatar, R.id.tv_tab3_edit)) {
            // Each lambda captures its own loop id, so each button passes its own entry to pick.
            root.findViewById<View>(id).setOnClickListener { pick(id, 1, 1) }
        }
        root.findViewById<View>(R.id.tv_tab3_splicing).setOnClickListener { pick(R.id.tv_tab3_splicing, 2, MAX_PIECES) }
    }

    private fun pick(which: Int, min: Int, max: Int) {
        entry = which
        picker.launch(PickerMediaParameter().picture().min(min).max(max))
    }
}
