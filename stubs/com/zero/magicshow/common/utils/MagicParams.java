/*
 * Stand-in for magicshow's MagicParams (magicshow is not served here): the context its views use.
 */
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
