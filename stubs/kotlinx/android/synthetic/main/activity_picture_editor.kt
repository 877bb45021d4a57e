/*
 * Stand-in for the Kotlin Android Extensions plugin, which is not run here: the views of layout
 * activity_picture_editor, found on the Activity by id.
 */
package kotlinx.android.synthetic.main.activity_picture_editor

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivik.board.sthree.R
import com.privivik.board.sthree.view.GraffitiView
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.stickers.StickerView

/**
 * Looks up each view of layout activity_picture_editor by id on every property read; unlike the
 * Kotlin Android Extensions plugin, which caches found views per Activity, this stub keeps no
 * cache, so every read repeats the findViewById search.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.fl_picture_editor: FrameLayout get() = findViewById(R.id.fl_picture_editor)
val Activity.magic_image: MagicImageView get() = findViewById(R.id.magic_image)
val Activity.crop_image: ImageView get() = findViewById(R.id.crop_image)
val Activity.sticker_view: StickerView get() = findViewById(R.id.sticker_view)
val Activity.graffiti_view: GraffitiView get() = findViewById(R.id.graffiti_view)
val Activity.ll_picture_editor: LinearLayout get() = findViewById(R.id.ll_picture_editor)
val Activity.qib_graffiti: QMUIAlphaButton get() = findViewById(R.id.qib_graffiti)
val Activity.qib_txt: QMUIAlphaButton get() = findViewById(R.id.qib_txt)
val Activity.qib_local: QMUIAlphaButton get() = findViewById(R.id.qib_local)
val Activity.rl_background: RelativeLayout get() = findViewById(R.id.rl_background)
val Activity.recycler_background: RecyclerView get() = findViewById(R.id.recycler_background)
val Activity.qib_cancel_background: QMUIAlphaImageButton get() = findViewById(R.id.qib_cancel_background)
val Activity.rl_txt: RelativeLayout get() = findViewById(R.id.rl_txt)
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.qib_cancel_txt: QMUIAlphaImageButton get() = findViewById(R.id.qib_cancel_txt)
val Activity.qib_sure_txt: QMUIAlphaImageButton get() = findViewById(R.id.qib_sure_txt)
val Activity.rg_txt_style: RadioGroup get() = findViewById(R.id.rg_txt_style)
val Activity.recycler_txt_typeface: RecyclerView get() = findViewById(R.id.recycler_txt_typeface)
val Activity.recycler_txt_color: RecyclerView get() = findViewById(R.id.recycler_txt_color)
val Activity.rl_graffiti: RelativeLayout get() = findViewById(R.id.rl_graffiti)
val Activity.cancel_graffiti: QMUIAlphaImageButton get() = findViewById(R.id.cancel_graffiti)
val Activity.recycler_graffiti: RecyclerView get() = findViewById(R.id.recycler_graffiti)
val Activity.ib_graffiti_rubber: ImageButton get() = findViewById(R.id.ib_graffiti_rubber)
val Activity.seek_bar_graffiti: SeekBar get() = findViewById(R.id.seek_bar_graffiti)
val Activity.tv_graffiti_size: TextView get() = findViewById(R.id.tv_graffiti_size)
val Activity.rl_watermark: RelativeLayout get() = findViewById(R.id.rl_watermark)
val Activity.qib_cancel_watermark: QMUIAlphaImageButton get() = findViewById(R.id.qib_cancel_watermark)
val Activity.rl_filter: RelativeLayout get() = findViewById(R.id.rl_filter)
val Activity.qib_cancel_filter: QMUIAlphaImageButton get() = findViewById(R.id.qib_cancel_filter)
val Activity.rl_crop: RelativeLayout get() = findViewById(R.id.rl_crop)
val Activity.qib_cancel_crop: QMUIAlphaImageButton get() = findViewById(R.id.qib_cancel_crop)
