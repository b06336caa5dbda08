/*
 * Holds counts and user profile values; every field is nullable and defaults to zero or an empty
 * string, so it can be built without arguments.
 */
package com.ym.pcdxg.entity

data class HomeInfoEntity(
    val available : Int? = 0,
    val count : Int? = 0,
    val special : Int? = 0,
    val advNum : Int? = 0,
    val nickName : String? = "",
    val headImage: String? = "",
    val uid : Int? = 0,
)
