/*
 * Copies what a readable channel yields into a file channel, forces the file's content to storage,
 * then closes both channels even if the copy throws. On SDK 23 or lower it moves 4096-byte chunks
 * through stream wrappers; above that it uses FileChannel.transferFrom.
 */
package streams;

import android.annotation.SuppressLint;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public final class ChannelCopy {

    @SuppressLint({"LambdaLast"})
    public static final void copy(ReadableByteChannel input, FileChannel output) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        try {
            // API 23 and below copy through streams, newer versions transfer directly
            if (Build.VERSION.SDK_INT <= 23) {
                InputStream inputStream = Channels.newInputStream(input);
                OutputStream outputStream = Channels.newOutputStream(output);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    // InputStream.read returns -1 at end of stream, which ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } else {
                // Writes from file position 0 whatever the output's current position;
                // Long.MAX_VALUE is only an upper bound on bytes moved.
                output.transferFrom(input, 0L, Long.MAX_VALUE);
            }
            // Passing false forces the file's content but not its metadata.
            output.force(false);
        } finally {
            // Both channels are closed here, so callers cannot reuse either one after copy returns
            // or throws.
            input.close();
            output.close();
        }
    }
}
