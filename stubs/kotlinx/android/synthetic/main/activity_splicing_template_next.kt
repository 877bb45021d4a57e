/*
 * Stand-in for the Kotlin Android Extensions plugin, which is not run here: the views of layout
 * activity_splicing_template_next, found on the Activity by id.
 */
package kotlinx.android.synthetic.main.activity_splicing_template_next

import android.app.Activity
import android.widget.Button
import com.privivik.board.sthree.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.SquarePuzzleView

/**
 * Searched again on each access; the plugin caches views.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.puzzle_view: SquarePuzzleView get() = findViewById(R.id.puzzle_view)
val Activity.degree_seek_bar: DegreeSeekBar get() = findViewById(R.id.degree_seek_bar)
val Activity.btn_rotate: Button get() = findViewById(R.id.btn_rotate)
val Activity.btn_flip_horizontal: Button get() = findViewById(R.id.btn_flip_horizontal)
val Activity.btn_flip_vertical: Button get() = findViewById(R.id.btn_flip_vertical)
val Activity.btn_border: Button get() = findViewById(R.id.btn_border)
