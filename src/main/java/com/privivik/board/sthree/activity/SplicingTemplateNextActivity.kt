/*
 * Shows a list of image paths inside a template puzzle view, lets the user rotate, flip and toggle
 * borders on pieces, and saves the composed view as an image. init reads the paths and layout
 * parameters from the intent extras that show writes, builds the layout, and then initView
 * configures the view and defers photo loading with post. Glide loads each bitmap asynchronously,
 * and pieces are added only when the last requested bitmap arrives. Saving first asks for storage
 * permission, then draws the view into a bitmap on a worker thread and writes it to the app image
 * directory.
 */
package com.privivik.board.sthree.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.Permission
import com.melrivel.pickmedialib.utils.MediaUtils
import com.melrivel.pickmedialib.utils.permission.MyPermissionsUtils
import com.privivik.board.sthree.App
import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.util.ImageUtils
import com.squareup.picasso.Target
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.SquarePuzzleView
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_splicing_template_next.*

import org.jetbrains.anko.startActivity

class SplicingTemplateNextActivity : AdActivity() {

    private var deviceWidth = 0
    /**
     * Set in init only after the path check passes, so initView and loadPhoto never run with it
     * unset.
     */
    private lateinit var puzzleLayout: PuzzleLayout
    private lateinit var imagePaths: ArrayList<String>
    private val targets = ArrayList<Target>()

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template_next
    }

    override fun init() {
        topBar.setTitle("模板拼图").setTextColor(Color.WHITE)
        topBar.addLeftBackImageButton().apply {
            this.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }.setOnClickListener {
            finish()
        }
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        // The key must match the one show writes; fewer than two paths ends the screen before the
        // layout or the views are set up.
        val pathList = intent.getStringArrayListExtra(paramsPath)
        if (pathList == null || pathList.size < 2) {
            finish()
            return
        } else {
            imagePaths = pathList
        }
        val metrics = resources.displayMetrics
        deviceWidth = metrics.widthPixels
        val type = intent.getIntExtra("mtype", 0)
        val pieceSize = intent.getIntExtra("piece_size", 0)
        val theme = intent.getIntExtra("theme_id", 0)
        // The three intent values default to 0 when show was not used to start the screen.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, theme)
        initView()
        topBar.addRightImageButton(R.mipmap.ic_picture_editor_save, R.id.top_bar_right_image)
            .setOnClickListener {
                getPermission()
            }
    }

    private fun getPermission() {
        MyPermissionsUtils.requestPermissionsTurn(this, "保存图片", object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                save()
            }

            override fun noPermission() {
            }
        }, Permission.MANAGE_EXTERNAL_STORAGE)
    }

    private fun initView() {
        puzzle_view.apply {
            this.setPuzzleLayout(this@SplicingTemplateNextActivity.puzzleLayout)
            this.setTouchEnable(true)
            this.setNeedDrawLine(false)
            this.setNeedDrawOuterLine(false)
            this.lineSize = 4
            this.lineColor = Color.BLACK
            this.selectedLineColor = Color.BLACK
            this.handleBarColor = Color.BLACK
            this.setAnimateDuration(300)
            this.setOnPieceSelectedListener { _, _ ->
            }
            // Only straight layouts get padding between pieces.
            if (this@SplicingTemplateNextActivity.puzzleLayout is StraightPuzzleLayout) {
                setPiecePadding(10F)
            }
        }
        // Loading runs on a later turn of the main message queue, after init has returned.
        puzzle_view.post {
            loadPhoto()
        }
        this.degree_seek_bar.apply {
            // The seek bar starts from the view's line size of 4 and is limited to 0–30; each
            // scroll step writes the value back as the new line size.
            this.currentDegrees = puzzle_view.lineSize
            this.setDegreeRange(0, 30)
            this.setScrollingListener(object : DegreeSeekBar.ScrollingListener {
                override fun onScrollStart() {
                }

                override fun onScrollEnd() {
                }

                override fun onScroll(currentDegrees: Int) {
                    puzzle_view.lineSize = currentDegrees
                }
            })
        }
    }

    /**
     * The count is capped at the layout's area count, so extra paths are ignored; for example, 6
     * paths on a 4-area layout load only the first 4.
     */
    private fun loadPhoto() {
        val bitmaps = ArrayList<Bitmap>()
        val count =
            if (imagePaths.size > puzzleLayout.areaCount) puzzleLayout.areaCount else imagePaths.size
        (0 until count).forEach { i ->
            Glide.with(mActivity).asBitmap().load(imagePaths[i])
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Toast.makeText(mActivity, "图片加载失败！", Toast.LENGTH_SHORT).show()
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Bitmaps are appended in the order their loads finish, which need not
                        // match the order of the paths.
                        bitmaps.add(resource)
                        // Pieces are added only once every requested bitmap has arrived; a load
                        // that fails never calls this, so the puzzle then stays empty and
                        // onLoadFailed says so.
                        if (bitmaps.size == count) {
                            // Fewer images than areas: repeat them cyclically to fill every area
                            if (imagePaths.size < puzzleLayout.areaCount) {
                                (0 until puzzleLayout.areaCount).forEach {
                                    // For example, 2 images on a 5-area layout give count 2 and
                                    // add pieces from bitmaps 0, 1, 0, 1, 0.
                                    puzzle_view.addPiece(bitmaps[it % count])
                                }
                            } else {
                                puzzle_view.addPieces(bitmaps)
                            }
                        }
                    }
                })
        }
    }

    fun onItemBtnClick(v: View) {
        if (v == btn_rotate) {
            puzzle_view.rotate(90f)
        } else if (v == btn_flip_horizontal) {
            puzzle_view.flipHorizontally()
        } else if (v == btn_flip_vertical) {
            puzzle_view.flipVertically()
        } else if (v == btn_border) {
            puzzle_view.setNeedDrawLine(!puzzle_view.isNeedDrawLine)
            // The seek bar is shown only while lines are drawn, following the state just toggled.
            degree_seek_bar.visibility = if (puzzle_view.isNeedDrawLine) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun save() {
        puzzle_view.clearHandling()
        puzzle_view.invalidate()
        showLoading("")
        // Drawing and writing the file run off the UI thread, which also recycles the bitmap and
        // closes the stream once the JPG is written.
        Thread {
            var b: Bitmap? = null
            var fos: FileOutputStream? = null
            try {
                // The capture has the view's current on-screen size in pixels.
                b = Bitmap.createBitmap(
                    puzzle_view.width, puzzle_view.height,
                    Bitmap.Config.ARGB_8888
                )
                val c = Canvas(b)
                puzzle_view.draw(c)
                val imgPathDir = App.getContext().imgPath
                val fileName = ImageUtils.getPngName()
                val targetFile = File(imgPathDir, fileName)
                fos = FileOutputStream(targetFile)
                // Quality 100 is the highest JPEG setting; the write goes through the stream that
                // finally closes.
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                MediaUtils.refreshSystemMedia(this@SplicingTemplateNextActivity,targetFile.absolutePath)
                // On success, the loading indicator is hidden and the screen closed on the UI
                // thread, since the view calls cannot run on this worker thread.
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this@SplicingTemplateNextActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }catch (e: java.lang.Exception) {
                e.printStackTrace()
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show()
                }
            }finally {
                // This runs whether or not the save succeeded; neither UI runnable uses the
                // bitmap.
                b?.recycle()
                try {
                    fos?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }.start()

    }

    companion object {
        private const val paramsPath = "imgs"
        private const val paramsType = "paramsType"
        @JvmStatic
        fun show(
            context: Context?, imgs: ArrayList<String>, type: Int, pieceSize: Int,
            theme: Int
        ) {
            // A null context starts nothing, because of the safe call; the extra keys here are the
            // ones init reads.
            context?.startActivity<SplicingTemplateNextActivity>(
                paramsPath to imgs ,
                "mtype" to type,
                "piece_size" to pieceSize,
                "theme_id" to theme
            )
        }
    }
}
