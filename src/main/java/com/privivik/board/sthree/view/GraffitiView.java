/*
 * Touch events are mapped from view coordinates onto an off-screen bitmap and drawn there with one
 * shared Paint and Path, and onDraw stretches that bitmap over the whole view. getPaintBit creates
 * the bitmap lazily, on the first touch or the first outside call, and rebuilds it whenever the
 * wanted size changes. The painted flag counts only colour strokes, so callers can tell a blank
 * layer from a drawn one; setGraffitiSize and reset both clear it.
 */
package com.privivik.board.sthree.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A layer to draw on with the finger: strokes in the colour and width set, or erased with the
 * eraser's width. The strokes are kept in a bitmap of the size setGraffitiSize gave (the view's
 * own size when none was given).
 */
public class GraffitiView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path path = new Path();
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private int graffitiW, graffitiH;
    private int color = Color.WHITE;
    private float graffitiWidth = 10f;
    private float eraserWidth = 30f;
    private boolean eraser;
    private boolean painted;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round caps matter for a tap: ACTION_DOWN makes a zero-length segment, which a round cap
        // still draws as a dot of the stroke width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setGraffitiSize(int width, int height) {
        graffitiW = width;
        graffitiH = height;
        // Dropping the bitmap makes the next getPaintBit build one at the new size, so strokes
        // drawn at the old size are discarded, not rescaled.
        paintBit = null;
        painted = false;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    /**
     * Whether anything has been drawn since the last reset.
     */
    public boolean isPaint() {
        return painted;
    }

    /**
     * The strokes, on a transparent bitmap.
     */
    public Bitmap getPaintBit() {
        // A size of zero or less means none was set, so the view's size is used; the floor of 1
        // keeps createBitmap from getting a zero dimension before layout.
        int w = graffitiW > 0 ? graffitiW : Math.max(getWidth(), 1);
        int h = graffitiH > 0 ? graffitiH : Math.max(getHeight(), 1);
        if (paintBit == null || paintBit.getWidth() != w || paintBit.getHeight() != h) {
            paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(paintBit);
        }
        return paintBit;
    }

    /**
     * Clears all strokes.
     */
    public void reset() {
        // Keeps the bitmap and its size and only clears the pixels; with no bitmap yet there is
        // nothing to clear.
        if (paintBit != null) {
            paintBit.eraseColor(Color.TRANSPARENT);
        }
        painted = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = getPaintBit();
        // Scales view coordinates to bitmap coordinates: with the view 800 wide and the bitmap
        // 400, a touch at x=200 lands at 100.
        float x = event.getX() * bitmap.getWidth() / Math.max(getWidth(), 1);
        float y = event.getY() * bitmap.getHeight() / Math.max(getHeight(), 1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                break;
            // Other actions, such as extra pointers, are consumed without drawing.
            default:
                return true;
        }
        // CLEAR makes erased pixels fully transparent, so whatever lies beneath the layer shows
        // through; the whole path since ACTION_DOWN is redrawn on every event.
        paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        paint.setColor(color);
        paint.setStrokeWidth(eraser ? eraserWidth : graffitiWidth);
        paintCanvas.drawPath(path, paint);
        // Erasing alone never marks the layer as painted.
        if (!eraser) {
            painted = true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) {
            // A null source rectangle takes the whole bitmap and stretches it to the view's
            // bounds, the inverse of the mapping in onTouchEvent.
            canvas.drawBitmap(paintBit, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
