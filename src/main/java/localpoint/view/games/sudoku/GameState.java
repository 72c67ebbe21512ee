package localpoint.view.games.sudoku;

import android.content.ContentValues;

/**
 * The game's state: status, level of difficulty,
 * elapsed time, the solution grid and the current grid.
 */
public class GameState {
    private int status;
    private int difficulty;
    private int elapsedSeconds;

    private int[][] solution = new int[9][9];
    private int[][] grid = new int[9][9];

    /**
     * Copies both arrays cell by cell, so later changes to the caller's arrays do not reach this
     * state; each must be at least 9 by 9.
     */
    public GameState(int status, int difficulty, int elapsedSeconds,
                     int[][] solution, int[][] grid) {
        this.status = status;
        this.difficulty = difficulty;
        this.elapsedSeconds = elapsedSeconds;
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                this.solution[r][c] = solution[r][c];
                this.grid[r][c] = grid[r][c];
            }
        }
    }

    /**
     * Puts each field into ContentValues under its column key.
     *
     * @return the ContentValues representation of the game state
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("difficulty", difficulty);
        values.put("elapsedSeconds", elapsedSeconds);
        // The solution and current grid are stored as space-separated text under separate keys.
        values.put("solutionString", gridToString(solution));
        values.put("gridString", gridToString(grid));
        return values;
    }


    /**
     * Encodes the given grid as a string of its numbers,
     * each followed by a space.
     *
     * @param grid the grid of integers to encode
     * @return the string representation of the grid
     */
    public String gridToString(int[][] grid) {
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < 9; x++) {
            // Row-major order with a trailing space after every number, so a 9x9 grid always
            // yields 81 tokens.
            for (int y = 0; y < 9; y++) {
                sb.append(grid[x][y]).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Decodes a string made by gridToString back into its grid.
     */
    public static int[][] stringToGrid(String string) {
        String[] tokens = string.trim().split(" ");
        int[][] grid = new int[9][9];
        for (int i = 0; i < 81; i++) {
            grid[i / 9][i % 9] = Integer.parseInt(tokens[i]);
        }
        return grid;
    }

}
