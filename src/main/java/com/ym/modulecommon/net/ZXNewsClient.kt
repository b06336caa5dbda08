/*
 * Retrofit calls for the news-reading task. Each call sends newsId and type as query parameters
 * and answers with an Observable of the wrapped AdNewsWebEntity.
 */
package com.ym.modulecommon.net

import com.ym.library.net.ApiClient
import com.ym.library.net.NetUrlConfig
import com.ym.library.net.Response
import com.ym.modulecommon.news.entity.AdNewsWebEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

object ZXNewsClient {
    fun getAdApi(): AdNewsApi {
        return ApiClient.create(AdNewsApi::class.java)
    }

    interface AdNewsApi {
        @GET(NetUrlConfig.News.URL_NEW_TYPE_AWARD_DATA)
        fun getNewsStatus(@Query("newsId") newsId: Int, @Query("type") type: Int): Observable<Response<AdNewsWebEntity?>>

        /**
         * Also sends the page url, which Retrofit URL-encodes as a query value.
         */
        @GET(NetUrlConfig.News.URL_NEW_TYPE_ADD_COIN)
        fun getNewsUpdateProgress(
            @Query("newsId") newsId: Int,
            @Query("type") type: Int,
            @Query("url") url: String
        ): Observable<Response<AdNewsWebEntity?>>
    }
}
