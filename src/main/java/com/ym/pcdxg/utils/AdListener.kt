package com.ym.pcdxg.utils

/**
 * Callback contract for an ad's close, show and load-failure events, with no arguments.
 */
interface AdListener {

    /**
     * 广告关闭
     */
    fun onClose()

    /**
     * 广告显示
     */
    fun onShow()

    /**
     * 广告加载错误
     */
    fun onError()
}
