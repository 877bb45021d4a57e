package com.melrivel.pickmedialib.utils.permission;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions with an explanation of what they are for; the listener hears whether all
 * were granted.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();

        void noPermission();
    }

    /**
     * title: what the permissions are needed for, shown in the explanation.
     */
    public static void requestPermissionsTurn(Activity activity, String title, HavePermissionListener listener, String... permissions) {
        // With no title a generic sentence is shown; otherwise the title leads the sentence, so
        // pass a short phrase.
        String content = TextUtils.isEmpty(title) ? "使用该功能需要您授予以下权限" : title + "需要您授予以下权限";
        XXPermissions.with(activity)
                .permission(permissions)
                .interceptor(new PermissionInterceptor(title, content))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // havePermission runs only when every requested permission is granted.
                        if (all) {
                            listener.havePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean doNotAskAgain) {
                        // Any denial ends in noPermission, whether or not the user chose never to
                        // be asked again.
                        listener.noPermission();
                    }
                });
    }
}
