/*
 * Renders a card for a shared voice room from a PostRoomProfileModel: a rounded background image,
 * topic, category, a member count and up to three member avatars, or a closed state with the
 * avatars hidden. The layout is inflated and its child views are looked up once in init. setData
 * then fills those views and stores the model. The join button's handler reads that stored model
 * when tapped, so the listener gets the most recently bound one. When a room has fewer than three
 * avatars, names drawn from a fixed pool fill the empty slots, and resizeViews switches to a
 * smaller background and padding.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import dimen.DimenUtils
import app.util2.DensityUtils2

class PublishWelneLorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), CommonView {

    private var rootView: View? = null
    private var groupBackground: RoundImageView? = null
    private var titleView: TextView? = null//房间标题
    private var avatarOne: RingAvatarView? = null//房间人像一
    private var avatarTwo: RingAvatarView? = null//房间人像二
    private var avatarThree: RingAvatarView? = null//房间人像三
    private var welneLorNumView: TextView? = null//电台中人数
    private var typeNameView: TextView? = null//电台分类
    private var joinWelneLorView: TextView? = null//加入电台按钮
    private var roomModel: PostRoomProfileModel? = null//房间信息
    /**
     * Holds views found by findCachedViewById, keyed by id; only non-null results are stored, so
     * an id missing from the layout is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()


    /**
     * Each lookup below goes into a nullable field, so an id absent from the layout leaves that
     * field null and the ?. calls elsewhere skip that view.
     */
    init {
        inflate(context, R.layout.c_vp_welnelor_publish, this)
        rootView = findViewById(R.id.rootView)
        groupBackground = findViewById(R.id.group_back_ground)
        titleView = findViewById(R.id.title)
        avatarOne = findViewById(R.id.avatar1)
        avatarTwo = findViewById(R.id.avatar2)
        avatarThree = findViewById(R.id.avatar3)
        welneLorNumView = findViewById(R.id.voice_party_num)
        typeNameView = findViewById(R.id.type_name)
        joinWelneLorView = findViewById(R.id.join_group_welneLor)
    }

    /**
     * *@Description: 紧凑样式，缩小背景图尺寸与内边距
     */
    fun resizeViews() {
        // Mutates the existing layout params in place; if a view has no params yet, the ?. chain
        // makes the line do nothing.
        groupBackground?.layoutParams?.width = DimenUtils.dpToPx(60)
        groupBackground?.layoutParams?.height = DimenUtils.dpToPx(60)
        rootView?.setPadding(
            DimenUtils.dpToPx(12),
            DimenUtils.dpToPx(12),
            DimenUtils.dpToPx(12),
            DimenUtils.dpToPx(12)
        )
        (titleView?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DimenUtils.dpToPx(8)
    }

    /**
     * *@Description: 设置数据Model
     * @param model: Model
     */
    fun setData(model: PostRoomProfileModel?){
         // Built for the single background load below: 8dp rounded corners and a centre crop.
         val  requestOptions = RequestOptions
             .bitmapTransform(RoundedCorners(DensityUtils2.dpToPx(8f)))
             .centerCrop()
        // Stored before the null check and before any early return, so a null model, or one
        // without a background URL, still becomes the value passed to the join listener.
        this.roomModel = model
        model?.apply {
        // 没有背景图或背景控件时不再绑定其余数据
        Glide.with(this@PublishWelneLorView)
            .load(backgroundModel?.backgroundUrl ?: return)
            .apply(requestOptions)
            .into(groupBackground ?: return)
            titleView?.text = topic
            typeNameView?.text = classifyName
            // In the closed state the member count is made invisible rather than gone, so it keeps
            // its space, and its bottom margin becomes 7dp while the separate closed label is
            // shown.
            if (closed) {//房间不存在／被删除了
                avatarOne.ensureGone()
                avatarTwo.ensureGone()
                avatarThree.ensureGone()
            joinWelneLorView?.setText("查看更多派对")
                welneLorNumView?.ensureInvisible()
                (findCachedViewById<TextView>(R.id.voice_party_closed)).ensureVisible()
                (welneLorNumView?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = DimenUtils.dpToPx(7)
            } else {//房间正常,房间中人数／派对
                (findCachedViewById<TextView>(R.id.voice_party_closed)).ensureInvisible()
                avatarOne.ensureVisible()
                avatarTwo.ensureVisible()
                avatarThree.ensureVisible()
                welneLorNumView.ensureVisible()
                // For example, roomerNum 5 gives the text 5人在聊.
                welneLorNumView?.setText("%d人在聊".format(roomerNum))
                // Pads the avatar list to three entries. With one real avatar, 3 - 1 = 2 names
                // come from a shuffled copy of the pool, and shuffling never repeats an entry, so
                // the two fillers differ. With three or more avatars nothing is added.
                val size = roomerAvatars.size
                val newList = roomerAvatars.toMutableList()
                if (size < 3) {
                    val appendList = defaultAvatarNames.shuffled().takeLast(3 - size)
                    appendList.forEach { name ->
                        val roomerAvatar = PostRoomProfileModel.RoomerAvatar().apply {
                            // Fillers get an empty colour string and only a name from the pool.
                            avatarColor = ""
                            avatarName = name
                        }
                        newList.add(roomerAvatar)
                    }
                }
                // Writes the padded list back onto the model itself, so the caller's model is
                // changed. Binding the same model again finds three entries and adds no new
                // fillers.
                this.roomerAvatars = newList
                // Only indices 0 to 2 are drawn; entries after the third are ignored.
                roomerAvatars.forEachIndexed { index, roomerAvatar ->
                    if (index == 0) HeadHelper.loadAvatarWithFlag(avatarOne, roomerAvatar.avatarName, roomerAvatar.avatarColor)
                    if (index == 1) HeadHelper.loadAvatarWithFlag(avatarTwo, roomerAvatar.avatarName, roomerAvatar.avatarColor)
                    if (index == 2) HeadHelper.loadAvatarWithFlag(avatarThree, roomerAvatar.avatarName, roomerAvatar.avatarColor)
                }
            }
        }
    }

    /**
     * *@Description: 设置加入派对按钮点击事件监听
     * @return Unit
     */
    fun setOnJoinWelneLorClickListener(listener: OnJoinWelneLorClickListener? = null) {
        // The handler reads roomModel at tap time rather than at registration, so this can be
        // called before setData; with a null listener a tap does nothing.
        joinWelneLorView?.singleClick {
         listener?.onClick(this@PublishWelneLorView.roomModel)
        }
    }

    /**
     * Checks viewCache first and falls back to findViewById; the cast to T is unchecked.
     */
    private fun <T : View> findCachedViewById(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    /**
     * *@Description: 加入派对按钮点击监听
     */
    interface OnJoinWelneLorClickListener {
        /**
         * Receives the model stored by the latest setData, which may be null.
         */
        fun onClick(model: PostRoomProfileModel?)
    }

    override fun bindData(data: String?) {

    }

    companion object {
        /**
         * Pool of 11 fallback avatar names that setData draws from when a room has fewer than
         * three avatars.
         */
        private val defaultAvatarNames = listOf(
           "avatar-1601196264867-01057",
            "avatar-1601196202422-02731",
            "avatar-1601196278847-01973",
            "avatar-1601196295555-03599",
            "avatar-1601196318583-01540",
            "avatar-1601196332522-01556",
            "avatar-1601196350284-00263",
            "avatar-1601196376869-06184",
            "avatar-1601196392563-08969",
            "avatar-1601196408170-00230",
            "avatar-1601196426521-00548"
        )
    }

}
