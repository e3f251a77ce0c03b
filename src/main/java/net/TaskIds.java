/*
 * Holds the fixed int ids that each BaseTask receives at construction; ReadOverRequest, for
 * example, passes READ_OVER. The private constructor keeps the class from being instantiated.
 */
package net;

/**
 * Ids of the novel API server tasks.
 */
public final class TaskIds {
    public static final int SHELF_GET = 1518;
    public static final int SYNC_SHELF = 1519;
    public static final int CHANGE_SOURCE = 1520;
    public static final int USER_NAME = 1521;
    public static final int PIRATED_AD = 1522;
    public static final int PIRATED_BAR_AD_BANNER = 1523;
    public static final int READ_OVER = 1525;

    private TaskIds() {
    }
}
