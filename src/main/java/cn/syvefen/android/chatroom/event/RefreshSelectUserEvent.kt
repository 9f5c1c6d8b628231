/*
 * Carries no data; its type alone signals a refresh of user selection.
 */
package cn.syvefen.android.chatroom.event

import java.io.Serializable

class RefreshSelectUserEvent : Serializable
