package com.sjm.sjmsdk.ad;

/**
 * Stand-in for the ad SDK's error: a code and a message.
 */
public class SjmAdError {
    public final int errorCode;
    public final String errorMsg;

    public SjmAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
