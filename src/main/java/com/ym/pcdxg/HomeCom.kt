/*
 * Process-wide holder for the home info that MainActivity last received; null until set.
 */
package com.ym.pcdxg

import com.ym.pcdxg.entity.HomeInfoEntity

object HomeCom {
    var homeInfo: HomeInfoEntity? = null
}
