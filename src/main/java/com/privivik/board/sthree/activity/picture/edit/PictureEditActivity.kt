/*
 * Runs an undo and redo editing session over a bitmap history shared through
 * ThisUtils.PICTURE_EDIT. init clears the list and makes the decoded source entry 0. Each editor
 * opened by doEdit gets the current index, and when one returns OK the callback jumps to the
 * newest entry. Back and forward only move currentStep within the list. The save button goes
 * through showVideoAd, and save runs from adCloseCallBack. In splicing mode a confirm button saves
 * the image and hands its path back to the caller instead.
 */
package com.privivik.board.sthree.activity.picture.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.util.ImageUtils
import com.privivik.board.sthree.util.ThisUtils
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class PictureEditActivity : AdActivity() {

    /**
     * Index into ThisUtils.PICTURE_EDIT of the bitmap on screen; 0 is the unedited decode, which
     * save treats as no change.
     */
    private var currentStep = 0
    private lateinit var imagePath: String

    // Registered once up front; registering after the activity has started is not allowed
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            if (ThisUtils.PICTURE_EDIT.isNotEmpty()) {
                // An editor that returns OK has appended its result, so the newest entry becomes
                // current; with 3 entries the step becomes 2.
                currentStep = ThisUtils.PICTURE_EDIT.size - 1
                findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
            }
        }
    }

    override fun init() {
        val path = intent.getStringExtra("path")
        // A missing or empty path closes the screen before imagePath is set or the history is
        // touched.
        if (path == null || path.isEmpty()) {
            finish()
            return
        }
        imagePath = path
        // The history lives in ThisUtils, so leftovers from an earlier session are dropped before
        // the source image becomes entry 0.
        ThisUtils.PICTURE_EDIT.clear()
        showLoading("")
        Thread {
            // The decode runs off the main thread; the entry exists only once this line has run,
            // so the buttons, and the editor a type opens, come on the main thread after it.
            ThisUtils.PICTURE_EDIT.addLast(PhotoUtils.getBitmap(imagePath))
            runOnUiThread {
                hideLoading()
                findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                // This second view keeps the original under the edited one, which the contrast
                // button reveals.
                findViewById<ImageView>(R.id.iv_picture_edit1).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                // Splicing mode shows a confirm button instead of the save button, so the result
                // goes back to the caller rather than ending the session here.
                if (intent.getBooleanExtra("isSplicing", false)) {
                    findViewById<TextView>(R.id.tv_picture_edit_sure).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_picture_edit_sure).setOnClickListener { sure() }
                } else {
                    findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save).visibility = View.VISIBLE
                    // A type extra of 1 to 4 opens the matching editor at once by simulating a
                    // tap; any other value leaves the user on this screen.
                    when (intent.getIntExtra("type", 0)) {
                        1 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1).callOnClick()
                        2 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2).callOnClick()
                        3 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3).callOnClick()
                        4 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit4).callOnClick()
                    }
                }
            }
        }.start()
        contrast()
    }

    /**
     * 对比
     */
    private fun contrast() {
        // While the button is held, the edited view is hidden so the original underneath shows;
        // returning true consumes every touch, so the button never gets a normal click.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_contrast).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.GONE
                MotionEvent.ACTION_UP -> findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.VISIBLE
            }
            true
        }
    }

    fun imageBtnClick(view: View) {
        // Each branch compares the tapped view by reference with a looked-up button; other views
        // are ignored.
        if (view == findViewById<View>(R.id.ib_picture_edit_finish)) {
            finish()
        } else if (view == findViewById<View>(R.id.ib_picture_edit_back)) {
            editBack()
        } else if (view == findViewById<View>(R.id.ib_picture_edit_reback)) {
            editReback()
        } else if (view == findViewById<View>(R.id.ib_picture_edit_save)) {
            showVideoAd()
        } else if (view == findViewById<View>(R.id.ib_picture_edit1)) {
            doEdit(GraffitiActivity::class.java)
        } else if (view == findViewById<View>(R.id.ib_picture_edit2)) {
            doEdit(WrittenActivity::class.java)
        } else if (view == findViewById<View>(R.id.ib_picture_edit3)) {
            doEdit(BackgroundActivity::class.java)
        } else if (view == findViewById<View>(R.id.ib_picture_edit4)) {
            doEdit(StickersActivity::class.java)
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting defers save to a later main-thread message, after the ad close callback has
        // returned.
        findViewById<View>(R.id.ib_picture_edit_finish).post { save() }
    }

    /**
     * 撤销
     */
    private fun editBack() {
        // Undo only moves the index; later entries stay so redo can return to them.
        if (currentStep <= 0) return
        currentStep--
        findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
    }

    /**
     * 恢复
     */
    private fun editReback() {
        if (ThisUtils.PICTURE_EDIT.isEmpty()) return
        if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
            currentStep++
            findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }

    /**
     * 保存
     */
    private fun save() {
        // Any step after 0 is written at full size on a worker thread; at step 0, including after
        // undoing every edit, nothing is written. Both paths clear the history before finishing.
        if (currentStep != 0) {
            showLoading("")
            Thread {
                ImageUtils.saveBitmapJPG(this, getBitmap())
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show()
                    ThisUtils.PICTURE_EDIT.clear()
                    finish()
                }
            }.start()
        } else {
            Toast.makeText(this, "没有做任何改变，无需保存！", Toast.LENGTH_SHORT).show()
            ThisUtils.PICTURE_EDIT.clear()
            finish()
        }
    }

    private fun sure() {
        showLoading("")
        Thread {
            val path = ImageUtils.saveBitmapJPG(this, getBitmap())
            runOnUiThread {
                hideLoading()
                // The saved path replaces the incoming path extra on the same intent, which is
                // returned as the result.
                intent.putExtra("path", path)
                setResult(RESULT_OK, intent)
                finish()
            }
        }.start()
    }

    /**
     * 拿出缩放到真实大小的bitmap
     */
    fun getBitmap(): Bitmap {
        // Scales the current step back to the source file's size: for a 540×960 step and a
        // 1080×1920 source, both factors are 2 and the filtered copy is 1080×1920.
        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        val size = ImageUtils.getImageSize(imagePath)
        val matrix = Matrix()
        matrix.postScale(
            size[0] * 1f / bitmap.width,
            size[1] * 1f / bitmap.height
        )
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    private fun doEdit(cls: Class<*>) {
        val intent = Intent(this, cls)
        // The editor reads the shared history at this index and builds its result from that entry.
        intent.putExtra("currentStep", currentStep)
        editLauncher.launch(intent)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit
    }
}
