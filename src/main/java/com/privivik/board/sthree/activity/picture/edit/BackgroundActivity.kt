/*
 * Lets the user pick a background to show with the bitmap of a given edit step, then saves a
 * snapshot as the next step in the shared ThisUtils.PICTURE_EDIT history. init reads the step
 * index from the intent and shows that step's bitmap. It fills a five-column grid with the sticker
 * list, and tapping an item sets the background. Confirming removes any later steps from the
 * history, appends a capture of the fl view and returns RESULT_OK.
 */
package com.privivik.board.sthree.activity.picture.edit

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.adapter.PictureEdit3Adapter
import com.privivik.board.sthree.decoration.GridSpaceItemDecoration
import com.privivik.board.sthree.util.ImageUtils
import com.privivik.board.sthree.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 底图编辑页面。
 */
class BackgroundActivity : AdActivity() {
	
	/**
	 * Drawable resource id of the chosen background; it stays 0 until an item is tapped.
	 */
	private var backgroundId:Int = 0
	
	override fun getContentViewId(): Int {
		return R.layout.activity_picture_edit_background
	}

	override fun isStatusTextBlack(): Boolean {
		return false
	}
	
	override fun init() {
		// A missing currentStep extra gives -1, which closes the page before anything reads the
		// history.
		val currentStep = intent.getIntExtra("currentStep", -1)
		if (currentStep == -1) {
			finish()
			return
		}

		showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
		
		findViewById<ImageView>(R.id.picture).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])

		val data = ThisUtils.getSticker()
		val adapter = PictureEdit3Adapter(ThisUtils.getSticker())
		adapter.setOnItemClickListener { _, _, position ->
			backgroundId = data[position]
			findViewById<ImageView>(R.id.bg).setImageResource(backgroundId)
		}

		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager = GridLayoutManager(this, 5)
		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).addItemDecoration(GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)))
		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				finish()
			}
		})
		
		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// Drop the steps after the current one before appending the new result
				if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
					// The range is fixed when the loop starts. With five steps and currentStep 2
					// it is 1 until 3, so two items are removed, leaving steps 0 to 2 before the
					// append.
					for (j in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
						ThisUtils.PICTURE_EDIT.removeLast()
					}
				}
				// Whatever the fl view shows at confirm time becomes the new step.
				val viewBitmap = ImageUtils.getViewBitmap(findViewById(R.id.fl))
				ThisUtils.PICTURE_EDIT.addLast(viewBitmap)
				setResult(RESULT_OK)
				finish()
			}

		})
	}
}
