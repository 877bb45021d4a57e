/*
 * Stand-in for QMUI arch (com.qmuiteam:arch), which is not served here: the base classes the app
 * extends, with the members it calls.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    /**
     * While the screen is started, QMUI's default skin manager styles its views (the top bar's
     * back arrow among them).
     */
    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

    /**
     * What back does on this screen; screens override it to close a panel first.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }
}
