package com.ym.library.module

data class VersionEntity(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val content: String? = null,//更新说明
    val url: String? = null,//APK 下载地址
)
