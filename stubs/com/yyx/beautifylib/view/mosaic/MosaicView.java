/*
 * Stand-in for the beautifylib library's MosaicView, which no registry serves: shows a picture
 * fitted to the view; each finger stroke turns the picture under it into blocks; undo drops the
 * last stroke, clear all of them.
 */
package com.yyx.beautifylib.view.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MosaicView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final List<Path> strokes = new ArrayList<>();
    private Bitmap source, result;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        int block = Math.max(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 50, 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / block, 1), Math.max(bitmap.getHeight() / block, 1), false);
        Bitmap blocks = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        paint.setShader(new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setStrokeWidth(block * 6);
        strokes.clear();
        render();
    }

    public Bitmap getImageBitmap() {
        return result;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            render();
        }
    }

    public void clear() {
        strokes.clear();
        render();
    }

    private void render() {
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, paint);
        }
        invalidate();
    }

    /**
     * Picture to view: fitted in the middle.
     */
    private Matrix fit() {
        matrix.setRectToRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (result == null) {
            return;
        }
        canvas.drawBitmap(result, fit(), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        fit().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            strokes.add(new Path());
            strokes.get(strokes.size() - 1).moveTo(p[0], p[1]);
        } else if (!strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).lineTo(p[0], p[1]);
        }
        render();
        return true;
    }
}
