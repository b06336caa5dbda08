/*
 * Persists app settings and cached server data in two private SharedPreferences files,
 * INIT_SETTING and USER_SETTING, always opened through AppliContext.get() except in
 * setCancelUpdateDate. Some setters also copy the value into static fields of Constant (slotId,
 * isOpenSound, isOpenVibrate) or into AdPreference, so the in-memory copy and the stored copy
 * change in the same call. Whole entities are turned into strings with Utils.obj2Str and read back
 * with Utils.str2Obj, and an empty string stands for no entity. Every write uses commit(), which
 * writes synchronously before returning. Readers supply a default when a key is absent.
 */
package com.ym.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.ym.library.Constant;
import com.ym.library.module.UserInfoEntity;
import com.ym.library.net.NovelInitEntity;
import com.ym.modulecommon.AppliContext;
import com.ym.modulecommon.net.NetConfig;
import com.ym.modulecommon.utils.AdPreference;

/**
 * @desc:软件设置
 */

public class SettingPreference {

    /**
     * These string values are the names the data is stored under on the device, so changing one
     * makes values saved under the old name unreachable.
     */
    private static final String ANSWER_VIDEO_NUMBER = "answer_video_number";

    private static final String VIDEO_DATA = "video_data";

    private static final String IS_FIRST_LOGIN = "is_first_login";
    private static final String SHOW_SPLASH_FLAG = "show_splash_flag";
    private static final String USER_SETTING = "user_setting";
    private static final String INIT_SETTING = "init_setting";
    private static final String ANDROID_ID = "android_id";
    private static final String IS_SOUND = "is_sound";

    private static final String FIRST_CHECKED_DIALOG = "first_checked_dialog_guafen";

    private static final String FIRST_PRIVACY_PROTOCOL_DIALOG = "first_privacy_protocol_dialog";
    private static final String IS_VIRBATE = "is_virbate";
    private static final String CANCEL_UPDATE_DATE = "cancel_update_date";

    private static final String LOCATION_TYPE = "location_type";
    private static final String IMSI = "imsi";
    private static final String SSID = "ssid";
    private static final String LON = "lon";
    private static final String LAT = "lat";

    private static final String IP = "ip";
    private static final String SOURCE = "sourch";
    private static final String TERMINAL_ID = "terminalId";
    private static final String IMEI = "imei";
    private static final String SVN = "svn";
    private static final String MODEL = "model";
    private static final String DEVICE = "device";
    private static final String CARRIER = "carrier";
    private static final String VN = "vn";
    private static final String VC = "vc";
    private static final String CHECKED_SETTING = "checked_setting";
    private static final String CITY = "city";
    private static final String MAC = "mac";
    private static final String W = "w";
    private static final String H = "h";
    private static final String UA = "ua";
    private static final String NTT = "ntt";
    private static final String TIMES = "times_2";
    private static final String SIGN_SESSIONID = "sign_sessionid";

    private static final String IS_SHOW_ANNOUNCEMENT = "is_show_announcement_2";

    private static final String USER_ID = "user_id";
    private static final String ENVIRONMENT = "environment";
    private static final String WX_TOKEN = "wx_token";
    private static final String WX_OPENID = "wx_openid";


    private static final String INIT_INFO_KEY = "init_info_keys";


    private static final String WITHDRAW_WECHAT_NUMBER = "withdraw_wechat_number";
    private static final String WITHDRAW_ALIPAY_NUMBER = "withdraw_alipay_number";

    private static final String USER_TOKEN_KEY = "user_token_keys";

    private static final String USER_INFO_KEY = "user_info_keys";

    private static final String ENV = "env";
    private static final String SEC_DESC = "sec_desc";
    private static final String SEC_MD5 = "sec_md5";

    private static final String SPLASH_INVREVAL = "splash_intreval";
    private static final String SHOW_DIALOG_BIG_IMAGE_FLAG = "show_dialog_big_image_flag";
    private static final String SHOW_HOME_BIG_IMAGE_FLAG = "show_home_big_image_flag";
    private static final String SHOW_MY_TEAM_BIG_IMAGE_FLAG = "show_my_team_big_image_flag";
    private static final String SHOW_MINE_BIG_IMAGE_FLAG = "show_mine_big_image_flag";

    private static final String MI_TOKEN = "miToken";


    private static final String IS_OPEN_LOG_PRINT = "is_open_log";
    private static final String IS_OPEN_LOG_SAVE = "is_open_log_save";

    private static final String USER_INFRO_NAME = "user_infro_name";

