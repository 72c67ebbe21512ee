/*
 * Forwards each bind, clear and close call of the androidx SupportSQLiteProgram interface
 * unchanged to a wrapped platform SQLiteProgram, so code written against the support interface
 * drives a native program. SqliteStatementAdapter builds on this class to add statement execution.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Adapter implementation to bind values to a SQLiteProgram.
 */
public class SqliteProgramAdapter implements SupportSQLiteProgram {
    /**
     * Receives every bind call; indexes pass through as given, so they follow SQLite's 1-based
     * parameter numbering.
     */
    private final SQLiteProgram program;

    public SqliteProgramAdapter(SQLiteProgram delegate) {
        this.program = delegate;
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }
}
