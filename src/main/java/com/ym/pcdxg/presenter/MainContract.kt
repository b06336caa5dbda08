/*
 * Pairs the home screen's view, which receives HomeInfoEntity, with a presenter that fetches it.
 */
package com.ym.pcdxg.presenter

import com.ym.pcdxg.entity.HomeInfoEntity

class MainContract{


    interface View {

        fun setHomeInfo(result: HomeInfoEntity);

    }

    interface Presenter{

        fun getHomeInfo()

    }



}
