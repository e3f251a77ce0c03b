package base;

import android.app.DialogFragment;
import android.content.Context;

/**
 * Base of the buy-free-ad dialogs, on the platform DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The context of the attached fragment; throws while it is not attached.
     */
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
