/*
 * A full-screen viewer that loads the image at the path given in the intent into photo_view with
 * Glide, with a back button that closes it.
 */
package com.privivik.board.sthree.activity

import android.content.Context

import com.bumptech.glide.Glide
import com.privivik.board.sthree.R
import com.privivik.board.sthree.ad.AdActivity

import kotlinx.android.synthetic.main.activity_image.*

import org.jetbrains.anko.startActivity

class ImageActivity : AdActivity() {
    companion object {
        /**
         * The intent extra key shared by show() and init().
         */
        private const val paramsPath = "PATH"
        /**
         * 启动
         */
        @JvmStatic
        fun show(context: Context?, path: String) {
            context?.startActivity<ImageActivity>(paramsPath to path)
        }

    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        val imagePath: String? = intent.getStringExtra(paramsPath)

        // A missing or empty path closes the screen at once instead of loading anything.
        if (imagePath.isNullOrEmpty()) {
            finish()
        } else {
            Glide.with(this).load(imagePath).into(photo_view)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_image
    }
}
