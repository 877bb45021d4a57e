/*
 * Maps permission strings to readable names. getPermissionName picks one name for each permission,
 * and getPermissionString joins the distinct names. All storage and media read permissions share
 * one name, so a request holding several of them shows that name once.
 */
package com.melrivel.pickmedialib.utils.permission;

import android.Manifest;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionNameConvert {

    /**
     * The readable names of the permissions, each once, joined by 、.
     */
    public static String getPermissionString(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getPermissionName(permission);
            // The list keeps first-seen order. For example, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
            // CAMERA gives two names: storage, then camera.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return TextUtils.join("、", names);
    }

    private static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_AUDIO:
                return "存储权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
            // Any permission not listed above falls back to one shared generic name, including
            // unknown strings. The loop in getPermissionString also adds this name only once.
            default:
                return "相关权限";
        }
    }
}
