/*
 * Shows one Post as a row in a profile post list. onCreate builds a set of pluggable post
 * components once, and onBind feeds each bound Post to them. The module list comes from
 * PostHelper's config or ComponentRegistry's basic types, with extra factory keys appended.
 * Attach, detach, pause and play calls are forwarded to every stored component. Taps on the row go
 * through toPostDetail, which may block private posts and then routes to a music story or a post
 * detail page.
 */
package cn.syvefen.android.component.square.post

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.profile.UserSession
import app.rxutil.RxUtils2
import app.square.component.ComponentRegistry
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView
import cn.syvefen.android.client.component.middle.platform.window.ModePopupWindow
import cn.syvefen.android.component.square.post.component.PostRichMediaComponent
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.MusicParams
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import cn.syvefen.android.square.music.bean.Params
import cn.syvefen.android.square.post.PostHelper
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import io.reactivex.functions.Consumer
import app.util2.DisplayUtils
import app.util2.ToastUtils

/**
 * 个人页帖子列表Viewholder
 */
class PostUserViewHolder(var binding: ItemUserPostBinding) : BaseSquareViewHolder<Post, ItemUserPostBinding>(binding) {
    /**
     * Set in onCreate to the clickAction of the last created component with isCopyEnabled. onBind
     * passes it to every component, so it stays null when no component enables copying.
     */
    var doubleClickListener: ((View) -> Unit)? = null

    /**
     * Filled only in onCreate, in creation order. onBind and the lifecycle forwarders walk this
     * list, so rebinding reuses the same components.
     */
    var postComponents: MutableList<BaseComponent<*, Post>> = ArrayList()
    /**
     * Holds the last PostRichMediaComponent created in onCreate, or null if none was built.
     */
    private var postRichMediaComponent: PostRichMediaComponent? = null

    //用户模块组件化配置
    private val userModuleConfig = PostHelper.isConfigComplete()

