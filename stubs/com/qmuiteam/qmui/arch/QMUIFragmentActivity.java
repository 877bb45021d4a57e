/*
 * Stand-in for QMUI arch (com.qmuiteam:arch), which is not served here: the base classes the app
 * extends, with the members it calls.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIFragmentActivity extends AppCompatActivity {
}
