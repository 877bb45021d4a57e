/*
 * Stand-in for the Kotlin Android Extensions plugin, which is not run here: the views of layout
 * activity_image, found on the Activity by id.
 */
package kotlinx.android.synthetic.main.activity_image

import android.app.Activity
import android.widget.ImageView
import com.privivik.board.sthree.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Looked up on every access; the plugin caches found views.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.photo_view: ImageView get() = findViewById(R.id.photo_view)
