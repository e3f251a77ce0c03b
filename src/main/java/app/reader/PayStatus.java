/*
 * Lists the three payment-restriction states, DEFAULT, NOT_LOGIN and NOT_PAY, that
 * ReaderCallback.createPayClickListener receives.
 */
package app.reader;

/**
 * 付费限制状态
 */
public enum PayStatus {
    DEFAULT,
    NOT_LOGIN,
    NOT_PAY
}
