/*
 * Lets the user edit a picture loaded from a file path by adding stickers, text stickers, freehand
 * graffiti or a replacement background, then flattening everything into one saved JPEG. Three
 * views are kept the same size: magic_image holds the current base bitmap, crop_image mirrors it,
 * and sticker_view and graffiti_view hold pending layers drawn over it. A pending layer is merged
 * by combining its bitmap with magic_image.bitmap and pushing the result back into magic_image and
 * crop_image, either after a confirm dialog or directly before another tool starts. Tool panels
 * slide up over the main tool row, and save merges the remaining layers on a worker thread.
 */
package com.privivik.board.sthree.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity
import com.privivik.board.sthree.adapter.GraffitiColorAdapter
import com.privivik.board.sthree.adapter.StickerAdapter
import com.privivik.board.sthree.adapter.TxtColorAdapter
import com.privivik.board.sthree.adapter.TypefaceAdapter
import com.privivik.board.sthree.decoration.GridSpaceItemDecoration
import com.privivik.board.sthree.util.ImageUtils
import com.privivik.board.sthree.util.ThisUtils
import com.privivik.board.sthree.view.PicEditorDialog
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.privivik.board.sthree.entity.PickerMediaParameter
import com.privivik.board.sthree.entity.PickerMediaResutl
import com.privivik.board.sthree.view.PickerMediaContract
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.stickers.StickerUtils
import kotlinx.android.synthetic.main.activity_picture_editor.*
import org.jetbrains.anko.startActivity
import java.io.File

class PictureEditorActivity : AdActivity() {
    companion object {
        /**
         * Intent extra keys shared by show and init; paramsPath must name an existing file or init
         * closes the screen.
         */
        private const val paramsPath = "paramsPath"
        private const val paramsType = "paramsType"

        /**
         * Starts the editor with the picture path and an integer type as extras; a null context
         * does nothing.
         */
        @JvmStatic
        fun show(context: Context?, path: String, type: Int) {
            context?.startActivity<PictureEditorActivity>(paramsPath to path, paramsType to type)
        }
    }

    /**
     * Set only after init has checked that the file exists, so later reads never see an
     * uninitialised value.
     */
    private lateinit var picturePath: String
    private var checkPos = -1
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null

