/*
 * Works out two paths once, when the class loads: the app files directory with a trailing
 * separator, and a library file inside it.
 */
package app.storage;

import app.util.AnnotationUtils;
import app.util.FileUtils;

import java.io.File;

public final class StoragePaths {

    public static final String appDir =
        FileUtils.absolutePath(AnnotationUtils.getFilesDir()) + File.separator;

    /**
     * Repeats the directory lookup rather than reusing appDir, then adds the file name.
     */
    public static final String libPath =
        FileUtils.absolutePath(AnnotationUtils.getFilesDir()) + File.separator + "libVdr.so";
}
