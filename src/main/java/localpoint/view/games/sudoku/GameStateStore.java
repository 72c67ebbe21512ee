/*
 * One row with a fixed id holds the whole game. save overwrites that row, and load hands it back
 * as ContentValues keyed by column name. GameActivity reads those keys ("status", "difficulty",
 * "gridString", and so on) directly.
 */
package localpoint.view.games.sudoku;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the sudoku game's state (GameState.toContentValues) as the single row of the SQLite
 * table game_state.
 */
public class GameStateStore extends SQLiteOpenHelper {
    private static final String TABLE = "game_state";

    public GameStateStore(Context context) {
        super(context, "sudoku.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys produced by toContentValues and the keys GameActivity
        // reads.
        db.execSQL("CREATE TABLE game_state (id INTEGER PRIMARY KEY, status INTEGER, difficulty INTEGER, "
                + "elapsedSeconds INTEGER, solutionString TEXT, gridString TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(GameState state) {
        ContentValues values = state.toContentValues();
        // Because the id is always 1, CONFLICT_REPLACE overwrites the previous game instead of
        // adding rows.
        values.put("id", 1);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved row, or null when no game was saved. */
    public ContentValues load() {
        // try-with-resources closes the cursor on both return paths.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?", new String[]{"1"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        }
    }
}
