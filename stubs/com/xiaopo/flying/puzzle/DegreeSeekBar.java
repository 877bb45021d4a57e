/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: a ruler of
 * degree ticks dragged sideways, the current value marked and written in the middle.
 */
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentDegrees;
    private int minDegrees;
    private int maxDegrees;
    private float downX;
    private int downDegrees;
    private ScrollingListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setCurrentDegrees(int currentDegrees) {
        this.currentDegrees = currentDegrees;
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(Math.max(min, Math.min(currentDegrees, max)));
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    /** Dragging left by one tick's spacing (10dp) adds a degree. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                if (listener != null) {
                    listener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int d = downDegrees + Math.round((downX - event.getX()) / (10 * density));
                d = Math.max(minDegrees, Math.min(d, maxDegrees));
                if (d != currentDegrees) {
                    setCurrentDegrees(d);
                    if (listener != null) {
                        listener.onScroll(d);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        for (int d = minDegrees; d <= maxDegrees; d++) {
            float x = cx + (d - currentDegrees) * 10 * density;
            canvas.drawLine(x, d % 5 == 0 ? h / 2 : h * 2 / 3, x, h, paint);
        }
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.BLACK);
        canvas.drawLine(cx, h / 2, cx, h, paint);
        canvas.drawText(String.valueOf(currentDegrees), cx, h / 2 - 4 * density, paint);
    }
}
