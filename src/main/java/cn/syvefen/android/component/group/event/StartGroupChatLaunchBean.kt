/*
 * Empty Serializable type with no fields or methods, so it carries no data.
 */
package cn.syvefen.android.component.group.event

import java.io.Serializable

class StartGroupChatLaunchBean:Serializable
