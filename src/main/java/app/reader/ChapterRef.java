package app.reader;

/**
 * Server reference of a chapter; its cid wins over the one in the chapter's json.
 */
public class ChapterRef {
    public String cid;
}
