/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: a square
 * view drawing each piece's picture cropped into its area of the layout, with optional lines and
 * padding; a touch selects a piece, which rotate and the flips then turn.
 */
package com.xiaopo.flying.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SquarePuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(Bitmap piece, int position);
    }

    private static class Piece {
        final Bitmap bitmap;
        final Matrix turn = new Matrix();
        float spin;

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private final List<Piece> pieces = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private PuzzleLayout layout;
    private boolean touchEnable;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize;
    private int lineColor;
    private int selectedLineColor;
    private int handleBarColor;
    private int animateDuration;
    private float piecePadding;
    private int handling = -1;
    private OnPieceSelectedListener listener;

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        int size = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public int getSelectedLineColor() {
        return selectedLineColor;
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public int getHandleBarColor() {
        return handleBarColor;
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    /** How long a rotation takes, in ms. */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.listener = listener;
    }

    /** Space kept between each piece and its area's edges, in px. */
    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    /** The picture goes into the next empty area; with every area filled it is left out. */
    public void addPiece(Bitmap bitmap) {
        if (layout != null && pieces.size() < layout.getAreaCount()) {
            pieces.add(new Piece(bitmap));
            invalidate();
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Turns the selected piece by the degrees, animated; nothing without a selection. */
    public void rotate(float degrees) {
        Piece piece = handlingPiece();
        if (piece == null) {
            return;
        }
        piece.turn.postRotate(degrees);
        piece.spin = -degrees;
        ValueAnimator animator = ValueAnimator.ofFloat(-degrees, 0).setDuration(animateDuration);
        animator.addUpdateListener(a -> {
            piece.spin = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void flipHorizontally() {
        flip(-1, 1);
    }

    public void flipVertically() {
        flip(1, -1);
    }

    private void flip(float sx, float sy) {
        Piece piece = handlingPiece();
        if (piece != null) {
            piece.turn.postScale(sx, sy);
            invalidate();
        }
    }

    /** Drops the selection, so it is not drawn. */
    public void clearHandling() {
        handling = -1;
        invalidate();
    }

    private Piece handlingPiece() {
        return handling >= 0 && handling < pieces.size() ? pieces.get(handling) : null;
    }

    private RectF area(int i, float inset) {
        RectF f = layout.areas.get(i);
        RectF a = new RectF(f.left * getWidth(), f.top * getHeight(), f.right * getWidth(), f.bottom * getHeight());
        a.inset(inset, inset);
        return a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handling = -1;
            for (int i = 0; i < pieces.size(); i++) {
                if (area(i, 0).contains(event.getX(), event.getY())) {
                    handling = i;
                }
            }
            if (handling >= 0 && listener != null) {
                listener.onPieceSelected(pieces.get(handling).bitmap, handling);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            RectF area = area(i, piecePadding);
            RectF bounds = new RectF(0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight());
            Matrix m = new Matrix();
            m.setTranslate(-bounds.centerX(), -bounds.centerY());
            m.postConcat(piece.turn);
            m.postRotate(piece.spin);
            m.mapRect(bounds);
            float scale = Math.max(area.width() / bounds.width(), area.height() / bounds.height());
            m.postScale(scale, scale);
            m.postTranslate(area.centerX(), area.centerY());
            canvas.save();
            canvas.clipRect(area);
            canvas.drawBitmap(piece.bitmap, m, paint);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineSize);
        paint.setColor(lineColor);
        if (needDrawLine && lineSize > 0) {
            for (int i = 0; i < layout.getAreaCount(); i++) {
                RectF a = area(i, 0);
                if (a.left > 0) {
                    canvas.drawLine(a.left, a.top, a.left, a.bottom, paint);
                }
                if (a.top > 0) {
                    canvas.drawLine(a.left, a.top, a.right, a.top, paint);
                }
            }
        }
        if (needDrawOuterLine && lineSize > 0) {
            float half = lineSize / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
        Piece selected = handlingPiece();
        if (selected != null) {
            RectF a = area(handling, piecePadding);
            float bar = getResources().getDisplayMetrics().density * 2;
            paint.setStrokeWidth(bar);
            paint.setColor(selectedLineColor);
            canvas.drawRect(a, paint);
            paint.setStrokeWidth(bar * 3);
            paint.setColor(handleBarColor);
            float dx = a.width() / 8;
            float dy = a.height() / 8;
            canvas.drawLine(a.centerX() - dx, a.top, a.centerX() + dx, a.top, paint);
            canvas.drawLine(a.centerX() - dx, a.bottom, a.centerX() + dx, a.bottom, paint);
            canvas.drawLine(a.left, a.centerY() - dy, a.left, a.centerY() + dy, paint);
            canvas.drawLine(a.right, a.centerY() - dy, a.right, a.centerY() + dy, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
