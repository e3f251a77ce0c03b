/*
 * Finds the reader that is open now. It gives the open book's id, type and URL as JSON from the
 * host singleton, and it gives the current reader activity narrowed to one of two activity types.
 * Each lookup returns null when no matching reader is open.
 */
package util;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import core.ReaderHost;

import engine.activity.ReaderActivity;
import engine.host.ReaderHostImpl;
import engine.library.ReaderLibrary;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReaderUtils {
    private ReaderUtils() {
    }

    /**
     * The open book as {"id", "type", "url"}; null when no reader is open.
     */
    public static JSONObject getBookInfoJson() {
        // The cast assumes that the host singleton, when it is set, is a ReaderHostImpl.
        ReaderHostImpl host = (ReaderHostImpl) ReaderHost.instance;
        if (host == null) {
            return null;
        }
        try {
            return new JSONObject().put("id", host.getBookId()).put("type", host.bookInfo.type)
                    .put("url", host.bookUrl);
        } catch (JSONException e) {
            // put throws only for values JSON cannot hold, such as a non-finite number; the caller
            // then gets the same null as when no reader is open.
            return null;
        }
    }

    public static LiteReaderActivity getLiteReaderActivity() {
        ReaderActivity activity = currentActivity();
        return activity instanceof LiteReaderActivity ? (LiteReaderActivity) activity : null;
    }

    public static FBReader getFbReader() {
        ReaderActivity activity = currentActivity();
        return activity instanceof FBReader ? (FBReader) activity : null;
    }

    /**
     * Both getters rely on this helper. The activity comes from the ZLibrary singleton only when
     * that singleton is a ReaderLibrary, and is null otherwise. instanceof is false for null, so
     * both getters then return null.
     */
    private static ReaderActivity currentActivity() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof ReaderLibrary ? ((ReaderLibrary) library).getActivity() : null;
    }
}
