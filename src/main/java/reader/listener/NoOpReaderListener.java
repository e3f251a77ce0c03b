/*
 * ReaderListener whose callbacks all ignore their arguments and return immediately.
 */
package reader.listener;

import android.content.Context;

public final class NoOpReaderListener implements ReaderListener {

    @Override
    public void onContextReady(Context context) {
        // do nothing
    }

    @Override
    public void onEvent(String eventCode, String eventInfo) {
        // do nothing
    }
}
