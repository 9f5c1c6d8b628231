package cn.syvefen.android.component.cg.message

/**
 * Event keys exchanged between group chat components. Where an entry's comment lists 0/1 values,
 * that entry carries a flag with that meaning. Renaming an entry changes name(), and inserting or
 * reordering entries changes ordinal() for every entry after it.
 */
enum class BizMessage {
    CONSUME_CHAT_MSG,//消费聊天的消息
    CONSUME_CHAT_HISTORY_MSG,//消费历史消息
    CONSUME_GROUP_MSG,//消费群聊的消息
    UPDATE_GROUP_NAME,//更新群名称
    UPDATE_GROUP_REMARK_TYPE,//更新群消息备注 0 未备注 1已备注
    UPDATE_GROUP_DISTURB_TYPE,//更新群消息免打扰 0 不免打扰 1 免打扰
    UPDATE_GROUP_NIKENAME_FLAG_TYPE,//更新群昵称 0 未设置群昵称 1 已设置群昵称
    UPDATE_GROUP_AVATAR,//更新群头像
    /**
     * The add and reduce variants are separate keys, so the direction of a member-count change is
     * carried by the key itself.
     */
    UPDATE_ADD_GROUP_USER_SIZE,//更新群成员信息------增加群成员数量
    UPDATE_REDUCE_GROUP_USER_SIZE,//更新群成员信息----减少群成员数量
    UPDATE_GROUP_MY_NIKENAME_TYPE,//更新群昵称，设置群昵称时
    UPDATE_GROUP_STATUS,//群状态 0解封 1封禁
    UPDATE_GROUP_CREATE_CHAT_LIMIT,//接收/不接收新人发起的聊天
    UPDATE_MY_GROUP_PRE_NICK_NAME,//设置我在群聊中的匿名昵称
    REFRESH_ONE_GROUP_MSG,//刷新单条群聊信息
    DELETE_CONVERSATION_LIST,//删除那些群列表
    RECALL_MSG_FROM_IM,//从IM删除消息
    RECALL_MSG_LOCAL,//本地删除消息
    UPDATE_VOICE_CLICK,//语音点击
    VOICE_PLAY_COMPLETE,//语音播放完成
    SHOW_GROUP_DISBAND_DIALOG,//收到IM群解散通知，弹出群解散弹窗（有很多种弹窗场景）
    SET_GROUP_CHAT_MENU_HEIGHT,//设置扩展面板高度
    SET_GROUP_CHAT_MENU_INIT_HEIGHT,//初始化默认扩展面板高度
    SET_GROUP_CHAT_MENU_HIDE,//隐藏扩展面板
    SCROOL_TO_LAST,//滑动到最新一条消息时
    LIST_REFRESH,//刷新列表
    UPDATE_EXPRESSION_MSG,
    REEDIT_RECALL_MSG,//撤回消息后，重新编辑撤回消息
    SHOW_REPLY_CONTENT,//显示回复内容
    ALTER_GROUP_STATUS_CLOSE,//关闭群状态
    ADD_MEMBER_RESCIND,//提交人员变更审核后，撤销提交的审核信息
    OPERATE_MANAGER_DETAIL,//调整群内管理员
    MEMBER_UPDATE,//更新群成员
    DELETE_MORE_HISTORY_SEPARATE,//删除更多历史分隔符
    UPDATE_OTHER_NEW_MESSAGE_COUNT,//更新一起聊----超过多少天
    WELCOME_JOIN,//更新欢迎加入的群主语音消息
    UPDATE_UNREAD_MESSAGE_COUNT,//更新未读消息数量
    CLEAR_AND_RELOAD_MESSAGES,//清空群聊消息列表并重新加载数据
    CHAT_SHARE_INFO,//分享消息，有多选，有单选
    LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP,//重新加载历史消息，因为加入群时不加入之前的数据
    HIDE_MORE_ICON,
    SHOW_MORE_ICON,
    ADD_MANAGER_MESSAGE,//给消息列表添加一条消息
    REMOVE_MANAGER_MESSAGE,//从消息列表中删除一条消息
    SHOW_SOULMATES_URL,    //接收到IM推送，跳转到固定页面
    SHOW_GROUP_UPDATE_DIALOG,//弹出群资格更新的对话框
    RELOAD_DATA,//除了首次加载数据，目前只用于生成公告
    AT_MESSAGE,//选择艾特消息
    GET_UN_REVIEW_COUNT,//添加未审核人数
    OPEN_LAST_USER_CARD,//群内滑动展示上次点击的用户名片
    UPDATE_GROUP_GIFT_MEMBER,
    SHOW_GROUP_GIFT_DIALOG,
    SHOW_GROUP_GIFT_ANIMATION,
    DISMISS_GROUP_GIFT_ANIMATION,
    OPEN_USER_INFO_DIALOG,//打开用户资料弹框
    FOLD_GROUP_DYNAMIC_BLOCK //群聊天设置--其他设置,更新群动态折叠
}
