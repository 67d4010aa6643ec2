package com.quanorio.klineindex;

/**
 * The volume bars with their 5- and 10-bar averages.
 */
public class VOLUME {

    public final float[] volume;
    public final float[] ma5;
    public final float[] ma10;

    public VOLUME(float[] volume) {
        this.volume = volume;
        ma5 = IndexMath.ma(volume, 5);
        ma10 = IndexMath.ma(volume, 10);
    }
}
