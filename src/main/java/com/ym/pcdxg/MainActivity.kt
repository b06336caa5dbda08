/*
 * Hosts the Unity player and bridges it to native screens. onCreate asks MainPresenter for home
 * info, which comes back through setHomeInfo and is kept in HomeCom. The goto and show methods
 * open activities, dialogs or the settings screen. Two of them send messages back to the
 * xiguaManager game object through callUnity. Back presses go through a two-press exit guarded by
 * mPrepareExit.
 */
package com.ym.pcdxg

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.unity3d.player.UnityPlayerActivity
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.Utils
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.pcdxg.entity.HomeInfoEntity
import com.ym.pcdxg.presenter.MainContract
import com.ym.pcdxg.presenter.MainPresenter
import com.ym.pcdxg.ui.CrushActivity
import com.ym.pcdxg.ui.FruitActivity
import com.ym.pcdxg.utils.NomalDialog

class MainActivity : UnityPlayerActivity(), MainContract.View {
    private var mainPresenter: MainPresenter? = null
    private var mPrepareExit = false
    private val handler = Handler()
    /**
     * Name of the Unity game object that receives the callUnity messages sent from this class.
     */
    private var GAME_OBJCT_XIGUA = "xiguaManager"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainPresenter = MainPresenter(this)
        // The request's result arrives later through setHomeInfo, so HomeCom.homeInfo stays null
        // until then.
        mainPresenter?.getHomeInfo()

    }

    fun gotoCrushActivity() {
        startActivity(Intent(this, CrushActivity::class.java))
    }

    fun gotoExchangeFruit() {
        startActivity(Intent(this, FruitActivity::class.java))
    }


    fun gotoWechatLogin() {
        JumpUtils.jumpSettingActivity()
    }

    fun gotoSetting() {
        JumpUtils.jumpSettingActivity()
    }

    fun gotoGetPendant() {
        // Posts to the handler so the receiverPendant message reaches Unity one second (1000 ms)
        // later, on the looper the handler was created on.
        handler.postDelayed({
            callUnity(GAME_OBJCT_XIGUA, "receiverPendant", "")
        }, 1000)
    }

    fun showSuccessDoubleDilaog() {
        NomalDialog.showDoubleDialog(this, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                callUnity(GAME_OBJCT_XIGUA, "showPassGameRedPack", "")
            }
        })
    }

    fun showSuccessNomalDialog() {
        NomalDialog.showNomalDialog(this, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
            }
        })
    }

    /**
     * Looks up UnityPlayer.UnitySendMessage by reflection and invokes it as a static method, so
     * the receiver passed to invoke is ignored. It returns true on success and false if the class
     * lookup, method lookup or call throws.
     */
    fun callUnity(gameObjectName: String, functionName: String, args: String): Boolean {
        return try {
            val c = Class.forName("com.unity3d.player.UnityPlayer")
            val method = c.getMethod(
                "UnitySendMessage",
                String::class.java,
                String::class.java,
                String::class.java
            )
            method.invoke(c, gameObjectName, functionName, args)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onBackPressed() {
        exitBy2Click()
    }

    /**
     * The first back press only sets mPrepareExit and shows a toast. A later press calls
     * Utils.onExit.
     */
    private fun exitBy2Click() {
        if (!mPrepareExit) {
            mPrepareExit = true
            Utils.showToast(this, resources.getString(R.string.nav_back_again_finish))
        } else {
            Utils.onExit(this)
        }
    }

    /**
     * Called through MainContract.View with the presenter's result. Storing it in the HomeCom
     * object lets any code read it without it being passed along.
     */
    override fun setHomeInfo(result: HomeInfoEntity) {
        HomeCom.homeInfo = result
    }


}
