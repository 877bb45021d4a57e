/*
 * Stand-in for the puzzle library (com.xiaopo.flying:puzzle), which is not served here: picks the
 * template for a number of pieces.
 */
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {

    /** The most pieces a template holds. */
    public static final int MAX_PIECE_SIZE = 9;

    /**
     * Only straight layouts are made here, whatever the type. pieceSize areas (1 to MAX_PIECE_SIZE);
     * theme t lays them in t % pieceSize + 1 rows, spread evenly, the lower rows taking the extra ones.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int theme) {
        int size = Math.max(1, Math.min(pieceSize, MAX_PIECE_SIZE));
        int[] rows = new int[Math.floorMod(theme, size) + 1];
        for (int r = 0; r < rows.length; r++) {
            rows[r] = size / rows.length + (r >= rows.length - size % rows.length ? 1 : 0);
        }
        return new StraightPuzzleLayout(rows);
    }
}
