/*
 * Backs the share and post-management UI. It builds fixed lists of share targets and
 * comment-permission options, fetches chat share info over the network, reads recent conversations
 * from a routed chat service, and shows confirmation and permission dialogs. The
 * comment-permission flow runs from showCommentAuthorityDialog through showAuthorityDialog and the
 * fragment's listener to CommentAccessApi. It then updates the Post in place and broadcasts a
 * PostVisibleEvent. The manager holds no state of its own, and each list method builds a new
 * mutable list on every call, so callers may edit what they get.
 */
package cn.syvefen.android.square.share

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.eventbus.EventBusHelper

import cn.melvono.lib.ring_entity.square.PostCommentAuthorityModel
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.square.event.PostVisibleEvent
import cn.syvefen.android.square.post.PostCommentAuthorityDialogFragment
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.share.bean.ShareBean
import cn.syvefen.android.square.share.interfaces.ChatShareInfoCallback
import cn.syvefen.android.square.utils.CommentAccessApi
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.SoulRouter

import com.syvefen.android.share.R

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Description: 分享助手
 *
 */
class ShareManager private constructor() {


    /**
     * The nested holder creates the single ShareManager the first time it is touched, and the
     * private constructor prevents any other instance.
     */
    private object SingletonHolder {
        val instance = ShareManager()
    }


    companion object {

        val instance : ShareManager = SingletonHolder.instance

        /**
         * Gives Java callers static access to the same object as `instance`.
         */
        @JvmStatic
        fun obtain(): ShareManager {
            return instance
        }


    }

    /**
     * 获取分享信息
     */
    fun fetchChatShareInfo(postId: Long, callback: ChatShareInfoCallback?) {
        // Sends the fixed first argument 6 and the POST_IN_APP share type name along with the post
        // id, and adapts the HTTP callback onto ChatShareInfoCallback.
        ApiConstants.APIA.subscribe2<ChatShareInfo>(
                ApiConstants.APIA.createService(IShareRingerApi::class.java).getChatShareInfo(
                        6,
                        postId,
                        SHARE_TYPE.POST_IN_APP.name
                ),
                object : SimpleHttpCallback<ChatShareInfo>() {
                    // A null response body is dropped silently, so the callback then receives
                    // neither onSuccess nor onError.
                    override fun onNext(t: ChatShareInfo?) {
                        t?.let {
                            callback?.onSuccess(t)
                        }
                    }

                    override fun onError(errorCode: Int, errorMessage: String) {
                        // Errors are passed on unchanged, and nothing happens when no callback was
                        // given.
                        callback?.onError(errorCode, errorMessage)
                    }

                }
        )
    }
    /**
     * 评论权限选项
     */
    fun getCommentAuthorityList(): MutableList<PostCommentAuthorityModel> {
        // Type codes 0 to 3 follow list order. The same `type` is compared with
        // post.commentAccessType and sent to CommentAccessApi as a string in
        // showCommentAuthorityDialog.
        val list = mutableListOf<PostCommentAuthorityModel>()
        list.add(PostCommentAuthorityModel(0, "所有人可评", false))
        list.add(PostCommentAuthorityModel(1, "我关注的人可评", false))
        list.add(PostCommentAuthorityModel(2, "关注我的人可评", false))
        list.add(PostCommentAuthorityModel(3, "所有人都不可评论", false))
        return list
    }




