/*
 * Base for the app's QMUI activities: onCreate sets the status bar mode and slide-in animation,
 * inflates the subclass layout, binds ButterKnife, then hands over to the subclass's init. It also
 * offers opt-in EventBus registration, a single loading-dialog slot, tip dialogs that close
 * themselves after TIP_DURATION, and a long toast. onDestroy unregisters from EventBus and cancels
 * any dialogs still held, so subclasses need not release them.
 */
package com.privivik.board.sthree.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.privivik.board.sthree.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Milliseconds a tip dialog stays up; the fragment and fragment-activity bases read this same
     * constant.
     */
    public static final int TIP_DURATION = 1000;
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Same object as mActivity, typed as BaseActivity; the tip builders use it as their context.
     */
    public BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isStatusTextBlack returns false unless overridden, so the status bar is put in dark mode
        // by default; true selects light mode.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mContext = this;
        mActivity = this;
        activity = this;

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Order matters: the hook runs before any layout exists, ButterKnife can bind only after
        // setContentView has inflated the views, and init comes last so subclasses see bound
        // fields.
        setContentViewBefore();
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    /**
     * Empty hook for work that must happen before the layout is set.
     */
    protected void setContentViewBefore() {
    }

    protected boolean isStatusTextBlack() {
        return false;
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    /**
     * Called when a result with request code 1025 arrives; the default only prints a line, and
     * subclasses override it.
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            this.turnSystemPermissionBack();
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the check lets this be called
     * more than once.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // super.onDestroy runs last, and any exception it throws is printed and swallowed, so the
        // cleanup above has already happened.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The back animation is set after super.finish so it replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    private QMUITipDialog loadingDialog;

    /**
     * Dismisses any earlier loading dialog before showing the new one.
     */
    protected void showLoading(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(BaseActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    /**
     * Same as showLoading, but create(false) builds a dialog that is not cancelable, so it stays
     * until hideLoading or onDestroy.
     */
    protected void showLoadingC(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(BaseActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Dismisses but leaves the field set; the next showLoading replaces it and onDestroy cancels
     * it.
     */
    public void hideLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Holds only the most recent tip, for onDestroy to cancel; earlier tips are closed by their
     * own timers.
     */
    private QMUITipDialog tipDialog;

    public void showErrorTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The lambda captures this local, not the field, which the next tip call overwrites.
        QMUITipDialog shown = tipDialog;
        // After TIP_DURATION, 1000 ms, the view runs the dismissal on the main thread.
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showSuccessTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showNormalTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showNoIconTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog dialog) {
        // Each timer closes the tip it was set for, not a newer one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Shows the message with the long toast duration, using the activity as context.
     */
    public void showToast(String msg){
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }



}