    /**
     * With hasTopicLimit true the background frame is hidden. A topped post then shows neither
     * point nor mood, an empty weather shows the point, and a set weather shows its mood icon.
     * Otherwise, including a null dataAction, the frame shows, the point hides, and the avatar
     * reloads only when officialTag is 1.
     */
    private fun setLeftStatus(binding: ItemUserPostBinding, post: Post) {
        if (dataAction?.hasTopicLimit == true) {
            bind.frameUserBg.visibility = View.GONE
            if (post.topped) {
                binding.point.visibility = View.GONE
                binding.ivMood.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(post.weather)) {
                    binding.point.visibility = View.VISIBLE
                    binding.ivMood.visibility = View.GONE
                } else {
                    binding.point.visibility = View.GONE
                    binding.ivMood.visibility = View.VISIBLE
                    binding.ivMood.setImageResource(MoodSelectView.getMoodIcon(post.weather))
                }
            }
        } else {
            binding.point.visibility = View.GONE
            binding.frameUserBg.visibility = View.VISIBLE
            if (post.officialTag == 1) {
                HeadHelper.loadImageAvatarNoCallback(post.avatarName, post.avatarColor, binding.squareItemIcon)
            }
        }
    }

    override fun onCreate() {
        // Shared handler on dataAction that opens whichever post is bound at click time; before
        // any bind, data is null and the click does nothing.
        dataAction?.clickListener = View.OnClickListener {
            data?.let { postData ->
                toPostDetail(postData)
            }
        }


        // A config-driven list may be null here; the basic-type branch copies the registry list
        // rather than sharing it.
        val modules: ArrayList<String>? = if (userModuleConfig) {
            PostHelper.config.componentJson?.modules
        } else {
            ArrayList(ComponentRegistry.basicComponentTypes)
        }
        // A null module list falls back to the basic types, and extra factory keys are always
        // appended. A key that appears twice therefore yields two components.
        for (module in (modules ?: ComponentRegistry.basicComponentTypes) + ComponentRegistry.extraFactories.keys) {
            // A regular factory wins over an extra one for the same key; keys with no factory are
            // skipped.
            val factory = ComponentRegistry.componentFactories[module] ?: ComponentRegistry.extraFactories[module]
            factory?.let {
                val component = factory.createComponent(binding.userSquareContent)
                component.extraData = dataAction
                if (component.isCopyEnabled) {
                    doubleClickListener = component.clickAction
                }
                // Registered as a lifecycle observer only when both dataAction and its lifecycle
                // are non-null.
                dataAction?.run {
                    lifecycle?.addObserver(component)
                }
                binding.postTopContent.addView(component.rootView)
                // Each component is marked visible as soon as it is added, before any data is
                // bound.
                component.onVisible()
                postComponents.add(component)

                if (component is PostRichMediaComponent) {
                    postRichMediaComponent = component
                }
            }
        }

        // The whole row opens the same detail page as dataAction's clickListener.
        binding.root.setOnClickListener {
            data?.let { postData ->
                toPostDetail(postData)
            }
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        for (component in postComponents) {
            component.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        for (component in postComponents) {
            component.onViewDetachedFromWindow()
        }
    }

    /**
     * Pausing maps to onInvisible on every component, and playVideo below maps to onVisible.
     */
    override fun pauseVideo() {
        super.pauseVideo()
        for (component in postComponents) {
            component.onInvisible()
        }
    }

    override fun playVideo() {
        super.playVideo()
        for (component in postComponents) {
            component.onVisible()
        }
    }

    override fun onBind(tData: Post, position: Int) {
        // The post is stored under two keys on the root and on the background frame, so other code
        // can read it from whichever view it holds.
        binding.root.setTag(R.id.key_post_source, dataAction?.topicName)

        binding.root.setTag(R.id.key_item_post, tData)
        binding.root.setTag(R.id.key_data, tData)
        binding.frameUserBg.setTag(R.id.key_data, tData)
        setLeftStatus(binding, tData)
        // Each throttled click opens a new ModePopupWindow. onSelect updates weather locally and
        // redraws the indicator at once, while onDismiss sends the mood to the server.
        val listener = Consumer<Any?> {
            val modePopupWindow = ModePopupWindow(context as Activity?)
            modePopupWindow.show(binding.ivMood, tData.weather)
            modePopupWindow.setOnCallListener(object : ModePopupWindow.OnCallListener {
                override fun onDismiss(mood: String) {
                    PostApiService.postWeather(tData.id, mood)
                }

                override fun onSelect(index: Int, name: String) {
                    tData.weather = name
                    setLeftStatus(binding, tData)
                }
            })
        }
        // The mood icon and the point share one throttled listener, so either view opens the
        // picker.
        RxUtils2.throttleClicks(listener, binding.ivMood, binding.point)

        for (component in postComponents) {
            // Reassigned on every bind so each component always holds the current
            // doubleClickListener.
            component.clickListener = doubleClickListener
            component.bindData(tData, position)
        }

        // Only the first row hides its spacer, and only when dataAction.enabled is true; every
        // other row shows it.
        if (dataAction?.enabled == true && position == 0) {
            binding.postSpace?.visibility = View.GONE
        } else {
            binding.postSpace?.visibility = View.VISIBLE
        }

        // The spacer height is reset to 15dp on every bind, whether or not it is visible.
        var layoutParams = binding.postSpace.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = DisplayUtils.dpToPx(15f).toInt()
        binding.postSpace.layoutParams = layoutParams
    }


    private fun toPostDetail(post: Post?) {
        if (post == null) return

        // The private check runs only when hasTopicLimit is false, so a null dataAction skips it.
        // A post whose authorIdEcpt is null also passes; only a known, different author gets the
        // toast.
        if (dataAction?.hasTopicLimit == false && post.visibility == PostVisibility.PRIVATE) {
            if (post.authorIdEcpt != null && post.authorIdEcpt != UserSession.getCurrentUserIdEcpt()) {
                ToastUtils.showFormattedText("仅本人可查看")
                return
            }
        }

        // The click is recorded before navigation, including music stories.
        PlatformTrackRecorder.recordEventWithPairs(
                "clk",
                dataAction?.getPostDetailPageId(), "pId", post.id.toString()
        )

        // Music stories send the same SongInfoModel, post id and source in both a Params and a
        // MusicParams extra. The source is SOULMATE_SQUARE when showTopic is true, else MINE_PAGE.
        if (post.type == Media.MUSIC_STORY) {
            val songInfoModel = SongInfoModel()
            val source = if (dataAction?.showTopic == true) "SOULMATE_SQUARE" else "MINE_PAGE"
            songInfoModel.songId = post.songInfoResModel.songId
            SoulRouter.instance().build("/music/StoryDetail").withParcelable("param", Params(songInfoModel, post.id, source))
                    .withSerializable("musicParams", MusicParams(songInfoModel, post.id, source))
                    .withBoolean("showComments", true)
                    .withSerializable("showPost", post).navigate()
        } else {
            // hasTopicLimit true marks the page as "my", with homePageSelf and MINE_PAGE sources;
            // otherwise the square recommend and square sources are sent.
            SoulRouter.instance().build("/post/postDetail")
                    .withLong("postId", post.id)
                    .withSerializable("post", post)
                    .withBoolean("my", dataAction?.hasTopicLimit == true)
                    .withString("sourceType", if (dataAction?.hasTopicLimit == true) "homePageSelf" else "squareRecommend")
                    .withString("key_chatsource", if (dataAction?.hasTopicLimit == true) "MINE_PAGE" else "")
                    .withString("source", if (dataAction?.hasTopicLimit == true) "MINE_PAGE" else "SOULMATE_SQUARE")
                    .withString("sceneCode", dataAction?.sourcePage)
                    .navigate()
            // The log line is written only for non-music posts.
            SLogHolder.logger.e("User_Personal", "个人主页点击帖子进入详情。postId:" + post.id)
        }
    }

}
