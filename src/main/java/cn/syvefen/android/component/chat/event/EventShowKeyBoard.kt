/*
 * Marker event with no fields; its type alone is the signal.
 */
package cn.syvefen.android.component.chat.event

import java.io.Serializable

class EventShowKeyBoard : Serializable
