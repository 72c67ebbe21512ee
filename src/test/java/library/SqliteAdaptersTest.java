/*
 * Runs SqliteStatementAdapter against an in-memory SQLite database under Robolectric. The test
 * compiles insert, update, delete and query statements and binds each value type through the
 * adapter. It then checks the row ids, the affected-row counts and the single values that the
 * adapter passes back.
 */
package library;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.SqliteStatementAdapter;

/** app.db: statements bound and run through the adapters on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqliteAdaptersTest {
    @Test
    public void statementsAreBoundAndExecuted() {
        // SQLiteDatabase.create gives an in-memory database, so every run starts with an empty
        // table t and leaves nothing on disk.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY, name TEXT, score REAL, data BLOB)");
        SqliteStatementAdapter insert = new SqliteStatementAdapter(db.compileStatement("INSERT INTO t (name, score, data) VALUES (?, ?, ?)"));
        insert.bindString(1, "a");
        insert.bindDouble(2, 1.5);
        insert.bindBlob(3, new byte[] {1, 2});
        // Row ids in the fresh table start at 1, so the first insert returns 1 and the second
        // returns 2.
        assertEquals(1, insert.executeInsert());
        // clearBindings drops all three earlier values, so data stays unbound, and therefore NULL,
        // in the second row; the count query below depends on that.
        insert.clearBindings();
        insert.bindString(1, "b");
        insert.bindNull(2);
        assertEquals(2, insert.executeInsert());
        insert.close();

        SqliteStatementAdapter update = new SqliteStatementAdapter(db.compileStatement("UPDATE t SET score = ? WHERE score IS NULL OR score < ?"));
        update.bindDouble(1, 9);
        update.bindLong(2, 5);
        // Both rows match: row b has a NULL score and row a has 1.5, which is below 5, so two rows
        // get the score 9.
        assertEquals(2, update.executeUpdateDelete());

        SqliteStatementAdapter count = new SqliteStatementAdapter(db.compileStatement("SELECT count(*) FROM t WHERE score = 9 AND data IS NULL"));
        // Both rows now have score 9, but only row b has no blob, so the count is 1.
        assertEquals(1, count.simpleQueryForLong());
        SqliteStatementAdapter name = new SqliteStatementAdapter(db.compileStatement("SELECT name FROM t WHERE length(data) = ?"));
        name.bindLong(1, 2);
        // The two-byte blob {1, 2} has length 2, so the bound 2 selects row a.
        assertEquals("a", name.simpleQueryForString());
        new SqliteStatementAdapter(db.compileStatement("DELETE FROM t")).execute();
        // The same compiled count statement runs a second time after the delete and now counts 0,
        // so one statement can be queried again.
        assertEquals(0, count.simpleQueryForLong());
        db.close();
    }
}
