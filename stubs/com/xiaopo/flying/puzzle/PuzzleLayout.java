/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: a template
 * is a list of areas, each a rectangle in fractions of the puzzle view.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {

    final List<RectF> areas = new ArrayList<>();

    protected void addArea(float left, float top, float right, float bottom) {
        areas.add(new RectF(left, top, right, bottom));
    }

    public int getAreaCount() {
        return areas.size();
    }
}
