/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which is not served here: it
 * checks and requests runtime permissions for real through the activity's result registry, opens
 * the settings page for special ones, and drives an IPermissionInterceptor through the request.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one request on the activity: runtime permissions through the system dialog, special ones
 * through their settings page, then tells the interceptor what was granted and denied.
 */
public final class PermissionFragment {

    private static final AtomicInteger sequence = new AtomicInteger();

    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        List<String> special = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission)) {
                special.add(permission);
            }
        }
        if (!special.isEmpty()) {
            startForResult(activity, XXPermissions.settingsIntent(activity, special), () -> {
                Map<String, Boolean> answers = new HashMap<>();
                for (String permission : permissions) {
                    answers.put(permission, XXPermissions.isGranted(activity, permission));
                }
                report(activity, permissions, answers, interceptor, callback);
            });
        } else {
            register(activity, new ActivityResultContracts.RequestMultiplePermissions(), permissions.toArray(new String[0]),
                    answers -> report(activity, permissions, answers, interceptor, callback));
        }
    }

    static void startForResult(Activity activity, Intent intent, Runnable onReturn) {
        register(activity, new ActivityResultContracts.StartActivityForResult(), intent, result -> onReturn.run());
    }

    private static <I, O> void register(Activity activity, ActivityResultContract<I, O> contract, I input,
                                        androidx.activity.result.ActivityResultCallback<O> callback) {
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        // The library runs its request through a fragment attached to the activity. This stub
        // instead casts to ComponentActivity, so a plain Activity that is not one throws
        // ClassCastException here.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("XXPermissions#" + sequence.incrementAndGet(), contract, result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(input);
    }

    /**
     * answers: what the dialog or the settings page gave for each permission.
     */
    private static void report(Activity activity, List<String> permissions, Map<String, Boolean> answers,
                               IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(answers.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                doNotAskAgain |= XXPermissions.isSpecial(permission)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }
}
