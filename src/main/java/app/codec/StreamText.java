/*
 * Reads a whole file stream as UTF-8 text into one String, copying it through a 4096-char buffer
 * until read returns -1.
 */
package app.codec;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

public final class StreamText {
    public static String readAll(FileInputStream input) throws IOException {
        // Closing this reader also closes the FileInputStream passed in, so callers must not reuse
        // it.
        try (InputStreamReader stream = new InputStreamReader(input, "UTF-8")) {
            try (StringWriter writer = new StringWriter()) {
                char[] buffer = new char[4096];
                while (true) {
                    int n = stream.read(buffer);
                    if (-1 == n) {
                        break;
                    }
                    writer.write(buffer, 0, n);
                }
                return writer.toString();
            }
        }
    }
}
