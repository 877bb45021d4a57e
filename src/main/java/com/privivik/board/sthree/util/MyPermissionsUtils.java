/*
 * Requests runtime permissions through XXPermissions from either an Activity or a Fragment, and
 * runs a caller's listener once all of them are granted. Each public overload builds the request
 * and its callback. On denial, the callback hands the denied list to the matching private
 * overload. That overload shows a QMUI yes/no dialog and, on yes, calls
 * XXPermissions.startPermissionActivity with just those permissions. No state is kept between
 * calls.
 */
package com.privivik.board.sthree.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class MyPermissionsUtils {

    /**
     * Called only in the fully granted case; nothing reaches it on denial, so a caller cannot
     * react to a refusal through this interface.
     */
    public interface HavePermissionListener{
        void havePermission();
    }

    /**
     * The listener runs only when every requested permission is granted; a partial grant or a
     * denial opens the settings dialog for the missing ones instead, and the listener is not called.
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions){
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Here permissions holds only the granted subset; the missing ones come
                        // to onDenied, which offers the settings page for them.
                        if (all) {
                            // A null listener is allowed: the request and the denial dialog still
                            // happen, and only the callback is skipped.
                            if(listener != null) listener.havePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The denied list is forwarded unchanged, so the dialog and the settings
                        // call cover only the missing permissions.
                        turnSystemPermission(activity,permissions);
                    }
                });
    }

    /**
     * Fragment counterpart of the Activity overload, with the same grant and deny rules; its
     * denial path takes the dialog's Context from the fragment.
     */
    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... permissions){
        XXPermissions.with(fragment)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if(listener != null) listener.havePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        turnSystemPermission(fragment,permissions);
                    }
                });
    }

    /**
     * The dialog asks whether to go and grant the missing permissions. The "否" action only
     * dismisses it, while "是" dismisses it and then passes the same list to
     * startPermissionActivity.
     */
    private static void turnSystemPermission(Activity activity,List<String> permissions){
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity,permissions);
                })
                .show();
    }

    private static void turnSystemPermission(Fragment activity,List<String> permissions){
        // getContext() returns null for a detached fragment, so this relies on the fragment still
        // being attached when the denial callback arrives.
        new QMUIDialog.MessageDialogBuilder(activity.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    // The fragment itself is passed here, not the Context used to build the
                    // dialog.
                    XXPermissions.startPermissionActivity(activity,permissions);
                })
                .show();
    }



}
