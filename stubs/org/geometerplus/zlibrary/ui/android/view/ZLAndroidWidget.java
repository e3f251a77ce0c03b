package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.widget.TextView;

import shift.ShiftViewController;

/**
 * Stand-in for the reading engine's page widget: shows the page's text and holds the shift
 * controller it is given.
 */
public class ZLAndroidWidget extends TextView {
    private final ShiftViewController shiftViewController;

    public ZLAndroidWidget(Context context, ShiftViewController shiftViewController) {
        super(context);
        this.shiftViewController = shiftViewController;
    }

    public ShiftViewController getShiftViewController() {
        return shiftViewController;
    }
}
