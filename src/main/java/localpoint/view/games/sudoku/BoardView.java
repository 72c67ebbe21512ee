package localpoint.view.games.sudoku;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import ch.wynentalerblatt.R;

/**
 * The board grid. It is subdivided into 9 squares.
 * Each box has a square grid of 9 cells.
 * Chooses highlight background for the selected cell
 * and its peers.
 */

public class BoardView {

    private Context context;

    private GridView gridView;


    private BoxView[] boxViews = new BoxView[9];
    private Cell[][] cells = new Cell[9][9];
    private Cell selectedCell;

    private int[][] givenNumbers = new int[9][9];

    public BoardView(Context context, int[][] masks, int[][] puzzle) {
        this.context = context;
        gridView = (GridView) ((Activity) context).findViewById(R.id.grid_sudoku);
        init(masks, puzzle);

    }

    private void init(int[][] masks, int[][] puzzle) {
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                int boxRow = r / 3;
                int boxCol = c / 3;
                int boxNumber = boxRow * 3 + boxCol;

                givenNumbers[r][c] = puzzle[r][c];
                // Generated cells above 9 carry the 0x400 flag and count as empty; the rest are
                // givens.
                int highlightColor = (puzzle[r][c] <= 9)
                        ? R.color.HIGHLIGHT_LOCKED_CELL_COLOR
                        : R.color.HIGHLIGHT_EMPTY_CELL_COLOR;
                // Even-numbered boxes (0, 2, 4, 6, 8) alternate colours with odd ones like a
                // checkerboard.
                int boxBackgroundColor = (boxNumber % 2 == 0)
                        ? R.color.EVEN_BOX_COLOR : R.color.ODD_BOX_COLOR;


                // Each cell gets its row-major board index, e.g. row 2, col 4 gives 22.
                cells[r][c] = new Cell(context.getApplicationContext(), r * 9 + c, highlightColor, boxBackgroundColor);


                cells[r][c].setMask(masks[r][c]);

            }
        }


        for (int b = 0; b < 9; b++) {
            boxViews[b] = new BoxView();
            BoxCellAdapter boxCellAdapter = new BoxCellAdapter(b);
            boxViews[b].setAdapter(boxCellAdapter);
        }
        BoardAdapter boardAdapter = new BoardAdapter(boxViews);
        gridView.setAdapter(boardAdapter);
    }

    public void resetCandidates() {
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                if (!cell.isGiven()) {
                    cell.resetValue(0);
                }
            }
        }
    }


    public void updateCandidates() {
        // Indexed by digit 1-9, so the inner size is 10 and index 0 stays unused.
        boolean[][] rowMask =
                new boolean[9][10];
        boolean[][] colMask =
                new boolean[9][10];
        boolean[][] boxMask =
                new boolean[9][10];

        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                if (cells[r][c].isGiven()) {
                    int b = (r / 3) * 3 + (c / 3);
                    int n = cells[r][c].getNumber();
                    // Only givens restrict candidates here; numbers the player entered are not
                    // counted.
                    rowMask[r][n] = colMask[c][n] = boxMask[b][n] = true;
                }
            }
        }

        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                if (!cells[r][c].isGiven()) {
                    // Bits 1-9 set, bit 0 clear: every digit starts as a candidate.
                    int mask = 0b1111111110; // 1-9
                    int b = (r / 3) * 3 + (c / 3);
                    for (int n = 1; n <= 9; n++) {
                        if (rowMask[r][n] || colMask[c][n] || boxMask[b][n]) {
                            mask = mask & ~(1 << n); // flip nth bit to zero
                        }
                    }

                    cells[r][c].setMask(mask);
                }
            }
        }
    }


    public Cell getCell(int row, int col) {
        return cells[row][col];
    }

    public int[][] getMasks() {
        int[][] masks = new int[9][9];
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                masks[row][col] = cells[row][col].getMask();
            }
        }

        return masks;
    }


    public int[][] getNumbers() {
        int[][] numbers = new int[9][9];
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                numbers[row][col] = cells[row][col].getNumber();
            }
        }

        return numbers;
    }

    public Cell getSelectedCell() {
        return selectedCell;
    }


    /**
     * A peer is a cell that must have a different number from
     * this one because of Sudoku constraints. i.e. same row,
     * same column, and the nine cells in the same box.
     *
     * @param index the index of a cell that was selected
     */
    public void highlightPeers(int index) {
        int row = index / 9;
        int col = index % 9;
        int box = (row / 3) * 3 + (col / 3);

        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                int b = (r / 3) * 3 + (c / 3);
                if (r == row || c == col || b == box) {
                    cells[r][c].highlight();
                } else {
                    cells[r][c].unhighlight();
                }
            }
        }
    }

    /**
     * @return true only if every cell holds one number
     * and the numbers form a valid sudoku
     */
    public boolean isSolved() {
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                if (Integer.bitCount(cell.getMask()) != 1) {
                    return false;
                }
            }
        }
        return new PuzzleGenerator().isValidSolution(getNumbers());
    }


    /**
     * Request selection of the cell with the given index.
     *
     * @param i the cell's index on the board
     */
    public void selectCell(int i) {
        int row = i / 9;
        int col = i % 9;
        selectedCell = cells[row][col];
    }

    /**
     * Sets every cell to its number from the generated puzzle
     * (with the 0x400 flag cleared); cells that are not given
     * are shown in red.
     */
    public void resetToGiven() {
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {

                // Clears the flag so flagged cells show their solution digit, e.g. 0x405 becomes
                // 5.
                int number = givenNumbers[r][c] & ~0x400;
                Cell cell = cells[r][c];
                cell.setNumber(number);
                if (!cell.isGiven()) {
                    cell.setTextColor(Color.RED);
                    cell.setTextSize(Cell.TEXT_SIZE);
                }
            }
        }
    }

    /**
     * A single box (square grid of cells) on the board.
     * There are 9 boxes on the board.
     */
    public class BoxView extends GridView {

        public BoxView() {
            super(context);
            this.setVerticalSpacing(SudokuStyle.GRID_SPACING);
            this.setHorizontalSpacing(SudokuStyle.GRID_SPACING);
            this.setNumColumns(3);
            this.setGravity(Gravity.CENTER);
            this.setBackgroundResource(R.color.GRID_BACKGROUND_COLOR);
            BoxView.LayoutParams params = new BoxView.LayoutParams(
                    BoxView.LayoutParams.MATCH_PARENT,
                    SudokuStyle.BOX_HEIGHT);
            this.setLayoutParams(params);
        }
    }

    /**
     * An adapter for one box view. There is one BoxCellAdapter
     * for each box and it provides the three by three
     * arrangement of the cells it holds.
     */
    public class BoxCellAdapter extends BaseAdapter {
        private int boxIndex;

        public BoxCellAdapter(int box) {
            this.boxIndex = box;
        }

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Converts a box and position to board coordinates, e.g. box 5, pos 7 gives row 5, col
            // 7.
            int row = (boxIndex / 3) * 3 + (pos / 3);
            int col = (boxIndex % 3) * 3 + (pos % 3);
            // Returns the same Cell instance each time, so a cell belongs to exactly one box.
            return cells[row][col];
        }
    }

    /**
     * An adapter supplying the nine box views to the board grid.
     */
    public class BoardAdapter extends BaseAdapter {
        BoxView[] boxViews;

        public BoardAdapter(BoxView[] boxes) {
            this.boxViews = boxes;
        }

        @Override
        public int getCount() {
            return boxViews.length;
        }

        @Override
        public Object getItem(int position) {
            return boxViews[position];
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            return boxViews[pos];
        }
    }

}
