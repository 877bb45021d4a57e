/*
 * Stand-in for the Kotlin Android Extensions plugin, which is not run here: the views of layout
 * activity_photo, found on the Activity by id.
 */
package kotlinx.android.synthetic.main.activity_photo

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.privivik.board.sthree.R

/**
 * Each access calls findViewById again; the plugin caches views per Activity.
 */
val Activity.iv_photo: ImageView get() = findViewById(R.id.iv_photo)
val Activity.qtv_rephotograph: TextView get() = findViewById(R.id.qtv_rephotograph)
val Activity.qtv_save: TextView get() = findViewById(R.id.qtv_save)
val Activity.qtv_share: TextView get() = findViewById(R.id.qtv_share)
