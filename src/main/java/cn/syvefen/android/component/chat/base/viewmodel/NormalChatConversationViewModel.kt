package cn.syvefen.android.component.chat.base.viewmodel

import android.app.Application

/**
 * @ClassName NormalChatConversationViewModel
 * @Description 普通接口聊天viewmodel,空壳作用
 */
class NormalChatConversationViewModel(app: Application) : BaseConversationViewModel(app)
