/*
 * Shows a bottom slide-up list of topic questions passed in through the fragment arguments and
 * hands the tapped one back to a caller. The caller registers a ResultCallBack with setCallBack
 * before the dialog is shown. initViews reads the argument list, binds it to the RecyclerView
 * through TopicAnswerQuestionDialogAdapter and wires the click handler, or shows an empty-state
 * image when no list was given. A click dismisses the dialog, returns the matching entry from that
 * same list and logs an analytics event, and onStart stretches the window to full width.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.TopicAnswerQuestionDialogAdapter
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean
import cn.syvefen.android.component.interfaces.ResultCallBack
import cn.syvefen.android.component.tracks.TrackPageName
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import app.util2.SharedPrefs
import app.profile.UserSession

class TopicAnswerQuestionListDialog : BottomTouchSlideDialogFragment(), IPageParams {

    private var adapter: TopicAnswerQuestionDialogAdapter? = null
    /**
     * This is the same list object the adapter is built from, so a click position indexes straight
     * into it.
     */
    private var topics: ArrayList<TopicAnswerQuestionBean>? = null
    private var callBack: ResultCallBack<TopicAnswerQuestionBean?>? = null
    /**
     * Read from the "toUserIdEcpt" argument and used only for the tUid field of the click event.
     */
    private var toUserId: String? = ""

    fun setCallBack(callBack: ResultCallBack<TopicAnswerQuestionBean?>?) {
        this.callBack = callBack
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_topic_answer_question
    }

    override fun initViews(view: View?) {
        // A null root view returns early, so no arguments are read and neither the list nor the
        // empty state is set up.
        if (view == null) {
            return
        }

        val parcelableArrayList: ArrayList<TopicAnswerQuestionBean>? =
            arguments?.getParcelableArrayList("topics")

        toUserId = arguments?.getString("toUserIdEcpt")

        topics = parcelableArrayList
        parcelableArrayList?.let {
            view.findViewById<RecyclerView>(R.id.rv_answer).layoutManager =
                LinearLayoutManager(context)
            adapter = TopicAnswerQuestionDialogAdapter(
                R.layout.c_ct_item_topic_answer_question,
                it as ArrayList<TopicAnswerQuestionBean?>
            )
            view.findViewById<RecyclerView>(R.id.rv_answer).adapter = adapter
            setItemClickListener()
        } ?: run {
            view.findViewById<LinearLayout>(R.id.lin_empty).visibility = View.VISIBLE
            // When the night-mode preference is set, the placeholder is dimmed to 70% opacity.
            if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                view.findViewById<ImageView>(R.id.img_empty).alpha = 0.7f
            }
            Glide.with(view.findViewById<ImageView>(R.id.img_empty)).load("https://img.example/admin/2021-05-11/ed274cef-1188-482e-9895-3e322547e34d.png")
                .into(view.findViewById(R.id.img_empty))
        }

    }

    override fun onResume() {
        super.onResume()
        // Reports this dialog as the started page; params and id below supply an empty map and an
        // empty id.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.let {
            val window: Window? = it.window
            window?.let {
                // Copies the window attributes, sets the width to MATCH_PARENT and writes them
                // back so the sheet spans the screen width.
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }
        }
    }


    /**
     * 设置item点击事件
     */
    private fun setItemClickListener() {
        adapter?.setOnItemClickListener { adapter, _, position ->
            if (GlideUtils.isContextDestroyed(context)) return@setOnItemClickListener
            dismissAllowingStateLoss()
            // Without a registered callback the dialog still dismisses, but no result is delivered
            // and no event is logged.
            if (callBack != null) {
                callBack?.onReceiveResult(topics?.get(position))

                //埋点，选择话题问题
                RingAnalyticsV2.getInstance().onEvent(
                    "clk", "ChatDetail_ChooseQuestionClk", TrackPageName.getPageName(), HashMap<String, Any>().apply {
                        put("tUid", UserSession.encryptUserIdValue(toUserId))
                    }, HashMap<String, Any>().apply {
                        // Num records the zero-based adapter position of the chosen question.
                        put("Num", position)
                    }
                )
            }


        }
    }

    override fun params(): Map<String, Any?> {
        return HashMap()
    }

    override fun id(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