    /**
     * 默认分享项
     */
    fun getDefaultShareList(): MutableList<ShareBean> {
        val list = mutableListOf<ShareBean>()
        // The last argument stays the same for each platform in every list here (微信 is 4, 朋友圈 2,
        // QQ 5, QQ空间 1, 微博 3), so a handler can branch on it whichever list was shown.
        list.add(ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4))
        list.add(ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2))
        list.add(ShareBean(R.drawable.icon_share_qq, 48, "QQ", 5))
        list.add(ShareBean(R.drawable.icon_share_qzone, 48, "QQ空间", 1))
        list.add(ShareBean(R.drawable.icon_share_weibo, 48, "微博", 3))
        return list
    }

    /**
     * 默认分享给朋友项
     */
    fun getFriendShareList(): MutableList<ShareBean> {
        val list = mutableListOf<ShareBean>()
        // Unlike the default list, this one starts with 私聊 (6), uses the `_new` icon set and
        // leaves out 微博.
        list.add(ShareBean(R.drawable.icon_share_friends_new, 48, "私聊", 6))
        list.add(ShareBean(R.drawable.icon_share_wechat_new, 48, "微信", 4))
        list.add(ShareBean(R.drawable.icon_share_wechat_moments_new, 48, "朋友圈", 2))
        list.add(ShareBean(R.drawable.icon_share_qq_new, 48, "QQ", 5))
        list.add(ShareBean(R.drawable.icon_share_qzone_new, 48, "QQ空间", 1))
        return list
    }

    /**
     * 分享项
     */
    fun getShareItems(showMore: Boolean): MutableList<ShareBean> {
        val list = mutableListOf<ShareBean>()
        list.add(ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4))
        list.add(ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2))
        list.add(ShareBean(R.drawable.icon_share_qq, 48, "QQ", 5))
        list.add(ShareBean(R.drawable.icon_share_qzone, 48, "QQ空间", 1))
        list.add(ShareBean(R.drawable.icon_share_weibo, 48, "微博", 3))
        // The list always has six entries, and only the last one depends on the flag: 更多 (7) when
        // true, 复制链接 (13) when false.
        if (showMore) {
            list.add(ShareBean(R.drawable.icon_share_more, 48, "更多", 7))
        } else {
            list.add(ShareBean(R.drawable.ic_more_dialog_copy_link, 48, "复制链接", 13))
        }
        return list
    }

    /**
     * 获取最近会话
     */
    fun getRecentConversations(): MutableList<UserConversation>? {
        // Returns null both when no ChatService is registered and when it has no recent list, so
        // callers must handle null instead of an empty list.
        val chatService = SoulRouter.instance().service(ChatService::class.java)
        chatService?.let {
            it.recentConversationList?.let {
                return it
            }
        }
        return null
    }
    /*获取基本的分享坐标*/
    fun getBasicShareList():MutableList<ShareBean>{
        // The default list without 微博, giving four entries.
        val list = mutableListOf<ShareBean>()
        list.add(ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4))
        list.add(ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2))
        list.add(ShareBean(R.drawable.icon_share_qq, 48, "QQ", 5))
        list.add(ShareBean(R.drawable.icon_share_qzone, 48, "QQ空间", 1))

        return list
    }
    fun shareText(context: Context, content: String?, title: String?) {
        // Builds a plain-text ACTION_SEND intent and wraps it in a system chooser whose heading is
        // `title`.
        val it = Intent(Intent.ACTION_SEND)
        it.type = "text/plain"
        it.putExtra(Intent.EXTRA_TEXT, content)
        context.startActivity(Intent.createChooser(it, title))
    }
    /*显示评论权限弹框*/
    fun showCommentAuthorityDialog(context: Context?, post: Post?) {
        // A null post does nothing, and a context that is not a FragmentActivity reaches
        // showAuthorityDialog as null, so no dialog opens.
        post?.let {

            showAuthorityDialog(context as? FragmentActivity, post.commentAccessType) { authorityModel ->
                if (authorityModel != null && post.commentAccessType == authorityModel.type) {
                    // Choosing the current setting again sends no request.
                    return@showAuthorityDialog
                }
                // Example: the post is at 0 and the user picks 2. The request sends "2", and on
                // success commentAccessType becomes 2 and listeners are told to refresh through
                // the event.
                CommentAccessApi.updateCommentAccess(
                        post.postIdEcpt,
                        post.authorIdEcpt,
                        authorityModel?.type.toString(),
                        onSuccess = {
                            "评论权限设置成功".toast()
                            post.commentAccessType = authorityModel?.type ?: 0
                            //通知更新
                            EventBusHelper.post(PostVisibleEvent(post))
                        },
                        onError =
                        { errorCode, errorMessage ->
                            errorMessage?.let {
                                // A null error message shows no toast.
                                it.toast()
                            }
                        }


                )
            }
        }
    }
    fun showAuthorityDialog(activity: FragmentActivity?, authorityType: Int, function: ((model: PostCommentAuthorityModel?) -> Unit)?) {
        activity?.apply {
            // Returns early when the activity is already destroyed, so no fragment is shown on a
            // dead FragmentManager.
            if (GlideUtils.isContextDestroyed(activity)) return
            val fragment = PostCommentAuthorityDialogFragment.newInstance(authorityType)
            fragment.setAuthorityListener(object : PostCommentAuthorityDialogFragment.OnAuthorityItemSelectedListener {
                override fun onAuthorityItemSelected(authorityModel: PostCommentAuthorityModel?) {
                    function?.invoke(authorityModel)
                }
            })
            fragment.show(supportFragmentManager, "")
        }
    }
    /**
     * `callback` is wired only to the confirm button, and non-FragmentActivity or destroyed
     * contexts show nothing.
     */
    fun showDeleteConfirmDialog(context: Context?, callback: () -> Unit) {
        val activity = context as? FragmentActivity
        activity?.let {
            if (GlideUtils.isContextDestroyed(it)) return
            val config = RingDialog.AttributeConfig()
            config.type = RingDialogType.P35
            config.isCloseVisible = true
            config.title = "确定要删除瞬间吗？"
            config.confirmText = "确认"
            config.cancelText = "取消"
            config.confirmListener = callback
            RingDialog.newInstance(config).show(it.supportFragmentManager, "")
        }
    }
}
