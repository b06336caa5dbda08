package com.ym.library.net

/**
 * Every answer of the app's server: code 200 is success, any other carries its reason in msg.
 */
data class Response<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
)
