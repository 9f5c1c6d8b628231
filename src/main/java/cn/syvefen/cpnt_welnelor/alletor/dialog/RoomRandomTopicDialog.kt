/*
 * Bottom-sheet dialog that lets a room pick a random hot topic from a server-supplied list,
 * confirm it, or close the current one. initView builds a single-select list, fetches topics into
 * it, and wires three buttons: refresh fetches a new batch, confirm posts the selected entry, and
 * close either asks for confirmation through a nested dialog or just dismisses. Room state lives
 * in the chatRoomModel reached through the DataBus driver. After a successful confirm or clear,
 * the code writes classifyCode and hotTopicTitle there and sends MSG_UPDATE_HOT_TOPIC so other
 * blocks redraw. Every request reads the room id from that same driver.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.im3.CollectionUtils
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import com.walid.rxretrofit.HttpSubscriber
import app.util2.ToastUtils

class RoomRandomTopicDialog : BaseKotlinDialogFragment()  {

    /**
     * Set only through create. When it is null, the ?. chains on getAlleTorDriver send requests
     * with an empty or null room id and skip every model update.
     */
    private var dataBus: DataBus? = null
    /**
     * Built in initView. Both the load callback and confirmSelectedTopic do nothing while it is
     * null.
     */
    private var adapter: BaseSingleSelectAdapter<RoomRandomTopicItemBean, EasyViewHolder>? = null

    companion object {

        /**
         * The arguments Bundle stays empty; the DataBus is kept only in the instance field.
         */
        fun create(dataBus: DataBus?): RoomRandomTopicDialog {
            val args = Bundle()
            val fragment = RoomRandomTopicDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }



    /**
     * Sends the close request. The callback dismisses this dialog for any non-null response, then
     * either clears the topic in the model or shows the server message.
     */
    @SuppressLint("AutoDispose")
    private fun clearTopic() {
        AlleTorRequests.closeRoomRandomTopic(getAlleTorDriver(dataBus)?.roomId ?: "")
            .subscribe(HttpSubscriber.create(object :
                HttpCallback<RoomRandomResultBean>() {
                override fun onNext(t: RoomRandomResultBean?) {
                    t?.let {
                        dismiss()
                        // On 1001 the model is reset to classifyCode 0 with no title, and the hot
                        // topic block is told to redraw. Any other code leaves the model
                        // untouched.
                        if(t.resultCode==1001){
                            getAlleTorDriver(dataBus)?.chatRoomModel?.apply {
                                classifyCode=0
                                hotTopicTitle=null
                                getAlleTorDriver(this@RoomRandomTopicDialog.dataBus)?.getContainer()?.sendBlockMessage(
                                    BlockMessage.MSG_UPDATE_HOT_TOPIC)
                            }
                        }else{
                            if (!t.resultDesc.isNullOrEmpty())
                                ToastUtils.showText(t.resultDesc)
                        }

                    }
                }
            }))
    }

    @SuppressLint("AutoDispose")
    private fun confirmSelectedTopic() {
        // Returns when the adapter or its selection index is null. An index below zero, or one at
        // or past the list size, also aborts: index 3 with three items sends nothing.
        val index = adapter?.selectedIndex ?: return
        if (index < 0 || adapter?.dataList!!.size <= index) return
        val selectedTopic = adapter?.dataList!![index]
        // The chosen entry's id is sent as text together with its name.
        AlleTorRequests.confirmRoomRandomTopic(getAlleTorDriver(dataBus)?.roomId,selectedTopic?.id.toString(),selectedTopic?.name)
            .subscribe(HttpSubscriber.create(object : HttpCallback<RoomRandomResultBean>() {
                override fun onNext(t: RoomRandomResultBean?) {
                    t?.let {
                        // Unlike clearTopic, this dialog dismisses only on 1001, so a failed
                        // confirm stays open behind the toast and can be retried.
                        if(t.resultCode==1001){
                            dismiss()
                            getAlleTorDriver(dataBus)?.chatRoomModel?.apply {
                                classifyCode=7
                                // selectedTopic was captured before the request, so the title
                                // written is the one the user confirmed even if the list was
                                // refreshed meanwhile.
                                hotTopicTitle=selectedTopic.name
                                getAlleTorDriver(this@RoomRandomTopicDialog.dataBus)?.getContainer()?.sendBlockMessage(
                                    BlockMessage.MSG_UPDATE_HOT_TOPIC)
                            }
                        }else{
                            if (!t.resultDesc.isNullOrEmpty())
                                ToastUtils.showText(t.resultDesc)

                        }

                    }
                }
            }))
    }

    @SuppressLint("AutoDispose")
    private fun loadRecommendTopics() {
        if (!isAdded || isDetached) return // 防止在Fragment未附加时加载
        AlleTorRequests.getRandomTopics(
            getAlleTorDriver(dataBus)?.roomId.orEmpty()
        ).subscribe(HttpSubscriber.create(object :
            HttpCallback<RoomRandomTopicItemResultBean>() {
            override fun onNext(t: RoomRandomTopicItemResultBean?) {
                // Checked again here because the response can arrive after the fragment has left
                // or before the adapter exists.
                if (!isAdded || isDetached || adapter == null) return
                // An empty or null batch keeps the current list and selection.
                if (!CollectionUtils.isEmpty(t?.recommendTopics)) {
                    // Each new batch starts with its first row selected, so confirm works without
                    // a tap.
                    adapter?.setSelectionIndex(0)
                    adapter?.updateDataSet(t?.recommendTopics)
                }
            }
        }))
    }

    private fun initClickListeners() {
        mRootView.findViewById<TextView>(R.id.randomBtn).setOnClickListener {
            loadRecommendTopics()
        }
        mRootView.findViewById<TextView>(R.id.closeTopic).setOnClickListener {
            closeTopic()
        }
        mRootView.findViewById<TextView>(R.id.confirmTopic).setOnClickListener {
            confirmSelectedTopic()
        }
    }

    /**
     * A confirmation is needed only when the model's classifyCode is 7; otherwise the dialog just
     * dismisses.
     */
    private fun closeTopic() {
        getAlleTorDriver(dataBus)?.let { driver ->
            if(driver.chatRoomModel?.classifyCode==7){
                val info=driver.getX(RoomBlocks.roomInfoBlock)
                // If the room info block holds no value, nothing is shown and the dialog stays
                // open.
                if (info != null) {
                    // The room's createClassifyCode picks one of two title and message pairs.
                    val title=if(info.createClassifyCode==7) getString(R.string.c_vp_close_topic_create_hot_topic_title) else getString(R.string.c_vp_exit_topic_str)
                    val content=if(info.createClassifyCode==7) getString(R.string.c_vp_close_topic_create_hot_topic_content) else getString(R.string.c_vp_close_topic_content)
                    showCloseDialog(title,content)
                }
            }else{
                dismiss()
            }

            // Runs on both branches, whether or not the close is later confirmed.
            SwitchUtil.setRandomHotTopic(false)

        }
    }

    /**
     * Builds a two-button confirmation shown as a child of this dialog, so it uses
     * childFragmentManager.
     */
    private fun showCloseDialog(title: String,content:String){
        val config = DialogConfigBuilder()
        val dialog = RingDialogFragment.factory.newInstance(config)
        config.addTitle(title)
        config.setElementMargins(24,0)
        config.addMessage(content)
        config.setElementMargins(12,24)
        // The submit button calls clearTopic, which dismisses the outer dialog once the server
        // answers.
        config.addButton(
            true, getString(R.string.c_vp_submit), R.style.No_Button_1
        ) { clearTopic() }
        config.setElementMargins(0,24)
        // This button closes only the confirmation and leaves the topic list open.
        config.addButton(
            true, getString(R.string.c_vp_talk_again), R.style.Yes_Button_1
        ) { dialog.dismiss() }
        dialog.show(childFragmentManager, "closeTopic")
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_room_random_topic
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<RecyclerView>(R.id.topicList).layoutManager = LinearLayoutManager(context)
        adapter = object : BaseSingleSelectAdapter<RoomRandomTopicItemBean, EasyViewHolder>(
            context,
            R.layout.c_vp_item_room_random_topic,
            null
        ) {
            override fun onItemSelected(holder: EasyViewHolder?, position: Int) {
                holder?.setVisibility(R.id.img_selector, View.VISIBLE)
                val tvTopicName = holder?.obtainView(R.id.tv_topic_name) as TextView?
                tvTopicName?.setTextColor(
                    ContextCompat.getColor(context, R.color.color_s_01)
                )
            }

            override fun onCreateViewHolder(itemView: View): EasyViewHolder {
                return EasyViewHolder.newInstance(itemView)
            }

            override fun bindView(
                holder: EasyViewHolder,
                item: RoomRandomTopicItemBean?,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // Every bind resets the selector icon and the text colour, so a recycled row loses
                // any highlight. Only onItemSelected applies the selected look.
                holder.setVisibility(R.id.img_selector, View.INVISIBLE)
                // The last row hides its divider line, and every other row shows it.
                if (position==itemCount-1){
                    holder.setVisibility(R.id.v_line,View.INVISIBLE)
                }else{
                    holder.setVisibility(R.id.v_line,View.VISIBLE)
                }
                val tvTopicName = holder.obtainView(R.id.tv_topic_name) as TextView?
                tvTopicName!!.setTextColor(ContextCompat.getColor(context, R.color.color_s_03))
                tvTopicName.text= String.format("#%s",item?.name)
            }
        }
        // The adapter is attached before the first load because the load callback drops results
        // while adapter is null.
        mRootView.findViewById<RecyclerView>(R.id.topicList).adapter = adapter
        loadRecommendTopics()
        initClickListeners()
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }


    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }
}
