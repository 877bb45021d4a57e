/*
 * Loads the picture at the path passed in the intent and fits its frame inside the container,
 * keeping the aspect ratio. It lays a drawing surface of the same size over the picture. A
 * horizontal color list and a brush-or-eraser toggle drive graffiti_view, and a seek bar sets the
 * stroke width with an offset of 5. Saving happens only after something has been drawn: it merges
 * the picture's bitmap with graffiti_view's paint bitmap on a worker thread, writes the result as
 * a JPG and closes the screen.
 */
package com.privivik.board.sthree.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.adapter.GraffitiColorAdapter
import com.privivik.board.sthree.util.ImageUtils

import kotlinx.android.synthetic.main.activity_fun_graffiti.*

import org.jetbrains.anko.startActivity

class GraffitiActivity : AdActivity() {

    var imagePath: String? = null

    override fun init() {

        topBar.setTitle("涂鸦")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { save() }

        // The key must match the one show() writes in the companion.
        imagePath = intent.getStringExtra("picturePath")

        initView()
    }


    @SuppressLint("CheckResult")
    private fun initView() {
        showLoading("正在加载图片...")

        // Posted to fl_img so the fitting code reads the container's laid-out width and height
        // rather than running during init.
        fl_img.post {
            Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideLoading()
                        showErrorTip(topBar, "图片加载失败！")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        hideLoading()
                        val lp = fl_img.layoutParams
                        val widthHeightRatio = resource.width.toFloat() / resource.height
                        // Fit inside: if the picture is relatively wider than the container, fill
                        // the width, otherwise fill the height. For example, a 2000x1000 picture
                        // (ratio 2.0) in a 1000x1500 container (ratio about 0.67) takes the first
                        // branch and gets 1000x500.
                        if (widthHeightRatio > fl_img.width / fl_img.height.toFloat()) {
                            lp.width = fl_img.width
                            lp.height = (fl_img.width / widthHeightRatio).toInt()
                        } else {
                            lp.width = (fl_img.height * widthHeightRatio).toInt()
                            lp.height = fl_img.height
                        }
                        fl_img.layoutParams = lp
                        // The drawing surface gets exactly the shown picture area, so its bitmap
                        // covers the same region as the image.
                        graffiti_view.setGraffitiSize(lp.width, lp.height)
                        iv_image.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }


        // The starting brush is white, which is also the first entry of the palette from
        // getColor().
        graffiti_view.setColor(Color.WHITE)

        val colorAdapter = GraffitiColorAdapter(getColor())
        // The brush changes only when updateCheckPosition returns true for the tapped position.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheckPosition(position)) {
                graffiti_view.setColor(colorAdapter.getItem(position))
            }
        }


        recycler_graffiti.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Turning off change animations stops the cross-fade RecyclerView plays when an item is
        // rebound to show its checked state.
        recycler_graffiti.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        recycler_graffiti.adapter = colorAdapter


        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.setEraser(ib_graffiti_rubber.isSelected)
            // Moves the seek bar to the width of the mode just entered, undoing the +5 offset. For
            // example, an eraser width of 20 sets progress 15. Eraser and brush widths are stored
            // separately.
            seek_bar_graffiti.progress = (if (ib_graffiti_rubber.isSelected) graffiti_view.eraserWidth else graffiti_view.graffitiWidth).toInt() - 5
            if (ib_graffiti_rubber.isSelected)
                ib_graffiti_rubber.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            else
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
        }

        //设置seekbar的变化事件
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only the label follows the drag live, showing progress plus 5; the width itself is
            // applied on release.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //给TextView设置实时变化
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?): Unit {}

            // Writes the width to whichever mode is active when the user lets go; progress 0 gives
            // a width of 5.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser) {
                    graffiti_view.eraserWidth = (seek_bar_graffiti.progress + 5).toFloat()
                } else {
                    graffiti_view.graffitiWidth = (seek_bar_graffiti.progress + 5).toFloat()
                }
            }
        })
    }


    /**
     * The palette is white and black, then the 19 hex strings parsed in order, 21 colors in all.
     */
    private fun getColor(): ArrayList<Int> {
        val result = ArrayList<Int>()
        result.add(Color.WHITE)
        result.add(Color.BLACK)
        arrayOf(
            "#f44336",
            "#e91e63",
            "#9c27b0",
            "#673ab7",
            "#3f51b5",
            "#2196f3",
            "#03a9f4",
            "#00bcd4",
            "#009688",
            "#4caf50",
            "#8bc34a",
            "#cddc39",
            "#ffeb3b",
            "#ffc107",
            "#ff9800",
            "#ff5722",
            "#795548",
            "#9e9e9e",
            "#607d8b"
        )
            .forEach {
                result.add(Color.parseColor(it))
            }
        return result
    }

    private fun save() {
        doSave()
    }


    @SuppressLint("SetTextI18n")
    fun doSave() {
        // There is nothing to merge until graffiti_view reports it has been painted on.
        if (!graffiti_view.isPaint) {
            showNormalTip(topBar, "未涂鸦，无需保存")
            return
        }

        // Guards the BitmapDrawable cast done on the worker thread below.
        if (iv_image.drawable !is BitmapDrawable) {
            showNormalTip(topBar, "图片错误")
            return
        }

        showLoading("正在保存...")

        // Merging and writing the JPG run off the main thread while the loading dialog stays up.
        kotlin.concurrent.thread {
            //合并
            val bit = (iv_image.drawable as BitmapDrawable).bitmap
            val bitmap = ImageUtils.combineBitmap(bit, graffiti_view.paintBit)

            //保存图片
            ImageUtils.saveBitmapJPG(this, bitmap)
            // UI work returns to the main thread, and the screen finishes once the file is
            // written.
            runOnUiThread {
                hideLoading()
                showToast("保存成功~")
                finish()
            }
        }
    }


    override fun getContentViewId(): Int = R.layout.activity_fun_graffiti

    companion object {
        /**
         * 启动
         */
        fun show(context: Context?, path:String) {
            // Does nothing when context is null.
            context?.startActivity<GraffitiActivity>("picturePath" to path)
        }

    }
}
