/*
 * Builds the friend-share landing URL. The base depends on ApiEnv.isProd(), and fixed encoded
 * parameters plus the current user's encoded id are appended.
 */
package cn.quarolor.android.nawa.util

import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.env.ApiEnv

class ShareLinks {
    companion object{
        /**
         * 好友分享后落地页链接
         * @return
         */
        fun getShareUrl(): String {
            // The `when` yields only the base, and the query string is appended to either branch.
            return  when {
                ApiEnv.isProd() -> {
                    "https://share.landing.example/ashe1/"
                }
                else -> {
                    "http://pre.share.landing.example/ashe/"
                }
            } + "?activityIdEcpt=NkxvZXRHbUpKVk09&pageIdEcpt=V3U2VjlYYjhScUU9&pageType=4&share2PageId=MnhWRXFOMWVGWWc9&share2UserId=" + UserSession.getCurrentUserIdEcpt()
        }
    }



}
