package com.ym.library

import java.io.Serializable

/**
 * An ad or news link from a page: an APK url is downloaded, any other opens the news task page.
 */
class NewsEntity : Serializable {
    var id: Int = 0
    var url: String? = null
    var isDowanloaded: Boolean = false
}
