/*
 * Reads the host app's version name through the package manager, using the context ReaderManager
 * keeps.
 */
package app;

import android.content.Context;
import android.content.pm.PackageManager;

import app.reader.ReaderManager;

public final class AppInfo {
    private AppInfo() {
    }

    /**
     * The host app's version name; "" when it can't be read.
     */
    public static String getVersion() {
        // ReaderManager.appContext must already be set, or the next call throws
        // NullPointerException.
        Context context = ReaderManager.appContext;
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A manifest without versionName gives null here, which is mapped to "" like a failed
            // lookup.
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
