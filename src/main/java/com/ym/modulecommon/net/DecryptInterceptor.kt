package com.ym.modulecommon.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The server's encryption is not known from this app's files, so each response is handed on as it
 * comes.
 */
class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
