package ids;

public final class GidUtils {
    private GidUtils() {
    }

    /**
     * The book id a gid string names; throws NumberFormatException when it names none.
     */
    public static long parseGid(String gid) {
        return Long.parseLong(gid.trim());
    }
}
