package com.ym.library.module

data class UserInfoEntity(
    val uid: String? = null,
    val token: String? = null,
    val age: String? = null,
    val sex: String? = null,//1 男
    val weight: String? = null,
    val height: String? = null,
    val availCoins: Int? = null,
)
