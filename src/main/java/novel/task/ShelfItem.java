/*
 * Per-book sync input: gid, chapter id and progress text, each empty by default.
 */
package novel.task;

public class ShelfItem {
    public String gid = "";
    public String chapterId = "";
    public String progressInfo = "";
}
