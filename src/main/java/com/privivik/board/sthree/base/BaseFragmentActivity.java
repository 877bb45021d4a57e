/*
 * Base for QMUI activities that host fragments, with the same onCreate sequence as the plain
 * activity base: status bar mode, slide-in animation, a pre-layout hook, setContentView,
 * ButterKnife binding and init. Here isStatusTextBlack defaults to true and init is an optional
 * no-op. It shares the guarded EventBus registration, one loading-dialog slot and self-closing
 * tips; onDestroy unregisters from EventBus, calls super, then cancels any dialogs still held.
 */
package com.privivik.board.sthree.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.privivik.board.sthree.R;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isStatusTextBlack defaults to true here, so light mode is used unless a subclass
        // overrides it.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mContext = this;
        mActivity = this;

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The hook must come before setContentView, binding needs the inflated views, and init
        // runs last so subclass fields are already bound.
        setContentViewBefore();
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    /**
     * Empty hook for work needed before the layout is set.
     */
    protected void setContentViewBefore() {}

    protected boolean isStatusTextBlack() {
        return true;
    }

    protected abstract int getContentViewId();

    /**
     * Empty by default; subclasses override it for setup that needs bound views.
     */
    protected void init(){}

    /**
     * Called when a result with request code 1025 arrives; the default only prints a line.
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragmentActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            this.turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        // The check keeps repeated calls from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // super.onDestroy runs before the dialogs are cancelled.
        super.onDestroy();

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    private QMUITipDialog loadingDialog;

    protected void showLoading(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(BaseFragmentActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    /**
     * create(false) builds a dialog that is not cancelable, so it stays until hideLoading or
     * onDestroy.
     */
    protected void showLoadingC(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(BaseFragmentActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Dismisses but leaves the field set; the next showLoading or onDestroy deals with the old
     * instance.
     */
    protected void hideLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Holds only the most recent tip, which onDestroy cancels if it is still set.
     */
    private QMUITipDialog tipDialog;

    protected void showErrorTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // This local, not the field, is what the timer later closes, since a later tip overwrites
        // the field.
        QMUITipDialog shown = tipDialog;
        // The qualified this is this activity; the tip closes after BaseActivity.TIP_DURATION,
        // 1000 ms, run through the passed view.
        view.postDelayed(() -> BaseFragmentActivity.this.dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> BaseFragmentActivity.this.dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> BaseFragmentActivity.this.dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog dialog) {
        // Each timer closes the tip it was set for, not a newer one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
