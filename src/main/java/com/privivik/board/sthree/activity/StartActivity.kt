/*
 * Routes to the launcher screen, first letting the privacy dialog decide when showPrivacy returns
 * true.
 */
package com.privivik.board.sthree.activity

import com.privivik.board.sthree.R
import com.privivik.board.sthree.base.BaseActivity
import com.privivik.board.sthree.view.PrivacyDialog

import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    override fun init() {
        // When this returns true, navigation is left to the listener: accepting opens the
        // launcher, and declining only closes this screen.
        if (!PrivacyDialog.showPrivacy(this, object:PrivacyDialog.OnClickBottomListener{
            override fun onPositiveClick() {
                startActivity<LauncherActivity>()
                finish()
            }

            override fun onNegtiveClick() {
                finish()
            }
        })){
            startActivity<LauncherActivity>()
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }
}
