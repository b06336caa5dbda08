/*
 * Declares the splash screen's view and presenter contracts for config loading, permission checks
 * and ads.
 */
package com.ym.pcdxg.presenter

class SplashContract{

    interface View {

        val destroyed: Boolean

        fun jumpPermissionsPage()

        fun showAd()
    }

    interface Presenter{

        fun getAppConfig()

        fun checkPermissions()

    }

}
