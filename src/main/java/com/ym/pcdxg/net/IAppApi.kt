/*
 * Declares the Retrofit endpoints for home info, ad watching, a video award call and two WeChat
 * login routes, each relative to the base URL set in AppClient. Every method returns an RxJava
 * Observable of the shared Response wrapper, and the request is only sent when that Observable is
 * subscribed.
 */
package com.ym.pcdxg.net

import com.ym.library.module.DoubleCoinEntity
import com.ym.library.module.UserInfoEntity
import com.ym.library.net.Response
import com.ym.pcdxg.entity.HomeInfoEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IAppApi {

    /**
     * 获取首页信息
     */
    @GET("app/v1/watermelon/info")
    fun getHomeInfo(): Observable<Response<HomeInfoEntity>>

    /**
     * 看广告
     */
    @GET("app/v1/answer/watchAds")
    fun watchAds(@Query("type") type: Int): Observable<Response<HomeInfoEntity>>


    /**
     * @param sid   激励视频
     * 看视频
     */
    @POST("app/v3/common/award/multiple")
    fun lookVideoMutil(@Query("sid") sid: String): Observable<Response<DoubleCoinEntity>>


    /**
     * @param accessToken  微信的access_token
     * @param openid
     * 微信登陆
     */
    @POST("app/v1/auth/wxLogin")
    fun wxLogin(
        @Query("accessToken") accessToken: String,
        @Query("openid") openid: String,
    ): Observable<Response<UserInfoEntity>>


    /**
     * @param accessToken  微信的access_token
     * @param openid //微信的openId
     * @param unioinid //微信的unionId
     * 微信登陆
     */
    @POST("app/v1/auth/wxLogintest")
    fun wxtestLogin(
        @Query("accessToken") accessToken: String,
        @Query("openid") openid: String,
        @Query("unioinid") unioinid: String,
    ): Observable<Response<UserInfoEntity>>






}
