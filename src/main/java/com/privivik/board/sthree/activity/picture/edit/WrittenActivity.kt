/*
 * Lets the user type text over the current edit-step picture and pick a font for it, then stores
 * the framed result as a new step. The step index from the intent selects a bitmap in the shared
 * ThisUtils.PICTURE_EDIT list. Confirming drops any steps after the current one, then appends a
 * snapshot of the R.id.fl view.
 */
package com.privivik.board.sthree.activity.picture.edit

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.adapter.PictureEdit2Adapter
import com.privivik.board.sthree.util.ImageUtils
import com.privivik.board.sthree.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 文字编辑页面。
 */
class WrittenActivity : AdActivity() {

	override fun getContentViewId(): Int {
		return R.layout.activity_picture_edit_written
	}

	override fun isStatusTextBlack(): Boolean {
		return false
	}

	override fun init() {
		// -1 is the default for a missing extra. Without a step index there is no picture to edit,
		// so the screen closes at once.
		val currentStep = intent.getIntExtra("currentStep", -1)
		if (currentStep == -1) {
			finish()
			return
		}

		// currentStep must be a valid index into PICTURE_EDIT.
		findViewById<ImageView>(R.id.picture).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])

		findViewById<EditText>(R.id.et_picture_edit_item).addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

			override fun afterTextChanged(s: Editable?) {
				// Each edit copies the whole text into the overlay TextView, so the snapshot taken
				// on confirm shows what was typed.
				findViewById<TextView>(R.id.tv_picture_edit).text = s
			}
		})

		// An empty item is the default typeface, the others are asset paths.
		val adapter = PictureEdit2Adapter(listOf("") + assets.list("fonts")!!.map { "fonts/$it" })
		adapter.setOnItemClickListener { _, _, position ->
			val font = adapter.getItem(position)
			// Position 0 holds the empty entry and restores the default typeface. Any other entry
			// is loaded from assets again on every tap.
			findViewById<TextView>(R.id.tv_picture_edit).typeface = if (font.isEmpty()) Typeface.DEFAULT else Typeface.createFromAsset(assets, font)
			adapter.setCheckPosition(position)
		}
		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }

		findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
			// Keeps indices 0..currentStep, then the picture with its text becomes the newest step.
			for (j in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
				// With 5 steps and currentStep 2, j runs 1 and 2, so indices 4 and 3 go and the
				// new bitmap lands at index 3. With currentStep at the last index, nothing is
				// removed.
				ThisUtils.PICTURE_EDIT.removeLast()
			}
			ThisUtils.PICTURE_EDIT.addLast(ImageUtils.getViewBitmap(findViewById(R.id.fl)))
			// Cancel finishes without touching PICTURE_EDIT; only this path grows the list and
			// reports RESULT_OK.
			setResult(RESULT_OK)
			finish()
		}
	}
}
