package common;

/**
 * Holds the buy-free-ad auth info the host stores: the rule text and the remaining no-ad time.
 */
public final class AuthStore {

    public static final AuthStore instance = new AuthStore();

    /**
     * Null until the host stores one.
     */
    public AuthInfo authInfo;

    private AuthStore() {
    }

    public static class AuthInfo {
        public String ruleDesc;
        /**
         * Remaining no-ad time in seconds.
         */
        public long remainTime;
    }
}
