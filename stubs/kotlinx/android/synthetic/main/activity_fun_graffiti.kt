/*
 * Stand-in for the Kotlin Android Extensions plugin, which is not run here: the views of layout
 * activity_fun_graffiti, found on the Activity by id.
 */
package kotlinx.android.synthetic.main.activity_fun_graffiti

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivik.board.sthree.R
import com.privivik.board.sthree.view.GraffitiView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.fl_img: FrameLayout get() = findViewById(R.id.fl_img)
val Activity.iv_image: ImageView get() = findViewById(R.id.iv_image)
val Activity.graffiti_view: GraffitiView get() = findViewById(R.id.graffiti_view)
val Activity.recycler_graffiti: RecyclerView get() = findViewById(R.id.recycler_graffiti)
val Activity.ib_graffiti_rubber: ImageButton get() = findViewById(R.id.ib_graffiti_rubber)
val Activity.seek_bar_graffiti: SeekBar get() = findViewById(R.id.seek_bar_graffiti)
val Activity.tv_graffiti_size: TextView get() = findViewById(R.id.tv_graffiti_size)
