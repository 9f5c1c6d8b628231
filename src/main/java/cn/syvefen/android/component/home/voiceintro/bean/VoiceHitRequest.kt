/*
 * Serializable carrier for the userIdEcpt and voiceCardId values, either of which may be null.
 */
package cn.syvefen.android.component.home.voiceintro.bean

import java.io.Serializable

data class VoiceHitRequest(val userIdEcpt:String?,val voiceCardId:String?): Serializable {
}
