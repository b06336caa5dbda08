// Stand-in for the ad layer's ad size, in dp.
package com.ym.admodule.config;

public class ZXADSizeConfig {
    public final int width;
    public final int height;

    public ZXADSizeConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
