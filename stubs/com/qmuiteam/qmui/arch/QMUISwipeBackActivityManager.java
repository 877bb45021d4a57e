/*
 * Stand-in for QMUI arch (com.qmuiteam:arch), which is not served here: the base classes the app
 * extends, with the members it calls. Swipe-back is a gesture of the real library's activities;
 * the stand-in has none, so there is nothing to track.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
