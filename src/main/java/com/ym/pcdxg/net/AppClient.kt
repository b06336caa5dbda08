/*
 * Builds the one OkHttp client and Retrofit instance for the feed API and exposes the IAppApi
 * service made from them. Each request passes through the interceptors in the order they are
 * added: body logging, query parameters, headers, then DecryptInterceptor. Kotlin runs the two
 * init blocks in textual order, so the client exists before Retrofit is built with it. appApi is
 * lazy, so it is created on first use, after both are set.
 */
package com.ym.pcdxg.net

import android.text.TextUtils
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.net.DecryptInterceptor
import com.ym.modulecommon.net.NetConfig
import com.ym.modulecommon.utils.AdPreference
import com.ym.library.utils.PhoneUtils
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AppClient {

    private val logInterceptor = HttpLoggingInterceptor()

    /**
     * Requests whose full URL contains "yilan" go on unchanged; for all others PhoneUtils.addParam
     * writes into a copy of the URL builder, and the request is sent with the rebuilt URL.
     */
    private val paramsInterceptor = Interceptor { chain ->
        val request = chain.request()
        val builder: HttpUrl.Builder = request.url().newBuilder()
        val response: Response
        if (request.url().toString().contains("yilan")) {
            response = chain.proceed(request.newBuilder().build())
        } else {
            PhoneUtils.addParam(request, builder)
            // 设置参数后处理
            response = chain.proceed(request.newBuilder().url(builder.build()).build())
        }
        response
    }

    private val headInterceptor = Interceptor { chain ->
        val original = chain.request()
        val builder: Request.Builder = original.newBuilder()
        builder.addHeader("aid", AdPreference.getAndroidId())
        builder.addHeader("env", AdConstant.param.env)
        if (!TextUtils.isEmpty(AdPreference.getUserAgent())) {
            builder.addHeader("web-user-agent", AdPreference.getUserAgent())
            // Removing before adding leaves a single User-Agent value, since addHeader alone would
            // append a second one.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", AdPreference.getUserAgent())
        }
        val request: Request = builder.build()
        chain.proceed(request)
    }

    val appApi: IAppApi by lazy {
        retrofit.create(IAppApi::class.java)
    }

    private val httpClient: OkHttpClient

    init {
        httpClient = OkHttpClient.Builder()
            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(paramsInterceptor)
            .addInterceptor(headInterceptor)
            .addInterceptor(DecryptInterceptor())
            .build()
    }

    private val retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder().client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()
    }
}
