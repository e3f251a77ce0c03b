/*
 * Chapters in book order; getItem throws IndexOutOfBoundsException outside 0 to size-1.
 */
package chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterList {
    public final List<ChapterItem> items = new ArrayList<>();

    public ChapterItem getItem(int index) {
        return items.get(index);
    }
}
