/*
 * Wraps the receptionist info returned by the chat-card endpoint, which is null when absent.
 */
package cn.syvefen.android.component.chat.anotherworld

import java.io.Serializable

class ReceptionistCardBean : Serializable {
    var receptionistInfoModel: ReceptionistInfoBean? = null
}
