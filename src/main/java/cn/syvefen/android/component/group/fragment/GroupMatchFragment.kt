/*
 * Shows a group-matching screen for the GroupMatchRequest passed in its arguments. It starts a
 * quick match, plays a waiting GIF and a rotating status text, and then either opens the matched
 * group conversation or shows a message with a button. MatchGroupViewModel makes the calls. Its
 * two LiveData results feed handleMatchResult and handleGroupResult, which chain further requests,
 * poll every 3 s while no group id comes back, or stop the status timer through showResult. The
 * request and buttonType fields are the state that these callbacks share with the click handlers.
 */
package cn.syvefen.android.component.group.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.context.AppHolder
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.vm.MatchGroupViewModel
import cn.syvefen.android.component.utils.countDownCoroutinesUp
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Job

class GroupMatchFragment : BaseKotlinFragment(),
    IPageParams {
    companion object {
        /**
         * Stores the request under the "GroupMatchRequest" key, which initView reads back; a null
         * request makes initView stop before any call or observer is set up.
         */
        fun newInstance(groupResult: GroupMatchRequest?): GroupMatchFragment {
            val groupMatchFragment = GroupMatchFragment()
            val args = Bundle()
            args.putSerializable("GroupMatchRequest", groupResult)
            groupMatchFragment.arguments = args
            return groupMatchFragment
        }
    }

    /**
     * Job of the status-text timer; it is replaced on each startTimer and cleared by cancelTimer.
     */
    private var timerJob: Job? = null
    var request: GroupMatchRequest? = null
        private set
    private var state = 1

    /**
     * Button mode from the last shown result: -1 until a result arrives, 0 closes the page and 1
     * restarts matching when tvOk is tapped.
     */
    var buttonType = -1
        private set

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_match
    }

    override fun initView() {
        // With no arguments or no stored request, nothing is requested or observed, so the screen
        // only shows the timer text.
        arguments ?: return

        request = requireArguments().get("GroupMatchRequest") as GroupMatchRequest? ?: return
        val vm = getMatchViewModel()
        vm.requestQuickMatch(request!!)
        observeResults()
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun submitRequest() {
        request?.let {
            getMatchViewModel().submitMatchRequest(it)
        }
    }

    private fun getMatchViewModel() = ViewModelProvider(this)[MatchGroupViewModel::class.java]

    private fun requestMatch() {
        request?.let {
            getMatchViewModel().requestQuickMatch(it)
        }
    }

    private fun observeResults() {
        // Result of requestMatchGroup or submitMatchRequest; on success it leads on to a quick
        // match.
        getMatchViewModel().matchGroupResult.observe(this) {
            handleMatchResult(it)
        }

        // Result of requestQuickMatch, which decides between navigating, polling and showing a
        // message.
        getMatchViewModel().quickMatchResult.observe(this) {
            handleGroupResult(it)
        }
    }

    private fun handleMatchResult(result: MatchGroupResult?) {
        if (result != null) {
            if (result.success == true) {
                // The server's match id is copied into the shared request before the quick match,
                // so that request carries it.
                request?.matchId = result.matchId
                requestMatch()
            } else {
                showResult(result.buttonType, result.toast)
            }
        } else {
            // A null result means the call failed. The previous buttonType is reused, so before
            // any result the button keeps -1 and closes the page.
            showResult(buttonType, "网络错误，请稍后再试")
        }
    }

    private fun handleGroupResult(result: MatchGroupResult?) {
        if (result != null) {
            if (result.success == true) {
                val groupId = result.groupId
                if (groupId != null) {
                    // Type "1" marks a match that reached a group; showResult sends type "2".
                    trackEvent("1", this)
                    val request = SoulRouter.instance().build("/im/conversationGroupActivity")
                    request.withLong("groupID", groupId.toLong()).navigate()
                    finish()
                } else {
                    // no group yet: poll again after a delay
                    LightExecutor.runOnMainDelayed(3000L) {
                        retryMatch()
                    }
                }
            } else {
                showResult(result.buttonType, result.toast)
            }
        } else {
            showResult(buttonType, "网络错误，请稍后再试")
            // After a failed quick match, the request is also sent through submitMatchRequest.
            submitRequest()
        }
    }

    private fun retryMatch() {
        // This guards the delayed callback, which can run after the screen has gone.
        if (!GlideUtils.isContextDestroyed(context)) {
            requestMatch()
        }
    }

    private fun showResult(buttonType: Int, text: String?) {
        trackEvent("2", this)
        // Stopping the timer keeps its ticks from overwriting the result text set next.
        cancelTimer()
        requireView().findViewById<TextView>(R.id.tvDesc).text = text ?: ""
        requireView().findViewById<TextView>(R.id.tvOk).visibleOrGone(true)
        this.buttonType = buttonType
        requireView().findViewById<TextView>(R.id.tvOk).text =
            if (buttonType == 0) "好的" else if (buttonType == 1) "再试一次" else "好的"
    }

    private fun loadGif() {
        // The application context lets the load outlive this fragment. For that reason the
        // callback looks the view up null-safely, so a late result after the view is destroyed is
        // dropped.
        Glide.with(AppHolder.getApplication())
            .asGif()
            .priority(Priority.HIGH)
            .load("https://img.app.example/img_match_exorcise.gif")
            .into(object : SimpleTarget<GifDrawable>() {
                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable>?
                ) {
                    //判断是否再重播动图
                    stopGif()
                    view?.findViewById<ImageView>(R.id.ivBall)
                        ?.setImageDrawable(resource)
                    resource.start()
                }
            })

    }

    private fun startTimer() {
        // The tick value picks one of three status strings by it % 3 and is also formatted into
        // it; for example, tick 4 gives 4 % 3 = 1, so c_ct_matching1 is shown with 4. The job runs
        // in lifecycleScope, so it also ends with the fragment lifecycle.
        timerJob = countDownCoroutinesUp(Int.MAX_VALUE, {
            if (!GlideUtils.isContextDestroyed(context)) {
                // The tick makes tvDesc visible again, undoing the hide in onViewCreated.
                mRootView.findViewById<TextView>(R.id.tvDesc).visibleOrGone(true)
                when (it % 3) {
                    0 -> mRootView.findViewById<TextView>(R.id.tvDesc)
                        .text = String.format(getString(R.string.c_ct_matching0), it)
                    1 -> mRootView.findViewById<TextView>(R.id.tvDesc)
                        .text = String.format(getString(R.string.c_ct_matching1), it)
                    2 -> mRootView.findViewById<TextView>(R.id.tvDesc)
                        .text = String.format(getString(R.string.c_ct_matching2), it)
                }
            }

        }, {
            cancelTimer()
        }, lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        // Leaving the view sends the request through submitMatchRequest after the timer is
        // stopped.
        submitRequest()
    }

    private fun stopGif() {
        val drawable = view?.findViewById<ImageView>(R.id.ivBall)?.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon and title come from request, so they stay empty when no request was read.
        if (!request?.detailIconUrl.isNullOrEmpty()) {
            Glide.with(AppHolder.getApplication())
                .load(request?.detailIconUrl)
                .into(requireView().findViewById(R.id.ivPlay))
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = request?.iconName ?: ""
        loadGif()
        startTimer()
        val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            val time = System.currentTimeMillis()
            // The click time is stored even when the click is ignored. With taps at 0, 300 and 600
            // ms, only the first acts, because 600 − 300 < 500.
            if (time - ivBack.lastClickTime >= 500) {
                finish()
            }
            ivBack.lastClickTime = time
        }

        // Hidden at first; the timer tick or showResult shows it.
        val tvDesc = requireView().findViewById<TextView>(R.id.tvDesc)
        tvDesc.visibleOrGone(false)

        val tvOk = requireView().findViewById<TextView>(R.id.tvOk)
        tvOk.visibleOrGone(false)

        tvOk.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - tvOk.lastClickTime >= 500) {
                when (buttonType) {
                    -1, 0 -> finish()
                    1 -> {
                        val request = request
                        if (request != null) {
                            // Retrying hides the button and restarts the timer text;
                            // requestMatchGroup's result then goes through handleMatchResult.
                            requireView().findViewById<TextView>(R.id.tvOk).visibleOrGone(false)
                            startTimer()
                            getMatchViewModel().requestMatchGroup(request)
                        }
                    }
                }
            }
            tvOk.lastClickTime = time
        }
    }

    override fun id(): String {
        // Page id that trackEvent and onPageStart report.
        return "ChatGroup_Match"
    }

    override fun params(): MutableMap<String, Any>? {
        return HashMap<String, Any>()
    }


    /**
     * Sends an "exp" event with this page's id and params plus the given type ("1" on reaching a
     * group, "2" when a result message is shown).
     */
    fun trackEvent(type: String,iPageParams: IPageParams) {
        val map =HashMap<String,Any>()
        map["type"] = type
        RingAnalyticsV2.getInstance().onEvent("exp","ChatGroup_Square_MatchResult",iPageParams.id(),iPageParams.params(),map)
    }

}
