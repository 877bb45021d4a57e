/*
 * Stand-in for the beautifylib library's BeautifyImageView, which no registry serves: shows a
 * picture fitted to the view; with paint on, the finger draws strokes on it (the eraser brings the
 * picture back); stickers are put in the middle, and the last one follows the finger while paint is off.
 */
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BeautifyImageView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final List<Bitmap> stickers = new ArrayList<>();
    private final List<PointF> places = new ArrayList<>();
    private Bitmap source, drawn;
    private boolean paintOn, eraser;
    private int color;
    private float size;
    private float lastX, lastY;

    public BeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setImage(Bitmap bitmap) {
        source = bitmap;
        drawn = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public void isPaint(boolean paint) {
        paintOn = paint;
    }

    public void updatePaintView(int color, float size) {
        this.color = color;
        this.size = size;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void addSticker(int resId) {
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), resId);
        float side = drawn.getWidth() / 3f;
        stickers.add(Bitmap.createScaledBitmap(sticker, (int) side, (int) (side * sticker.getHeight() / sticker.getWidth()), true));
        places.add(new PointF(drawn.getWidth() / 2f, drawn.getHeight() / 2f));
        invalidate();
    }

    /**
     * The picture with the strokes and stickers, at the picture's size.
     */
    public Bitmap getCurrentBitmap() {
        Bitmap result = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        return result;
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(drawn, 0, 0, null);
        for (int i = 0; i < stickers.size(); i++) {
            Bitmap s = stickers.get(i);
            canvas.drawBitmap(s, places.get(i).x - s.getWidth() / 2f, places.get(i).y - s.getHeight() / 2f, null);
        }
    }

    /**
     * Picture to view: fitted in the middle.
     */
    private Matrix fit() {
        matrix.setRectToRect(new RectF(0, 0, drawn.getWidth(), drawn.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawn == null) {
            return;
        }
        canvas.concat(fit());
        drawPicture(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawn == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        fit().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        if (paintOn && event.getAction() == MotionEvent.ACTION_MOVE) {
            paint.setStrokeWidth(inverse.mapRadius(size));
            paint.setColor(color);
            paint.setShader(eraser ? new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
            new Canvas(drawn).drawLine(lastX, lastY, p[0], p[1], paint);
        } else if (!paintOn && !places.isEmpty() && event.getAction() == MotionEvent.ACTION_MOVE) {
            places.get(places.size() - 1).offset(p[0] - lastX, p[1] - lastY);
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }
}
