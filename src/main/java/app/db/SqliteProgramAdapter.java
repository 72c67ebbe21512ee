package app.db;

import android.database.sqlite.SQLiteProgram;

import w0.i_2;

/**
 * Adapter implementation to bind values to a SQLiteProgram.
 */
public class SqliteProgramAdapter implements i_2 {
    /**
     * Every bind and close call is passed straight to this program; the adapter adds no state or
     * checks of its own.
     */
    private final SQLiteProgram program;

    /**
     * Keeps the given program as is; ownership passes here, since close() closes it.
     */
    public SqliteProgramAdapter(SQLiteProgram delegate) {
        this.program = delegate;
    }

    /**
     * SQLiteProgram bind indexes are 1-based, so the first placeholder is index 1 in every bind
     * method below.
     */
    @Override
    public void A(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void D0(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    /**
     * Binds SQL NULL; this is the only way to bind null, as bindString and bindBlob reject a null
     * value.
     */
    @Override
    public void R(int index) {
        program.bindNull(index);
    }

    @Override
    public void T(int index, double value) {
        program.bindDouble(index, value);
    }

    /**
     * Closing releases the underlying program; the adapter must not be bound or run after this.
     */
    @Override
    public void close() {
        program.close();
    }

    @Override
    public void u0(int index, long value) {
        program.bindLong(index, value);
    }
}
