/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: a layout
 * cut by straight lines into rows of equal height, each row into cells of equal width.
 */
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {

    /** rowCells: how many cells each row holds, top to bottom. */
    public StraightPuzzleLayout(int... rowCells) {
        for (int r = 0; r < rowCells.length; r++) {
            for (int c = 0; c < rowCells[r]; c++) {
                addArea((float) c / rowCells[r], (float) r / rowCells.length,
                        (float) (c + 1) / rowCells[r], (float) (r + 1) / rowCells.length);
            }
        }
    }
}
