/*
 * Base for QMUI fragments: onCreateView inflates the subclass layout, binds ButterKnife to it and
 * runs init each time a view is built, while initKotlinWidget runs only once per fragment
 * instance, after its first view. Like the activity bases, it offers guarded EventBus
 * registration, one loading-dialog slot and self-closing tip dialogs timed by
 * BaseActivity.TIP_DURATION. onDestroy unregisters from EventBus and cancels any dialogs still
 * held.
 */
package com.privivik.board.sthree.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected View onCreateView() {

        // The context references are refreshed on each view creation, taken from the host at that
        // moment.
        mActivity = getActivity();
        mContext = getContext();

        // The layout is inflated with a null parent, so the root's layout attributes are not
        // applied against a container, and ButterKnife binds against this root view.
        View inflate = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, inflate);
        // init runs on every onCreateView, after binding, so it can use bound views; if QMUI
        // rebuilds the view, init runs again.
        init();

        return inflate;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // isFirst belongs to the fragment, not the view, so a rebuilt view skips initKotlinWidget.
        if (isFirst){
            initKotlinWidget();
            isFirst = false;
        }
    }

    private boolean isFirst = true;

    protected void init() {
    }

    /**
     * Empty hook for one-time setup that runs after the first view is created.
     */
    protected void initKotlinWidget(){

    }

    protected abstract int getLayoutId();

    /**
     * Called when a result with request code 1025 arrives; by default it only prints a line.
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            this.turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        // The guard avoids the exception EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Dialogs are cancelled after super.onDestroy returns, with no try/catch around the call.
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

    private QMUITipDialog loadingDialog;

    protected void showLoading(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    /**
     * create(false) makes this loading dialog not cancelable, so only hideLoading or onDestroy
     * closes it.
     */
    protected void showLoadingC(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Dismisses but keeps the reference; showLoading replaces it and onDestroy cancels it.
     */
    protected void hideLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Only the latest tip is kept, for onDestroy; older tips close through their timers.
     */
    private QMUITipDialog tipDialog;

    protected void showErrorTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The delayed lambda needs this fixed reference because the field may point to a newer tip
        // by then.
        QMUITipDialog shown = tipDialog;
        // The delay is the activity base's TIP_DURATION, 1000 ms, run through the passed view.
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String msg) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog dialog) {
        // Each timer closes the tip it was set for, not a newer one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
