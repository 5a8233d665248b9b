/*
 * Checks a device for signs of root. hasBinary looks for a named file in every directory from
 * RootUtils.getPaths, and hasRootManagementApp asks the PackageManager whether any given package
 * is installed. Both check all candidates instead of stopping at the first hit, so each match is
 * logged, and return true if any matched.
 */
package solleza;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.e_2;

import rootutil.RootUtils;

import java.io.File;
import java.util.ArrayList;

public final class RootDetector {
    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public static boolean hasBinary(String binaryName) {
        boolean found = false;
        for (String path : RootUtils.getPaths()) {
            String fullPath = e_2.m(path, binaryName);
            if (new File(path, binaryName).exists()) {
                StringBuilder sb = new StringBuilder(fullPath);
                sb.append(" binary detected!");
                RootUtils.logBinaryDetected();
                found = true;
            }
        }
        return found;
    }

    public final boolean hasRootManagementApp(ArrayList<String> packages) {
        PackageManager packageManager = this.context.getPackageManager();
        boolean found = false;
        for (String packageName : packages) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means it exists; an empty list returns false.
                packageManager.getPackageInfo(packageName, 0);
                StringBuilder sb = new StringBuilder(packageName);
                sb.append(" ROOT management app detected!");
                RootUtils.log(sb.toString());
                found = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return found;
    }
}
