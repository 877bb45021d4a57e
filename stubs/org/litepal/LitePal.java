/*
 * Stand-in for LitePal (org.litepal.guolindev), which is not served here. The app only starts it
 * and lets DataModel extend LitePalSupport; nothing is ever stored, so there is nothing to set up.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {

    /**
     * Empty here; LitePal keeps the context for database use.
     */
    public static void initialize(Context appContext) {
    }
}
