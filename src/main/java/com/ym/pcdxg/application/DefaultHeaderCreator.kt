/*
 * Supplies SmartRefreshLayout's default header. Each call first sets the layout's primary colors
 * to color_E9FFFB and black, then returns a plain ClassicsHeader. BaseApplication registers it
 * from its companion initializer.
 */
package com.ym.pcdxg.application

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.ym.pcdxg.R

internal object DefaultHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
        //指定为经典Header
        //主题颜色
        layout.setPrimaryColorsId(R.color.color_E9FFFB, android.R.color.black)

        return ClassicsHeader(context)
    }
}
