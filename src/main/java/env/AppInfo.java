package env;

/**
 * Facts about the app that need no context.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /**
     * The manifest's package, which holds the reader activities; the flag asks for the
     * application's package, the only one there is here.
     */
    public static String getPackageName(boolean application) {
        return com.example.novelaarmerge.R.class.getPackage().getName();
    }
}
