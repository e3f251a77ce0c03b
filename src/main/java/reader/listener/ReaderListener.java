/*
 * Reader listener receiving events and context readiness, with initialize run at interface setup.
 */
package reader.listener;

import android.content.Context;

public interface ReaderListener {

    boolean initialized = initialize();

    void onEvent(String eventCode, String eventInfo);

    void onContextReady(Context context);

    static boolean initialize() {
        new NoOpReaderListener();
        return true;
    }
}