    private static final String SHOW_PRIVACY_PROTOCOL = "show_privacy_protocol";

    private static final String TRACK_ID = "track_id_isnewuser";

    private static final String WITHDRAW_TYPE_DATA = "withdraw_type";

    private static final String VIDEO_AD = "video_ad";

    private static final String IS_DEV_DEVICE = "is_dev_device";
    private static final String USER_AGENT = "userAgent";

    /**
     * Defaults to true, so a fresh install reads true until setIsFirst(false) is committed.
     */
    public static boolean isFirst() {
        return AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE).getBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, true);
    }

    /**
     * The Boolean is auto-unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void setIsFirst(Boolean isFirst) {
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, isFirst);
        editor.commit();
    }

    /**
     * Stored in INIT_SETTING and defaults to true when the key has never been written.
     */
    public static boolean isFirstGuaFen() {
        return AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE)
                .getBoolean(FIRST_CHECKED_DIALOG, true);
    }

    public static void setIsFirstGuaFen(Boolean isFirst) {
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putBoolean(FIRST_CHECKED_DIALOG, isFirst);
        editor.commit();
    }

    /**
     * Same pattern as isFirst, under the TRACK_ID key in INIT_SETTING, defaulting to true.
     */
    public static boolean isFirstShowNewUser() {
        return AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE)
                .getBoolean(TRACK_ID, true);
    }

    public static void setIsFirstShowNewUser(Boolean isFirst) {
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putBoolean(TRACK_ID, isFirst);
        editor.commit();
    }

    /**
     * On null, only the uid in AdPreference is cleared to ""; age, gender, weight and height keep
     * their earlier values. Otherwise sex "1" maps to "男" and any other value, null included, maps
     * to "女", and units are appended, so weight 60 becomes "60kg" and height 170 becomes "170cm".
     */
    public static void saveUserInfo(UserInfoEntity data) {
        if (data == null) {
            AdPreference.setUid("");
        } else {
            AdPreference.setUid(data.getUid());
            AdPreference.setAgeDate(data.getAge());
            if(TextUtils.equals(data.getSex(),"1")){
                AdPreference.setGenderDate("男");
            }else{
                AdPreference.setGenderDate("女");
            }
            AdPreference.setWeightDate(data.getWeight() + "kg");
            AdPreference.setHeightDate(data.getHeight() + "cm");
        }

        final Editor sharedActionRef = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).edit();

        String temp = "";

        if (data != null) {
            temp = Utils.obj2Str(data);
        }

        // Writing "" for a null entity is what makes getUserInfoData return null afterwards.
        sharedActionRef.putString(USER_INFO_KEY, temp).commit();

    }

    /**
     * Returns null when nothing was ever saved or saveUserInfo(null) cleared it; otherwise it
     * rebuilds the entity from the stored string.
     */
    public static UserInfoEntity getUserInfoData() {
        String data = AppliContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(USER_INFO_KEY, "");

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return Utils.str2Obj(data, UserInfoEntity.class);
    }


    /**
     * Null and empty input are both normalized to "", so Constant.Param.slotId is non-null after
     * this call. The value is stored in USER_SETTING under the literal key "slotId".
     */
    public static void setSlotId(String slot) {

        if (TextUtils.isEmpty(slot)) {
            Constant.Param.slotId = "";
        } else {
            Constant.Param.slotId = slot;
        }

        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putString("slotId", Constant.Param.slotId);
        editor.commit();
    }

    /**
     * The static flag is updated before the write, but isOpenSound() reads the file rather than
     * the flag, defaulting to true.
     */
    public static void setIsOpenSound(boolean isOpen) {
        Constant.Utils.isOpenSound = isOpen;
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putBoolean(IS_SOUND, Constant.Utils.isOpenSound);
        editor.commit();
    }

    public static boolean isOpenSound() {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getBoolean(IS_SOUND, true);
    }

    /**
     * Same pattern as setIsOpenSound: the static flag is set first, and isOpenVibrate() reads the
     * stored value, defaulting to true.
     */
    public static void setIsOpenVibrate(boolean isOpen) {
        Constant.Utils.isOpenVibrate = isOpen;
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putBoolean(IS_VIRBATE, Constant.Utils.isOpenVibrate);
        editor.commit();
    }

    public static boolean isOpenVibrate() {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getBoolean(IS_VIRBATE, true);
    }


    /**
     * Returns "" when no value was saved.
     */
    public static String getCancelUpdateDate() {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(CANCEL_UPDATE_DATE, "");
    }

    /**
     * Uses the caller's Context rather than AppliContext, but opens the same USER_SETTING file, so
     * getCancelUpdateDate reads the value back.
     */
    public static void setCancelUpdateDate(Context context, String key) {
        final Editor sharedActionRef = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).edit();

        sharedActionRef.putString(CANCEL_UPDATE_DATE, key);
        sharedActionRef.commit();
    }

    /**
     * The banner slot id goes through setSlotId, which commits to USER_SETTING. The whole entity
     * is then committed separately to INIT_SETTING, so the two writes are two separate commits.
     */
    public static void saveInitInfo(NovelInitEntity data) {
        if (data == null) {
            SettingPreference.setSlotId("");
        } else {
            SettingPreference.setSlotId(data.getBannerSlotId());
        }
        final Editor sharedActionRef = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE).edit();

        String temp = "";

        if (data != null) {
            temp = Utils.obj2Str(data);
        }

        sharedActionRef.putString(INIT_INFO_KEY, temp).commit();
    }


    /**
     * Zero is replaced with 10, the same default the getter uses, so a stored 0 and a missing key
     * both read as 10. Negative values are stored unchanged.
     */
    public static void setSplashInvreval(long interval) {
        if (interval == 0) {
            interval = 10;
        }
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putLong(SPLASH_INVREVAL, interval);
        editor.commit();
    }

    public static long getSplashInvreval() {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getLong(SPLASH_INVREVAL, 10);
    }


    public static void setPrivacyProtocol(boolean show) {
        final SharedPreferences sharedPre = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        final Editor editor = sharedPre.edit();
        editor.putBoolean(SHOW_PRIVACY_PROTOCOL, show);
        editor.commit();
    }

    /**
     * Defaults to true until setPrivacyProtocol(false) is saved.
     */
    public static boolean getPrivacyProtocol() {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getBoolean(SHOW_PRIVACY_PROTOCOL, true);
    }

    public static void saveEvnvironment(String evnvironment) {
        final SharedPreferences sharedPreferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Null is stored as "", which matches no enum constant, so getEvnvironment falls back to
        // the default.
        sharedPreferences.edit().putString(ENVIRONMENT, evnvironment == null ? "" : evnvironment).commit();
    }

    /**
     * 切换环境的配置
     *
     * @return
     */
    public static NetConfig.Environment getEvnvironment() {
        // Walks values() and compares names case-sensitively instead of calling valueOf, so an
        // unknown stored name falls through to NetConfig.sEnvironment rather than throwing
        // IllegalArgumentException.
        final SharedPreferences sharedPreferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String name = sharedPreferences.getString(ENVIRONMENT, null);
        if (name != null) {
            NetConfig.Environment[] evnvironmentList = NetConfig.Environment.values();

            for (NetConfig.Environment environment : evnvironmentList) {
                if (environment.name().equals(name)) {
                    return environment;
                }
            }
        }
        return NetConfig.sEnvironment;


    }

    /**
     * 记步的配置
     *
     * @return
     */
    public static String getStepSettingType() {

        // Read from the literal key "StepSettingType" in USER_SETTING, with "0" when it is absent.
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString("StepSettingType", "0");
    }

    /**
     * Keys get the "h5_" prefix, so key "abc" is stored as "h5_abc", keeping these entries apart
     * from the other keys in USER_SETTING. getH5Data must apply the same prefix.
     */
    public static void setH5Data(String key, String value) {
        final Editor sharedActionRef = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).edit();

        sharedActionRef.putString("h5_" + key, value);
        sharedActionRef.commit();
    }

    public static String getH5Data(String key) {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString("h5_" + key, "");
    }

    public static void saveVideoData(String data) {
        final SharedPreferences.Editor sharedActionRef = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).edit();

        sharedActionRef.putString(VIDEO_DATA, data);
        sharedActionRef.commit();
    }

    /**
     * Returns the raw string written by saveVideoData, or "" if none was saved.
     */
    public static String getVideoData() {
        return AppliContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(VIDEO_DATA, "");
    }

    /**
     * Defaults to 0 when setVideoNumber has never been called.
     */
    public static int getVideoNumber() {

        return AppliContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getInt(ANSWER_VIDEO_NUMBER, 0);
    }

    public static void setVideoNumber(int number) {

        SharedPreferences.Editor sharedActionRef = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).edit();

        sharedActionRef.putInt(ANSWER_VIDEO_NUMBER, number);
        sharedActionRef.commit();
    }

}
