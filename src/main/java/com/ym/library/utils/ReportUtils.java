package com.ym.library.utils;

import java.util.Random;

public class ReportUtils {
    private static final Random RANDOM = new Random();

    /**
     * A random number from 0 up to, not including, bound.
     */
    public static int getRandom(int bound) {
        return RANDOM.nextInt(bound);
    }
}
