/*
 * Stand-in for magicshow's MagicBaseView (magicshow is not served here). There it is a GL surface
 * that renders the picture; here a plain ImageView.
 */
package com.zero.magicshow.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MagicBaseView extends ImageView {

    public enum ScaleType {
        FIT_XY
    }

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGLScaleType(ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    /**
     * Only a surface has a window of its own to stack; a plain view has nothing to do.
     */
    public void setZOrderOnTop(boolean onTop) {
    }
}
