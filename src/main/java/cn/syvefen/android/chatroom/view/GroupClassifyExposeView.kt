/*
 * Renders one group entry from a GroupClassifyDetailBean into an inflated row and wires two click
 * paths. bind fills the avatar, name, description and tags, then sets a row click that fetches the
 * group detail before opening the group info page. It also sets up a join button whose label,
 * colour and enabled state follow item.status and item.fullFlag. Both click handlers share a 500
 * ms per-view throttle through getLastClickTime and setLastClickTime. applySource and
 * itemExposeCallBack are set by the two setters and are read when a click or join result arrives,
 * not when bind runs.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.abtest.ABTestManager
import app.http.HttpCallback
import app.joingroup.JoinGroupListener
import app.nearby.GroupRepository
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.IItemExposeCallBack
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber
import config.ConfigDefaultProvider
import app.util2.ToastUtils

class GroupClassifyExposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)  : FrameLayout(context, attrs) {
    private var avatarView : ImageView? = null
    private var nameView : TextView? = null
    private var descView : TextView? = null
    private var tagLayout : GroupTagLayout? = null
    private var allItemView : View? = null
    /**
     * Read at click time: its code goes into the route's group_source extra (0 when null), it
     * feeds the join model, and it is checked against SQUARE_RECOMMEND after a join.
     */
    private var applySource: ApplySource? = null
    /**
     * Told about row clicks, successful applications and successful joins; each call here passes 0
     * as the second argument.
     */
    private var itemExposeCallBack:IItemExposeCallBack? = null

    init {
        // The layout is attached to this view, and the lookups below rely on these ids existing in
        // it.
        inflate(context,R.layout.c_ct_group_chat_classify_detail_item,this)
        avatarView = findViewById(R.id.ivGroupAvatar)
        nameView = findViewById(R.id.tvGroupName)
        nameView = findViewById(R.id.tvGroupName)
        descView = findViewById(R.id.tvGroupDesc)
        tagLayout = findViewById(R.id.rvTagContainer)
        allItemView = findViewById(R.id.item_all)
    }

    /**
     * A null item returns at once, so a reused row keeps the text and listeners from its previous
     * bind.
     */
    fun bind(item: GroupClassifyDetailBean?, pos: Int) {
        item ?: return
        avatarView?.apply {
            // Under the CDN cut test the avatar goes through HeadHelper at 50 dp converted with
            // system display metrics (150 px at density 3). Otherwise Glide loads it, using the
            // default message avatar as placeholder and on error.
            if (CDNSwitchUtils.isCutTestA()) {
                HeadHelper.loadImagePendant(
                    item.avatar,
                    this,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        50f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            } else {
                Glide.with(context)
                    .load(item.avatar)
                    .placeholder(R.drawable.c_ct_default_msg_avatar)
                    .error(R.drawable.c_ct_default_msg_avatar)
                    .into(this)
            }
        }
        nameView?.let {
            it.paint?.isFakeBoldText = true
            it.text = item.name
        }
        descView?.apply {
            text = item.desc
            val desc = item.desc ?: ""
            // A null or empty desc makes the view GONE rather than leaving a blank line.
            visibleOrGone(desc.isNotEmpty())
        }
        tagLayout?.bind(item)
        // A row click first notifies the callback, then routes to the group info page only if the
        // group detail request reports success.
        allItemView?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // If the stored time is older than 500 ms the tap fires; a tap 300 ms after the last
            // one is dropped.
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                itemExposeCallBack?.itemClick(item, 0)
                GroupRepository.getGroupDetail(item.groupId.toString())
                    .subscribe(
                        HttpSubscriber.create(object : HttpCallback<BaseGroupResponse?>(true) {
                            public override fun onNext(data: BaseGroupResponse?) {
                                if (data != null) {
                                    // When success is false, desc is shown as a toast instead of
                                    // navigating; a null response does nothing.
                                    if (data.success) {
                                        SoulRouter.instance().build("/chat/groupInfo")
                                            .withInt("group_source", applySource?.code ?: 0)
                                            .withLong("groupId", item.groupId ?: 0)
                                            .withInt("group_position", pos)
                                            .navigate()
                                    } else {
                                        ToastPresenter.showString(data.desc)
                                    }
                                }
                            }

                            public override fun onError(code: Int, message: String?) {
                                // A null or empty error message produces no toast.
                                if (message.isNotEmpty()) {
                                    ToastPresenter.showString(message)
                                }
                            }
                        }))
            }
            // This is stored on every tap, blocked or not. With a stale stored time, taps at 0,
            // 300 and 600 ms fire only the first, because each later tap is within 500 ms of the
            // one before.
            it.setLastClickTime(currentTimeMillis)
        }
        findViewById<TextView>(R.id.tvJoin).apply {
            // A null status counts as the plain join state. In both join states, fullFlag equal to
            // 1 disables the button with the fixed full text, and any other value keeps it enabled
            // with the state's typeDesc.
            when(item.status ?: GroupClassifyStatus.STATUS_JOIN_GROUP.type){
                GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                    if(item.fullFlag == null || item.fullFlag!=1){
                        isEnabled = true
                        setTextColor(context.resources.getColor(R.color.c_ct_color_fff_21f))
                        setText(GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc)
                    }else{
                        isEnabled = false
                        setTextColor(context.resources.getColor(R.color.color_s_19))
                        setText("已满员")
                    }
                }
                GroupClassifyStatus.STATUS_APPLY_JOIN.type->{
                    if(item.fullFlag == null || item.fullFlag!=1){
                        isEnabled = true
                        setTextColor(context.resources.getColor(R.color.c_ct_color_fff_21f))
                        setText(GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc)
                    }else{
                        isEnabled = false
                        setTextColor(context.resources.getColor(R.color.color_s_19))
                        setText("已满员")
                    }
                }
                GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                    isEnabled = false
                    setTextColor(context.resources.getColor(R.color.color_s_19))
                    setText(GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc)
                }
                else->{
                    isEnabled = false
                    setTextColor(context.resources.getColor(R.color.color_s_19))
                    setText(GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc)
                }
            }
            // A disabled view gets no tap clicks, so in practice this only runs for the enabled
            // join states.
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if(currentTimeMillis - this@apply.getLastClickTime() >= 500){
                        // The join is handed to JoinGroupChecker with the top activity's fragment
                        // manager and a model built from item and the current applySource; the
                        // listener below updates this button from the outcome.
                        JoinGroupChecker.joinGroup(
                            (AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager,
                            JoinGroupChecker.buildJoinModel(item,applySource), object : JoinGroupListener(){
                                // The applied status is written back into item so that a later
                                // bind of the same bean shows the disabled applied state instead
                                // of the join button.
                                override fun applySuccess() {
                                    super.applySuccess()
                                    itemExposeCallBack?.applySuccessClick(item,0)
                                    isEnabled = false
                                    item.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                                    setText(GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc)
                                    setTextColor(context.resources.getColor(R.color.color_s_19))
                                }

                                override fun joinSuccess(data: Any?) {
                                    super.joinSuccess(data)
                                    // Only a JoinGroupV2Bean result is handled. On success the
                                    // button switches to the joined state, and that state is also
                                    // written into item.
                                    if(data is JoinGroupV2Bean){
                                        if(data.success){
                                            isEnabled = false
                                            when(item.status!=null){
                                                true->{
                                                }
                                                else->{
                                                }
                                            }
                                            setTextColor(context.resources.getColor(R.color.color_s_19))
                                            item.status = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                                            setText(GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc)
                                            // experiment 2100, group 'a': open the group conversation, except for square recommendations
                                            if(ABTestManager.getValue("2100", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'
                                                && applySource!= ApplySource.SQUARE_RECOMMEND){
                                                // A null groupId skips the navigation, but the join
                                                // callback below still fires.
                                                item.groupId?.let {
                                                    SoulRouter.instance().build("/chat/conversationGroup").withLong("groupID", it).navigate()
                                                }
                                            }
                                            itemExposeCallBack?.joinSuccessClick(item,0)
                                        }
                                        // When desc is non-empty it is toasted, whether or not the
                                        // join succeeded.
                                        if(data.desc.isNotEmpty()){
                                            ToastUtils.showFormattedText(data.desc)
                                        }
                                    }
                                }
                            })
                    }
                    setLastClickTime(currentTimeMillis)
                }
            })
        }
    }

    /**
     * This takes effect for later clicks even if bind has already run, because the listeners read
     * the field when they fire.
     */
    fun setApplySource(applySource: ApplySource?) {
        this.applySource = applySource
    }

    fun setItemExposeCall(itemExposeCallBack: IItemExposeCallBack?) {
        this.itemExposeCallBack = itemExposeCallBack
    }
}