    /**
     * Sets up the top bar, checks the path, loads the bitmap asynchronously through Glide and
     * registers the picker launcher; the tool panels are wired only once the bitmap has arrived.
     */
    override fun init() {
        topBar.setTitle("头像制作")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener {
            save()
        }

        // A null, empty or missing path shows a toast and finishes; the return stops picturePath
        // and everything after it from being set.
        val path = intent.getStringExtra(paramsPath)
        if (path.isNullOrEmpty() || File(path).exists().not()) {
            Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        picturePath = path

        showLoadingC("加载图片中...")
        Glide.with(this).asBitmap().load(picturePath).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                hideLoading()
                magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
                magic_image.setImageBitmap(resource)
                magic_image.setZOrderOnTop(false)
                crop_image.setImageBitmap(resource)
                // Deferred with post so updateImgSize reads the frame's laid-out width and height
                // instead of values taken before layout.
                fl_picture_editor.post { updateImgSize(resource.width, resource.height) }
                initView()
            }
        })
        // Only a successful pick carrying requestCode 1, the code used by qib_local, is accepted,
        // and the first picked file is added as a sticker.
        pickerMedia = registerForActivityResult(PickerMediaContract()) { result: PickerMediaResutl ->
            if (result.isPicker && result.requestCode == 1) {
                StickerUtils.addSticker2(sticker_view, result.resultData[0].path)
            }
        }
    }

    /**
     * When the ad closes, save runs, and save ends by finishing the activity.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        save()
    }

    /**
     * Wires every tool panel; called only from the Glide callback, so the listeners exist only
     * after a bitmap is shown.
     */
    fun initView() {
        initBackground()
        initTxt()
        initLocal()
        initGraffti()
    }

    /**
     * Opening graffiti shows the drawing layer and its panel, then offers to merge or drop any
     * stickers still pending so they are settled before drawing starts.
     */
    private fun initGraffti() {
        qib_graffiti.setOnClickListener {
            graffiti_view.visibility = View.VISIBLE
            rl_graffiti.visibility = View.VISIBLE
            applySticker()
        }

        cancel_graffiti.setOnClickListener {
            slideOut(rl_graffiti)
        }

        // Starting pen colour, matching entry 0 of the list from getColor.
        graffiti_view.setColor(Color.WHITE)

        // The pen colour changes only when updateCheckPosition returns true for the tapped
        // position.
        val adapter = GraffitiColorAdapter(getColor())
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                graffiti_view.setColor(adapter.getItem(position))
            }
        }
        recycler_graffiti.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = adapter

        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.isEraser = ib_graffiti_rubber.isSelected
            // The seek bar stores width minus 5 so its minimum means width 5; toggling loads the
            // width of the newly selected mode. Example: graffitiWidth 12 sets progress 7, and the
            // label then shows 12.
            seek_bar_graffiti.progress = (if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
                graffiti_view.eraserWidth
            } else {
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
                graffiti_view.graffitiWidth
            }).toInt() - 5

        }
        // Dragging only updates the label; the width is applied on release.
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tv_graffiti_size.text = "粗细：" + (progress + 5)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Writes to the eraser or pen width depending on the mode at release, so the progress
            // set by the rubber toggle changes the label but not any width.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (graffiti_view.isEraser) {
                    graffiti_view.eraserWidth = (seek_bar_graffiti.progress + 5).toFloat()
                } else {
                    graffiti_view.graffitiWidth = (seek_bar_graffiti.progress + 5).toFloat()
                }

            }
        })
    }

    /**
     * Builds the palette for the graffiti adapter: white and black first, then the 19 hex colours
     * in order, 21 entries in total, whose order is the adapter position.
     */
    private fun getColor(): ArrayList<Int> {
        val arrayList = ArrayList<Int>()
        arrayList.add(Color.WHITE)
        arrayList.add(Color.BLACK)
        val colors = arrayOf(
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
        for (i in colors.indices) {
            arrayList.add(Color.parseColor(colors[i]))
        }
        return arrayList
    }

    /**
     * Before picking a picture the graffiti layer is merged without asking, so drawings are never
     * left under a new sticker.
     */
    private fun initLocal() {
        qib_local.setOnClickListener {
            sureApplyGraffiti()
            pickerMedia!!.launch(PickerMediaParameter().picture().requestCode(1))
        }
    }

    /**
     * Does nothing when no sticker is pending; otherwise confirming merges the stickers into the
     * base image and declining removes them all.
     */
    private fun applySticker() {
        if (sticker_view.isNoneSticker) {
            return
        }
        PicEditorDialog(this).setTitle("是否应用贴纸?")
            .setOnClickBtnListener(object : PicEditorDialog.OnClickBtnListener {
                override fun onTrueClick(dialog: Dialog) {
                    dialog.dismiss()
                    sureApplySticker()
                }

                override fun onFalseClick(dialog: Dialog) {
                    dialog.dismiss()
                    sticker_view.removeAllStickers()
                }
            }).show()
    }

    private fun sureApplySticker() {
        // The sticker view is locked while its bitmap is rendered; afterwards the stickers are
        // cleared because they now live in the base bitmap and would otherwise be drawn twice.
        sticker_view.isLocked = true
        val bitmapSticker = sticker_view.createBitmap()
        val bitmapCommit = ImageUtils.combineBitmap(magic_image.bitmap, bitmapSticker)
        magic_image.setImageBitmap(bitmapCommit)
        magic_image.refreshDisplay()
        crop_image.setImageBitmap(magic_image.bitmap)
        sticker_view.isLocked = false
        sticker_view.removeAllStickers()
    }

    /**
     * Background images come from ThisUtils.getSticker() as drawable resource ids, shown in a
     * 5-column grid with 10 dp spacing.
     */
    private fun initBackground() {
        qib_cancel_background.setOnClickListener { slideOut(rl_background) }

        val adapter = StickerAdapter(ThisUtils.getSticker())
        recycler_background.layoutManager = GridLayoutManager(mActivity, 5)
        recycler_background.addItemDecoration(
            GridSpaceItemDecoration(
                5,
                QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)
            )
        )
        // A tap on qib_cancel_watermark is simulated first, then the base bitmap is replaced;
        // anything previously merged into magic_image is lost, while pending stickers and graffiti
        // stay.
        adapter.setOnItemClickListener { _, _, position ->
            qib_cancel_watermark.performClick()

            // Uses a fresh getSticker() call, so its order must match the list given to the
            // adapter for the position to pick the same image.
            val bitMap = BitmapFactory.decodeResource(
                resources,
                ThisUtils.getSticker()[position]
            )
            magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
            magic_image.setImageBitmap(bitMap)
            magic_image.setZOrderOnTop(false)
            crop_image.setImageBitmap(bitMap)
            magic_image.refreshDisplay()
            // Resized after layout for the same reason as in init, since the new image may have a
            // different aspect ratio.
            fl_picture_editor.post {
                updateImgSize(bitMap.width, bitMap.height)
            }
        }
        recycler_background.adapter = adapter
    }

    /**
     * Wires the text panel: typing, style, font and colour all act on et_content, whose colour and
     * typeface are copied into the text sticker when confirmed.
     */
    private fun initTxt() {
        qib_txt.setOnClickListener {
            // Pending graffiti is settled through applyGraffiti before the text panel slides in.
            applyGraffiti()
            QMUIKeyboardHelper.hideKeyboard(et_content)
            slideIn(rl_txt)
        }

        qib_cancel_txt.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(et_content)
            slideOut(rl_txt)
        }

        // Empty text shows the field's hint as the error and keeps the panel open.
        qib_sure_txt.setOnClickListener {
            val s = et_content.text.toString()
            if (s.isEmpty()) {
                showErrorTip(topBar, et_content.hint.toString())
                return@setOnClickListener
            }
            QMUIKeyboardHelper.hideKeyboard(et_content)
            slideOut(rl_txt)
            StickerUtils.addTextSticker(
                sticker_view, s,
                et_content.currentTextColor,
                et_content.typeface
            )
        }

        // Captured by both the style and font listeners, so picking a font keeps the chosen style
        // and picking a style keeps the current font.
        var style = Typeface.NORMAL
        rg_txt_style.setOnCheckedChangeListener { _, checkedId ->
            style = when (checkedId) {
                R.id.rb_txt_style2 -> Typeface.BOLD
                R.id.rb_txt_style3 -> Typeface.ITALIC
                R.id.rb_txt_style4 -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }
            et_content.typeface = Typeface.create(et_content.typeface, style)
        }

        val list = ArrayList<String>()
        // The empty first entry stands for the system default font; position 0 maps to
        // Typeface.DEFAULT in the chosen style.
        list.add("")
        // Each file name in the assets folder "fonts" becomes an asset path for createFromAsset; a
        // null listing throws here.
        val fonts = mContext.assets.list("fonts")!!
        for (i in fonts.indices) {
            list.add("fonts/" + fonts[i])
        }
        val typefaceAdapter = TypefaceAdapter(list)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.updateCheckPosition(position)) {
                et_content.typeface = if (position == 0) Typeface.create(Typeface.DEFAULT, style) else {
                    Typeface.create(
                        Typeface.createFromAsset(assets, typefaceAdapter.getItem(position)),
                        style
                    )
                }
            }
        }
        recycler_txt_typeface.layoutManager = GridLayoutManager(this, 4)
        recycler_txt_typeface.adapter = typefaceAdapter
        (recycler_txt_typeface.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Text colour follows the same selection rule as the graffiti palette.
        val adapter = TxtColorAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                et_content.setTextColor(adapter.getItem(position))
            }
        }
        recycler_txt_color.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_txt_color.adapter = adapter
        (recycler_txt_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        applyGraffiti()
    }

    /**
     * Skips the dialog when nothing has been drawn; declining clears and hides the drawing layer
     * instead of merging it.
     */
    private fun applyGraffiti() {
        if (graffiti_view.isPaint.not()) {
            return
        }
        PicEditorDialog(this).setTitle("是否应用涂鸦?")
            .setOnClickBtnListener(object : PicEditorDialog.OnClickBtnListener {
                override fun onTrueClick(dialog: Dialog) {
                    dialog.dismiss()
                    sureApplyGraffiti()
                }

                override fun onFalseClick(dialog: Dialog) {
                    dialog.dismiss()
                    graffiti_view.reset()
                    graffiti_view.visibility = View.GONE
                }
            }).show()
    }

    /**
     * Merges the drawing into the base bitmap, copies it to crop_image, then clears and hides
     * graffiti_view so the strokes are not merged again.
     */
    private fun sureApplyGraffiti() {
        val bitmapPaint = graffiti_view.paintBit
        val bitmapCommit = ImageUtils.combineBitmap(magic_image.bitmap, bitmapPaint)
        magic_image.setImageBitmap(bitmapCommit)
        magic_image.refreshDisplay()
        crop_image.setImageBitmap(magic_image.bitmap)
        graffiti_view.reset()
        graffiti_view.visibility = View.GONE
    }

    /**
     * Slides a panel up over 200 ms and hides the main tool row once it has fully arrived.
     */
    private fun slideIn(view: View) {
        QMUIViewHelper.slideIn(view, 200,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    ll_picture_editor.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            },
            true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * Slides a panel down and shows the main tool row as soon as the animation starts, so the row
     * is back while the panel leaves.
     */
    private fun slideOut(view: View) {
        QMUIViewHelper.slideOut(view, 200,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    ll_picture_editor.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            },
            true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Fits the image inside fl_picture_editor keeping its aspect ratio and gives sticker_view and
     * crop_image the same size, so layer bitmaps line up when combined.
     */
    fun updateImgSize(width: Int, height: Int) {
        val params = magic_image.layoutParams
        val ratio = width.toFloat() / height
        val frameRatio = fl_picture_editor.width.toFloat() / fl_picture_editor.height
        // A wider image fills the frame width, otherwise the height. Example: a 1000x500 image
        // (ratio 2.0) in a 1080x1440 frame (0.75) becomes 1080x540; a 500x1000 image (0.5) becomes
        // 720x1440.
        if (ratio > frameRatio) {
            params.width = fl_picture_editor.width
            params.height = (params.width / ratio).toInt()
        } else {
            params.width = (fl_picture_editor.height * ratio).toInt()
            params.height = fl_picture_editor.height
        }
        magic_image.layoutParams = params
        val stickers = sticker_view.layoutParams
        stickers.width = params.width
        stickers.height = params.height
        sticker_view.layoutParams = stickers
        val cropLp = crop_image.layoutParams
        cropLp.width = params.width
        cropLp.height = params.height
        crop_image.layoutParams = cropLp
    }

    /**
     * Shows a loading dialog and locks stickers, then builds and saves the final image off the UI
     * thread.
     */
    private fun save() {
        showLoadingC("保存中...")
        sticker_view.isLocked = true
        // Commits magic_image first, waits 2000 ms, then reads its bitmap, so the commit comes
        // before the read.
        Thread {
            magic_image.commit()
            Thread.sleep(2000)
            var combineBitmap = ImageUtils.combineBitmap(
                magic_image.bitmap,
                sticker_view.createBitmap()
            )
            // Layers are combined in the order base, stickers, graffiti.
            combineBitmap = ImageUtils.combineBitmap(combineBitmap, graffiti_view.paintBit)
            ImageUtils.saveBitmapJPG(this, combineBitmap)
            // Unlocks stickers, reports success and finishes back on the UI thread, because views
            // and toasts are touched there.
            runOnUiThread {
                hideLoading()
                sticker_view.isLocked = false
                Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }.start()
    }

    /**
     * Back closes the first visible panel, checked in this fixed order, by simulating its cancel
     * button; only when no panel is open does the normal back handling run.
     */
    override fun doOnBackPressed() {
        if (rl_watermark.visibility == View.VISIBLE) {
            qib_cancel_watermark.performClick()
        } else if (rl_txt.visibility == View.VISIBLE) {
            qib_cancel_txt.performClick()
        } else if (rl_filter.visibility == View.VISIBLE) {
            qib_cancel_filter.performClick()
        } else if (rl_crop.visibility == View.VISIBLE) {
            qib_cancel_crop.performClick()
        } else if (rl_graffiti.visibility == View.VISIBLE) {
            cancel_graffiti.performClick()
        } else if (rl_background.visibility == View.VISIBLE) {
            qib_cancel_background.performClick()
        } else {
            super.doOnBackPressed()
        }
    }

    /**
     * The layout whose views the synthetic references in this class resolve against.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_picture_editor
    }
}
