/*
 * Lets the user place stickers over one step of the shared edit history and commits the result as
 * a new step. It reads currentStep from the intent and shows that bitmap in a BeautifyImageView,
 * where tapped grid icons are added as stickers. Confirming drops any redo entries after
 * currentStep, appends the view's current bitmap and returns RESULT_OK. PictureEditActivity then
 * shows that newest entry.
 */
package com.privivik.board.sthree.activity.picture.edit

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.adapter.StickerAdapter2
import com.privivik.board.sthree.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.BeautifyImageView

class StickersActivity : AdActivity() {
    override fun init() {
        // -1 marks a missing extra, and the screen then closes without touching the history.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(ThisUtils.PICTURE_EDIT[currentStep])
        val list = ThisUtils.getIcon()
        val adapter = StickerAdapter2(ThisUtils.getIcon())
        // A tapped grid cell adds the icon at the same position as a sticker.
        adapter.setOnItemClickListener { _, _, position ->
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(list[position])
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter
        // Cancel finishes without RESULT_OK, so the caller keeps its current step and the history
        // is unchanged.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            //删掉后面的所有步骤
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            ThisUtils.PICTURE_EDIT.addLast(findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_stickers
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
