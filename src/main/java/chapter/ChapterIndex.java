package chapter;

/**
 * The book's chapters, and where their pages start.
 */
public class ChapterIndex {
    public ChapterList chapters;

    public int getPageCount(int chapter) {
        ChapterItem item = itemAt(chapter);
        return item == null ? 0 : item.pageStarts.length;
    }

    /**
     * Start of page pos in the chapter; pos past the end gives the last page.
     */
    public String getRange(int chapter, int pos) {
        int[] starts = itemAt(chapter).pageStarts;
        return formatRange(starts[Math.min(pos, starts.length - 1)], 0, 0);
    }

    /**
     * A text position: paragraph, element and character.
     */
    public static String formatRange(int paragraph, int element, int charIndex) {
        return paragraph + ":" + element + ":" + charIndex;
    }

    public ChapterItem itemAt(int chapter) {
        if (chapters == null || chapter < 0 || chapter >= chapters.items.size()) {
            return null;
        }
        return chapters.getItem(chapter);
    }
}
