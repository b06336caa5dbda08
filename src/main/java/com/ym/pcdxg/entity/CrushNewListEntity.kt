/*
 * Holds one list item's values; every property is nullable and has no default, so each must be
 * passed when constructing.
 */
package com.ym.pcdxg.entity

/**
 * The var fields are typed Any?, so callers must check or cast them before use.
 */
data class CrushNewListEntity(
    val id: Int?,
    val cash: Int?,
    val unit: String?,
    val status: Int?,
    var ifDefault :Any?,
    var ifUse : Any?,
    val desc: String?,
    val cashStr: String?, //显示现金
    val type: Int?,
    val text: String?,

    var clockId : Any?,
    var relatedUnit : Any?,

    val targetNum : Int? ,//目标数
    val completeNum : Int? ,//完成数

    var ext : Any?,
    val isWd: Int?
)
