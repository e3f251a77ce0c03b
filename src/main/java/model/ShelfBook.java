/*
 * Holds one cloud shelf book as BookParser builds it from an answer item; the sixteen constructor
 * arguments fill final fields, while extraInfo, hijackChapterId and tag stay open for later
 * assignment.
 */
package model;

/**
 * A book on the cloud shelf. Times are in ms.
 */
public class ShelfBook {
    public final long gid;
    public final String author;
    public final String newChapterName;
    public final long updateTime;
    public final String bookName;
    /**
     * BookParser falls back to 1 when content_type does not parse.
     */
    public final int contentType;
    public final String coverUrl;
    /**
     * BookParser turns the answer's seconds into ms, so 1500 becomes 1500000.
     */
    public final long lastReadTime;
    public final int hasNew;
    /**
     * BookParser fills this with this device's id, not a value from the item.
     */
    public final String fromImei;
    public final String operateStatus;
    public final long operateTime;
    public final String lastChapterId;
    /**
     * -1 when the answer's text does not parse.
     */
    public final float chapterProgress;
    /**
     * Built by ChapterProgress.fromIndex, so chapter index 12 gives "0:12_0".
     */
    public final String progressInfo;
    public final String lastModifyTime;
    public String extraInfo;
    public String hijackChapterId;
    public String tag;

    public ShelfBook(long gid, String author, String newChapterName, long updateTime,
            String bookName, int contentType, String coverUrl, long lastReadTime, int hasNew,
            String fromImei, String operateStatus, long operateTime, String lastChapterId,
            float chapterProgress, String progressInfo, String lastModifyTime) {
        this.gid = gid;
        this.author = author;
        this.newChapterName = newChapterName;
        this.updateTime = updateTime;
        this.bookName = bookName;
        this.contentType = contentType;
        this.coverUrl = coverUrl;
        this.lastReadTime = lastReadTime;
        this.hasNew = hasNew;
        this.fromImei = fromImei;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.lastChapterId = lastChapterId;
        this.chapterProgress = chapterProgress;
        this.progressInfo = progressInfo;
        this.lastModifyTime = lastModifyTime;
    }
}
