/*
 * Keeps a context and a string resource id until show is called. show then builds a platform Toast
 * and uses the flag to choose the long or short duration.
 */
package ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast with a string resource.
 */
public final class NovelToast {
    private final Context context;
    private final int resId;

    private NovelToast(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public static NovelToast makeText(Context context, int resId) {
        return new NovelToast(context, resId);
    }

    public void show(boolean longDuration) {
        Toast.makeText(context, resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
