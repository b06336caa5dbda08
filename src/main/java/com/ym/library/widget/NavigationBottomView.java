/*
 * A LinearLayout for a bottom tab bar that holds no tab state of its own; selection, listener,
 * background mode and badge counts are all forwarded to static methods of BottomNavigationHelper.
 */
package com.ym.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavigationBottomView extends LinearLayout {

    public NavigationBottomView(Context context) {
        super(context);
        initView();
    }

    public NavigationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
    }


    public NavigationBottomView setTabSelectedListener(OnTabSelectedListener listener) {
        BottomNavigationHelper.setTabSelectedListener(listener);
        return this;
    }

    /**
     * Clears the helper state and the child views before rebuilding, so calling this again does
     * not stack duplicate items.
     */
    public void setItemData(){
        BottomNavigationHelper.clear();
        removeAllViews();
        createItemView();
    }
    public int getSelectId() {
        return BottomNavigationHelper.getSelectedId();
    }

    private void createItemView() {
    }

    /**
     * 选择某个tab
     *
     * @param index
     */
    public void selectTabInternal(int index) {
        BottomNavigationHelper.selectTabInternal(index);
    }

    public void setBgMode(String mode){
        BottomNavigationHelper.switchMode(mode);
    }

    /**
     * 设置统计数
     *
     * @param num
     */
    public void setBottomTvNum(int num,int index) {
        // The arguments are passed to the helper in swapped order, index first and then num.
        BottomNavigationHelper.setBottomTaskNum(index,num);

    }

    /**
     * 回调接口
     *
     *
     */
    public interface OnTabSelectedListener {

        /**
         * Receives the position of the tab that was selected.
         */
        void onTabSelected(int position);
    }

}
