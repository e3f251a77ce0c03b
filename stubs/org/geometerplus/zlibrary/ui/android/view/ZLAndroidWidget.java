package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import chapter.ChapterItem;

import java.util.Arrays;
import java.util.List;

import shift.ShiftViewController;

/**
 * Stand-in for the reading engine's page widget: lays each chapter's text into pages of a fixed
 * number of paragraphs (lines), shows the text of the current page and holds the shift
 * controller it is given.
 */
public class ZLAndroidWidget extends TextView {
    public static final int PARAGRAPHS_PER_PAGE = 5;
    private final ShiftViewController shiftViewController;

    public ZLAndroidWidget(Context context, ShiftViewController shiftViewController) {
        super(context);
        this.shiftViewController = shiftViewController;
    }

    public ShiftViewController getShiftViewController() {
        return shiftViewController;
    }

    /**
     * Sets where each page of the chapters starts; a chapter without text has no pages.
     */
    public void layoutPages(List<ChapterItem> chapters) {
        for (ChapterItem item : chapters) {
            if (item != null && item.text != null) {
                int paragraphs = item.text.split("\n", -1).length;
                item.pageStarts = new int[(paragraphs + PARAGRAPHS_PER_PAGE - 1) / PARAGRAPHS_PER_PAGE];
                for (int page = 0; page < item.pageStarts.length; page++) {
                    item.pageStarts[page] = page * PARAGRAPHS_PER_PAGE;
                }
            }
        }
    }

    /**
     * Shows the page of the chapter that starts at the range's paragraph; nothing without text.
     */
    public void showPage(ChapterItem item, String range) {
        if (item == null || item.text == null || TextUtils.isEmpty(range)) {
            setText("");
            return;
        }
        String[] paragraphs = item.text.split("\n", -1);
        int start = Math.min(Integer.parseInt(range.split(":")[0]), paragraphs.length);
        int end = Math.min(start + PARAGRAPHS_PER_PAGE, paragraphs.length);
        setText(TextUtils.join("\n", Arrays.copyOfRange(paragraphs, start, end)));
    }
}
