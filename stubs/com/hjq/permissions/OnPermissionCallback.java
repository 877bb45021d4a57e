/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which is not served here: it
 * checks and requests runtime permissions for real through the activity's result registry, opens
 * the settings page for special ones, and drives an IPermissionInterceptor through the request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
