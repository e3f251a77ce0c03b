package com.sjm.sjmsdk.ad;

/**
 * Stand-in for the ad SDK's ad size, in pixels.
 */
public class SjmSize {
    private final int width;
    private final int height;

    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
