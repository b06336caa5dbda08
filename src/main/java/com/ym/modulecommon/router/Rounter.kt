package com.ym.modulecommon.router

import android.content.Intent
import android.net.Uri
import java.lang.reflect.Proxy

object Rounter {
    /**
     * Makes an implementation of a router api: each method returns Intent(ACTION_VIEW) for its
     * RounterUri, with every RounterParam argument as a query parameter under its key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(api: Class<T>): T {
        return Proxy.newProxyInstance(api.classLoader, arrayOf(api)) { _, method, args ->
            val builder = Uri.parse(method.getAnnotation(RounterUri::class.java)!!.value).buildUpon()
            method.parameterAnnotations.forEachIndexed { index, annotations ->
                annotations.filterIsInstance<RounterParam>().forEach {
                    builder.appendQueryParameter(it.value, args[index].toString())
                }
            }
            Intent(Intent.ACTION_VIEW, builder.build())
        } as T
    }
}
