/*
 * Builds a random full sudoku by backtracking, then flags chosen cells as ones the player must
 * fill; it also checks whether a grid is a valid solution. fillCell walks the cells in row order
 * and tries digits in a freshly shuffled order. The row, column and box flag tables track which
 * digits each unit already holds. The shared generating flag turns off at the 81st cell, which
 * stops every pending loop, so the first complete grid is kept.
 */
package localpoint.view.games.sudoku;

import java.util.Random;

public class PuzzleGenerator {

    private int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    private Random rnd = new Random();


    private int[][] board = new int[9][9];


    private boolean[][] rowDigit = new boolean[9][10];
    private boolean[][] colDigit = new boolean[9][10];
    private boolean[][] boxDigit = new boolean[9][10];


    private boolean generating;


    public PuzzleGenerator() {
        shuffleDigits(10);
    }

    private void clearGrid() {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                board[row][col] = 0;
            }
        }

        for (int row = 0; row < 9; row++) {
            for (int digit = 1; digit <= 9; digit++) {
                rowDigit[row][digit] = false;
                colDigit[row][digit] = false;
                boxDigit[row][digit] = false;
            }
        }

    }

    private void fillCell(int index) {
        if (index == 81) {
            this.generating = false;
            return;
        }

        if (!generating) {
            return; // no need to continue
        }

        int row = index / 9;
        int col = index % 9;
        int box = (row / 3) * 3 + (col / 3);


        // The shared digits array is reshuffled at every level, so the loop walks a clone to keep
        // its own order.
        shuffleDigits(5);
        for (int digit : digits.clone()) {
            if (generating && !rowDigit[row][digit] && !colDigit[col][digit] && !boxDigit[box][digit]) {

                board[row][col] = digit;
                rowDigit[row][digit] = true;
                colDigit[col][digit] = true;
                boxDigit[box][digit] = true;


                fillCell(index + 1);


                // Undoing the flags lets the next digit be tried, and the board entry is simply
                // overwritten by that next try.
                rowDigit[row][digit] = false;
                colDigit[col][digit] = false;
                boxDigit[box][digit] = false;
            }
        }
    }


    private void shuffleDigits(int count) {
        for (int i = 0; i < count; i++) {
            // nextInt(8) + 1 picks a slot from 1 to 8 to swap with slot 0.
            int index = rnd.nextInt(8) + 1;
            int temp = digits[0];
            digits[0] = digits[index];
            digits[index] = temp;
        }
    }

    public boolean isValidSolution(int[][] board) {
        boolean[][] rowCheck = new boolean[9][10];
        boolean[][] colCheck = new boolean[9][10];
        boolean[][] boxCheck = new boolean[9][10];

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                int digit = board[row][col];
                if (digit == 0) {
                    return false;
                }
                int box = (row / 3) * 3 + (col / 3);
                if (rowCheck[row][digit] || colCheck[col][digit] || boxCheck[box][digit]) {
                    return false;
                }
                rowCheck[row][digit] = colCheck[col][digit] = boxCheck[box][digit] = true;
            }
        }

        return true;
    }


    public int[][] generate(int numEmptyCells) {
        // initialization
        clearGrid();
        this.generating = true;

        fillCell(0);


        int count = 0;
        while (count < numEmptyCells) {

            int r = rnd.nextInt(9);
            int c = rnd.nextInt(9);
            // Flagged cells exceed 9, for example 7 | 0x400 = 1031, so each cell is counted only
            // once. numEmptyCells must lie between 0 and 81 for the loop to end.
            if (board[r][c] <= 9) {
                // flag the cell as one the player has to fill
                board[r][c] |= 0x400;
                count++;

            }
        }

        return board;
    }

}
