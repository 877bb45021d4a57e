/*
 * Stand-in for magicshow's StickerUtils (magicshow is not served here): puts a picture file or a
 * line of text on the sticker view.
 */
package com.zero.magicshow.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class StickerUtils {

    private static final float TEXT_SIZE_DP = 32;

    public static void addSticker2(StickerView view, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.addSticker(bitmap);
        }
    }

    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextSize(TEXT_SIZE_DP * view.getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        view.addSticker(bitmap);
    }
}
