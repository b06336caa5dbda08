/*
 * Sets up AppliContext and copies the package name into AdConstant.param at process start, before
 * any activity reads them.
 */
package com.ym.modulecommon.base

import android.app.Application
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.AppliContext

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppliContext.init(this)
        AdConstant.param.mPacketName = packageName
    }
}
