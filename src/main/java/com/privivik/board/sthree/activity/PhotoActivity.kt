/*
 * Shows the bitmap held in the shared ThisUtils.currentPhoto and offers three actions. Retake
 * recycles and clears that bitmap, then closes. Save writes it as a JPG and closes. Share inserts
 * it into the system image store and opens a share chooser for it.
 */
package com.privivik.board.sthree.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import com.privivik.board.sthree.R
import com.privivik.board.sthree.base.BaseActivity
import com.privivik.board.sthree.util.ImageUtils
import com.privivik.board.sthree.util.ThisUtils

import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : BaseActivity() {

    override fun init() {
        // With no photo in the shared field there is nothing to show, so the screen closes at
        // once.
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        iv_photo.setImageBitmap(ThisUtils.currentPhoto)


        qtv_rephotograph.setOnClickListener {
            try {
                ThisUtils.currentPhoto!!.recycle()
                ThisUtils.currentPhoto = null
            }catch (e: Exception){
                e.printStackTrace()
            }
            finish()
        }

        qtv_save.setOnClickListener {
            ImageUtils.saveBitmapJPG(this, ThisUtils.currentPhoto)
            Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
            finish()
        }


        qtv_share.setOnClickListener(ShareClickListener)
    }

    override fun getContentViewId(): Int = R.layout.activity_photo


    private object ShareClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = v!!.context
            // insertImage returns the new image's URI as a string, which is parsed and sent as the
            // stream extra of a JPEG share intent.
            val uri = MediaStore.Images.Media.insertImage(context.contentResolver, ThisUtils.currentPhoto, null, null)
            val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            context.startActivity(Intent.createChooser(send, "分享"))
        }
    }
}
