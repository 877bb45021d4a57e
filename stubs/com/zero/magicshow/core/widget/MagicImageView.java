/*
 * Stand-in for magicshow's MagicImageView (magicshow is not served here): shows its bitmap and
 * hands it back. No filter is rendered, so the bitmap shown is the bitmap kept.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.zero.magicshow.common.base.MagicBaseView;

public class MagicImageView extends MagicBaseView {

    private Bitmap bitmap;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void refreshDisplay() {
        invalidate();
    }

    /**
     * Writes the rendered filter into the bitmap; with no filter the bitmap is already the result.
     */
    public void commit() {
    }
}
