/*
 * A Writer that sends text to Log.d under a fixed tag, one line at a time. Characters are buffered
 * until a newline arrives, then the buffered line is logged and cleared. flush and close log any
 * partial line that is left.
 */
package util.log;

import android.util.Log;

import java.io.Writer;

@Deprecated
public class LogWriter extends Writer {
    private final String tag;
    private StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    private void logPending() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            this.buffer.delete(0, this.buffer.length());
        }

    }

    @Override
    public void close() {
        this.logPending();
    }

    @Override
    public void flush() {
        this.logPending();
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        for(int i = 0; i < count; ++i) {
            char c;
            // The newline itself is never buffered, and an empty buffer logs nothing. For example,
            // "a\n\nb" logs "a" once and keeps "b" pending.
            if ((c = chars[offset + i]) == '\n') {
                this.logPending();
            } else {
                this.buffer.append(c);
            }
        }

    }
}
