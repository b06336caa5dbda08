package com.ym.library.net

import com.ym.library.module.UserInfoEntity
import com.ym.library.module.VersionEntity
import com.ym.modulecommon.net.NetConfig
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The library's server calls, on NetConfig.BASE_FEED_URL as it stands when first used.
 */
object ApiClient {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()
    }

    fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

    fun getUserApi(): UserApi {
        return create(UserApi::class.java)
    }

    fun getHomeDataApi(): HomeDataApi {
        return create(HomeDataApi::class.java)
    }

    interface UserApi {
        @POST(NetUrlConfig.User.URL_DEVEICE_LOGIN_)
        fun deveiceLogin(): Observable<Response<UserInfoEntity>>

        @GET(NetUrlConfig.Mining.URL_REPORTING)
        fun videoReport(): Observable<Response<String>>

        @GET
        fun webApiGet(@Url url: String): Observable<retrofit2.Response<ResponseBody>>

        @POST
        fun webApiPost(@Url url: String): Observable<retrofit2.Response<ResponseBody>>
    }

    interface HomeDataApi {
        @GET
        fun initNovel(
            @Url url: String,
            @Query("md5") md5: String,
            @Query("archType") archType: String
        ): Observable<Response<NovelInitEntity>>

        @GET(NetUrlConfig.Main.URL_VERSION)
        fun getVersion(): Observable<Response<VersionEntity>>
    }
}
