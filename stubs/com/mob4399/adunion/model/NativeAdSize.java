// Stand-in for the 4399 ad SDK (ad service): the size asked for a native ad, width in dp.
package com.mob4399.adunion.model;

public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
