/*
 * Loads home info through AppClient.appApi and hands a non-null result to the view passed in the
 * constructor. Each getHomeInfo call starts a new request and subscription.
 */
package com.ym.pcdxg.presenter

import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.pcdxg.entity.HomeInfoEntity
import com.ym.pcdxg.net.AppClient

class MainPresenter constructor(var mView: MainContract.View) : MainContract.Presenter{

    override fun getHomeInfo() {
        AppClient.appApi.getHomeInfo()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<HomeInfoEntity?>() {

                override fun onSuccess(result: HomeInfoEntity?) {
                    // A null result is dropped, since setHomeInfo takes a non-null entity.
                    if (result != null) {
                        mView.setHomeInfo(result)
                    }
                }

                override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                }

            })
    }


}
