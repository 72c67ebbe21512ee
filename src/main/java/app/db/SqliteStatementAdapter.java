package app.db;

import android.database.sqlite.SQLiteStatement;

import w0.k_2;

/**
 * Adapter to execute SQL statements using SQLiteStatement.
 */
public final class SqliteStatementAdapter extends SqliteProgramAdapter
        implements k_2 {

    /**
     * Same object as the superclass program, kept with its statement type so the execute calls
     * need no cast.
     */
    private final SQLiteStatement statement;

    public SqliteStatementAdapter(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    /**
     * Returns the number of rows changed by an UPDATE or DELETE.
     */
    @Override
    public int H() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the row ID of the inserted row, or -1 if the insert failed.
     */
    @Override
    public long K0() {
        return statement.executeInsert();
    }
}
