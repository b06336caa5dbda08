package com.ym.modulecommon.news.entity

/**
 * The server's answer for the news task; currentNews and nextNews carry the same fields.
 */
data class AdNewsWebEntity(
    val currentNews: AdNewsWebEntity? = null,
    val nextNews: AdNewsWebEntity? = null,
    var newsUrl: String? = null,
    val status: Int? = null,//1 进行中 2完成
    val urlStatus: Int? = null,
    val countDown: Int? = null,
    val completeNum: Int? = null,
    val browseNum: Int? = null,
)
