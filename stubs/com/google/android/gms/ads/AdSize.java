/* Stand-in for Google Mobile Ads (ad services are not rebuilt): banner heights in dp. */
package com.google.android.gms.ads;

/**
 * Heights only; the SDK's AdSize also has a width, 320 for BANNER and 300 for MEDIUM_RECTANGLE.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
