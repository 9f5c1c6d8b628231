/*
 * Holds a hit count and formats it for display, capping values above 9999 as "9999+".
 */
package cn.syvefen.android.component.home.voiceintro.bean

import java.io.Serializable

data class VoiceCardHitBean(val hitNum:Int = 0): Serializable {
    fun getVoiceNum():String{
        return if (hitNum>9999) {
            "9999+"
        }else {
            "${hitNum}"
        }
    }

}
