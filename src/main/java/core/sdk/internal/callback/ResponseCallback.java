/*
 * Routes a ResponsBean to overridable hooks: a non-empty raw string goes to onResponseString,
 * otherwise code "0" goes to onSuccess and other codes to onFailure.
 */
package core.sdk.internal.callback;

import android.text.TextUtils;

import com.bx.adsdk.bean.ResponsBean;

import core.sdk.internal.util.AppLogger;

/**
 * 请求接口回调
 */

public class ResponseCallback {

    /**
     * 回调接口
     */
    public void onResponse(ResponsBean respons) {
        if (respons != null) {
            String response = respons.responsStr;
            // A non-empty responsStr takes precedence, so code, desc and data are then ignored.
            if (!TextUtils.isEmpty(response)) {
                onResponseString(response);
            } else {
                String code = respons.code;
                String desc = respons.desc;
                String data = respons.data;
                // A null bean or empty code triggers no hook.
                if (!TextUtils.isEmpty(code)) {
                    if ("0".equals(code)) {
//成功
                        onSuccess(data);
                    } else {
//失败
                        onFailure(code, desc);
                    }
                }
            }

        }
    }

    public void onSuccess(String data) {/*后台返回数据*/
    }

    /**
     * The default only logs code and desc.
     */
    public void onFailure(String code, String desc) {/*请求失败*/
        AppLogger.log("ResponsCallback--" + code + "---" + desc);
    }

    public void onResponseString(String response) {/*返回的原始字段*/
    }

}
