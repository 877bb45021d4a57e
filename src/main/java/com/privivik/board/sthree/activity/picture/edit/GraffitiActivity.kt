/*
 * Lets the user draw over the bitmap of a given edit step, then saves the result as the next step
 * in the shared ThisUtils.PICTURE_EDIT history. init loads the step into a BeautifyImageView in
 * paint mode. paintColor and paintSize hold the current brush: the colour list and the size slider
 * each change one field and then send both to the view through updatePaintView. A checkbox
 * switches eraser mode on and off. Confirming removes later steps from the history, appends the
 * view's currentBitmap and returns RESULT_OK.
 */
package com.privivik.board.sthree.activity.picture.edit

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.adapter.PictureEdit1Adapter
import com.privivik.board.sthree.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.BeautifyImageView

/**
 * 涂鸦编辑页面。
 */
class GraffitiActivity : AdActivity() {
	
	/**
	 * Current brush colour and width. Both are passed again on every change, because
	 * updatePaintView takes them as a pair.
	 */
	private var paintColor:Int = Color.WHITE
	private var paintSize:Float = 5f
	
	override fun getContentViewId(): Int {
		return R.layout.activity_picture_edit_graffiti
	}

	override fun isStatusTextBlack(): Boolean {
		return false
	}
	
	override fun init() {
		val currentStep = intent.getIntExtra("currentStep", -1)
		if (currentStep == -1) {
			finish()
			return
		}
		
		findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(ThisUtils.PICTURE_EDIT[currentStep])
		findViewById<BeautifyImageView>(R.id.biv_picture_edit).isPaint(true)
		// Applies the starting brush, white at width 5, before any user input.
		findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(paintColor, paintSize)

		findViewById<CheckBox>(R.id.cb_picture_edit_item).setOnCheckedChangeListener { buttonView, isChecked ->
			findViewById<BeautifyImageView>(R.id.biv_picture_edit).setEraser(isChecked)
		}

		findViewById<SeekBar>(R.id.sb_picture_edit_item).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

			}

			override fun onStartTrackingTouch(seekBar: SeekBar) {

			}

			override fun onStopTrackingTouch(seekBar: SeekBar) {
				// The size is 5 plus the slider progress, read only when a drag ends. For example,
				// progress 0 gives 5f and progress 20 gives 25f.
				paintSize = (5 + findViewById<SeekBar>(R.id.sb_picture_edit_item).progress).toFloat()
				findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(paintColor, paintSize)
			}
		})

		val adapter = PictureEdit1Adapter(ThisUtils.getColors())
		adapter.setOnItemClickListener { _, _, position ->
			paintColor = adapter.getItem(position)!!
			findViewById<BeautifyImageView>(R.id.biv_picture_edit).updatePaintView(paintColor, paintSize)
			adapter.setCheckPosition(position)
		}

		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter
		(findViewById<RecyclerView>(R.id.recycler_picture_edit_item).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				finish()
			}
		})

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// Drop the steps after the current one before appending the new result
				if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
					// Removes size minus currentStep minus one items. For example, with three
					// steps and currentStep 0 it removes two, so the new bitmap lands at index 1.
					for (j in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
						ThisUtils.PICTURE_EDIT.removeLast()
					}
				}
				ThisUtils.PICTURE_EDIT.addLast(findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
				setResult(RESULT_OK)
				finish()
			}
		})
	}
}
