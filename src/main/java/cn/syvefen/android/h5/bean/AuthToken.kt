/*
 * Serializable auth result: the video SDK code defaults to 0, and token and errorMsg default to
 * empty strings.
 */
package cn.syvefen.android.h5.bean

import java.io.Serializable

class AuthToken: Serializable {
    /**
     * 视频sdk返回的code
     */
    var videoSdkCode: Int = 0

    /**
     * 狼人杀游戏时需要token
     */
    var token: String? = ""

    /**
     * sdk errorMsg
     */
    var errorMsg: String? = ""

}
