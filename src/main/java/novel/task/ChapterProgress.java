package novel.task;

/**
 * The reading progress text of a shelf book; its chapter index sits between the first ':' and
 * the first '_', where SyncShelfTask reads it back.
 */
public final class ChapterProgress {
    private ChapterProgress() {
    }

    public static String fromIndex(long chapterIndex) {
        return "0:" + chapterIndex + "_0";
    }
}
