/*
 * Carries a map from string keys to nullable ShareUserMo values.
 */
package cn.syvefen.android.chatroom.event

import cn.syvefen.android.square.post.bean.ShareUserMo
import java.io.Serializable

class ShareUserEvent(var blockUser: HashMap<String, ShareUserMo?>?) : Serializable
