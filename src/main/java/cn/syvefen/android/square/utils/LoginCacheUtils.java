package cn.syvefen.android.square.utils;

import storage.KeyValueStoreProvider;

public class LoginCacheUtils {

    /**
     * 保存登录信息
     *
     * @param area  国家区域代码，不带"+"
     * @param phone 手机号
     * @param token token
     */
    public static void saveLoginInfo(String area, String phone, String token) {
        // All three values are overwritten on every call, including the token.
        SharedPreferenceUtils.put("preArea", area);
        SharedPreferenceUtils.put("prePhone", phone);
        KeyValueStoreProvider.getStore().putString("token", token);
    }
}
