package com.ym.library.widget;

import android.util.SparseIntArray;

/**
 * The state that every NavigationBottomView shares: the tab listener, the selected tab, the counts
 * per tab and the background mode.
 */
public class BottomNavigationHelper {
    private static NavigationBottomView.OnTabSelectedListener sListener;
    private static int sSelectedId = 0;
    private static final SparseIntArray sTaskNums = new SparseIntArray();
    private static String sMode;

    public static void setTabSelectedListener(NavigationBottomView.OnTabSelectedListener listener) {
        sListener = listener;
    }

    public static int getSelectedId() {
        return sSelectedId;
    }

    /**
     * Selects the tab and tells the listener.
     */
    public static void selectTabInternal(int index) {
        sSelectedId = index;
        if (sListener != null) {
            sListener.onTabSelected(index);
        }
    }

    public static void setBottomTaskNum(int index, int num) {
        sTaskNums.put(index, num);
    }

    public static void switchMode(String mode) {
        sMode = mode;
    }

    /**
     * Drops the selection, the counts and the mode; the listener stays.
     */
    public static void clear() {
        sSelectedId = 0;
        sTaskNums.clear();
        sMode = null;
    }
}
