/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: picks the
 * template for a number of pieces.
 */
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {

    /**
     * Only straight layouts are made here, whatever the type and theme: pieceSize areas side by side.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int theme) {
        return new StraightPuzzleLayout(pieceSize);
    }
}
