/*
 * Serializable settings holder with one integer switch that defaults to 0.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class ChatIncreaseSettingBean : Serializable {

    //搭讪开关
    var buzzAssistChatSwitch: Int = 0

}
