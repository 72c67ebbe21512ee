/*
 * Adds the execution half of SupportSQLiteStatement to the bind adapter: each execute or
 * simple-query call goes straight to a platform SQLiteStatement, whose parameters were bound
 * through the inherited methods.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter to execute SQL statements using SQLiteStatement.
 */
public final class SqliteStatementAdapter extends SqliteProgramAdapter
        implements SupportSQLiteStatement {

    /**
     * Same object the superclass holds as its SQLiteProgram, kept here with its statement type so
     * execution calls need no cast.
     */
    private final SQLiteStatement statement;

    public SqliteStatementAdapter(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
