/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: a layout
 * cut by straight lines into cells of equal width, side by side.
 */
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {

    public StraightPuzzleLayout(int cells) {
        for (int c = 0; c < cells; c++) {
            addArea((float) c / cells, 0, (float) (c + 1) / cells, 1);
        }
    }
}
