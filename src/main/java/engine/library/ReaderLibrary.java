package engine.library;

import engine.activity.ReaderActivity;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * The engine's library for this app: knows the reader activity in front.
 */
public final class ReaderLibrary extends ZLibrary {
    private ReaderActivity activity;

    public ReaderActivity getActivity() {
        return activity;
    }

    /**
     * Makes the library on first use.
     */
    public static void setActivity(ReaderActivity activity) {
        ZLibrary library = Instance();
        (library instanceof ReaderLibrary ? (ReaderLibrary) library : new ReaderLibrary()).activity = activity;
    }
}
