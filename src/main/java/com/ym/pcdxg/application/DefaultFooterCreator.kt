/*
 * Supplies SmartRefreshLayout's default footer: a ClassicsFooter with its drawables sized to 20.
 * BaseApplication registers it once from its companion initializer.
 */
package com.ym.pcdxg.application

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

internal object DefaultFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
        return ClassicsFooter(context).apply {
            //指定为经典Footer
            setDrawableSize(20f)
        }
    }
}
