/*
 * Copies files into content URIs and picks file names that don't clash with files already in a
 * directory.
 */
package app.analytics;

import android.content.ContentResolver;
import android.net.Uri;

import app.util.BaseUtil;
import app.util.Logger;
import app.util.LoggerHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil extends BaseUtil {
    static {
        Logger.forClass(FileUtil.class);
    }

    public static void copyFileToUri(ContentResolver resolver, File file, Uri uri) throws IOException {
        InputStream is = null;
        OutputStream os = null;

        try {
            is = new FileInputStream(file);
            os = resolver.openOutputStream(uri);

            Logger log = LoggerHolder.log;
            byte[] buf = new byte[1024 * 4];

            // Copies 4 KiB at a time until read returns -1; the finally block closes whichever
            // streams were opened, even if a write throws.
            for (; ; ) {
                int n = is.read(buf);

                if (n == -1) {
                    break;
                }

                os.write(buf, 0, n);
            }
        } finally {
            if (is != null) {
                is.close();
            }

            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * fileName needs a dot, since a lastIndexOf result of -1 would make substring(0, -1) throw;
     * splitting at the last dot gives archive.tar.gz the extension .gz.
     */
    public static File uniqueFile(File baseDir, String fileName) {
        int splitPos = fileName.lastIndexOf(".");

        // test.png => "test", ".png"
        String name = fileName.substring(0, splitPos);
        String ext = fileName.substring(splitPos);

        File file = new File(baseDir, fileName);
        int num = 1;

        // If report.pdf and report (1).pdf both exist, this tries (1), then (2), and returns
        // report (2).pdf.
        while (file.exists()) {
            // test (1).png => "test", " (1)", ".png"
            file = new File(baseDir, name + " (" + num + ")" + ext);
            ++num;
        }

        return file;
    }
}
