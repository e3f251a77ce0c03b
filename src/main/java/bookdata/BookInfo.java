package bookdata;

/**
 * A book as the last page knows it: its gid and the extra info sent with the read-over report.
 */
public class BookInfo {
    public String gid;
    public String extraInfo;

    public BookInfo(String gid, String extraInfo) {
        this.gid = gid;
        this.extraInfo = extraInfo;
    }
}
