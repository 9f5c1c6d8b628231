/*
 * Receptionist profile read from the chat card. Unlike ReceptionistBean, its tags arrive as a list
 * and its gender may be null.
 */
package cn.syvefen.android.component.chat.anotherworld

import java.io.Serializable

class ReceptionistInfoBean : Serializable {
    var receptionistIdEcpt: String? = null
    var userName: String? = null
    var gender: Int? = 0
    var tagNames: List<String>? = null
    var bodyImgUrl: String? = null
    var avatarUrl: String? = null
    var prologue: String? = null
    var note: String? = null
}
