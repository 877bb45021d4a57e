/*
 * Lets the user paint mosaic over the bitmap of a given edit step, then saves it as the next step
 * in the shared ThisUtils.PICTURE_EDIT history. The MosaicView holds all the editing state. The
 * clear and undo buttons act on the view directly, and cancel drops the edits by finishing.
 * Confirming removes any steps after currentStep, appends the view's imageBitmap and returns
 * RESULT_OK.
 */
package com.privivik.board.sthree.activity.picture.edit

import android.view.View

import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.mosaic.MosaicView

/**
 * 马赛克编辑页面。
 */
class MosaicActivity : AdActivity() {
	
	override fun getContentViewId(): Int {
		return R.layout.activity_picture_edit_mosaic
	}

	override fun isStatusTextBlack(): Boolean {
		return false
	}
	
	override fun init() {
		val currentStep = intent.getIntExtra("currentStep", -1)
		// A value of -1 means no step was passed, so the page closes at once.
		if (currentStep == -1) {
			finish()
			return
		}
		
		val mosaicView = findViewById<MosaicView>(R.id.mv_picture_edit)
		mosaicView.setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_clear).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				findViewById<MosaicView>(R.id.mv_picture_edit).clear()
			}
		})

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_back).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				findViewById<MosaicView>(R.id.mv_picture_edit).undo()
			}
		})

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				finish()
			}
		})
		
		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// Drop the steps after the current one before appending the new result
				if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
					for (j in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
						ThisUtils.PICTURE_EDIT.removeLast()
					}
				}
				ThisUtils.PICTURE_EDIT.addLast(findViewById<MosaicView>(R.id.mv_picture_edit).imageBitmap)
				setResult(RESULT_OK)
				finish()
			}

		})
	}
}
