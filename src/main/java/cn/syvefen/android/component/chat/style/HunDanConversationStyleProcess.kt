/*
 * Handles the conversation style with type 4. For a user who registered within the last day and
 * has not sent a message here, it fetches a guide card and puts it above the input bar. Everything
 * else comes from DefaultStyleProcess.
 */
package cn.syvefen.android.component.chat.style

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chat.list.ChatConversationPresenter
import app.profile.UserSession
import cn.syvefen.android.component.chat.api.IncreaseCoroutineApi
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.view.MpBuzzGuideView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HunDanConversationStyleProcess : DefaultStyleProcess() {
    override fun initHundanBuzz(
        presenter: ChatConversationPresenter,
        fragment: BaseConversationFragment,
        inputBarTopContainer: FrameLayout
    ) {
        //仅对注册一天内且还没发过消息的用户展示
        if (System.currentTimeMillis() - UserSession.getCurrentUser().registerTime > 24 * 60 * 60 * 1000) {
            return
        }
        // A positive "myMsgCount" ext value means the user already sent a message, so no card is
        // shown.
        if (fragment.conversation.getExtInt("myMsgCount") > 0) {
            return
        }
        // Runs on the main dispatcher so the view can be added right after the suspending fetch.
        // The coroutine is not tied to the fragment's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            val bean: HundanBuzzCardBean? = IncreaseCoroutineApi.fetchHundanBuzzCard()
            // The fetch can finish after the fragment has lost its context. In that case nothing
            // is built.
            if (fragment.getContext() != null) {
                if (bean != null) {
                    val tags = bean.getTags()
                    val hasTags = (tags != null && tags.isNotEmpty())
                    // A null bean, null tags or an empty tag list leaves the container untouched.
                    if (hasTags) {
                        val view: MpBuzzGuideView = MpBuzzGuideView(bean, fragment.getContext())
                        val params: FrameLayout.LayoutParams =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        view.layoutParams = params
                        inputBarTopContainer.addView(view)
                        // The container is made visible only after the card is added.
                        inputBarTopContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
