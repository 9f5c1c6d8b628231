/*
 * Shows a fixed-size promotional dialog with two choices, and reports which one was picked through
 * a single Boolean callback. That callback must be set with setOnResult before the user taps.
 * Showing the dialog logs an exposure event, and each accepted tap logs a click event with the
 * current user id. initView fetches three remote animation sources synchronously, and a remote
 * config flag decides which background plays and where the finger animation sits. The finger
 * animation starts 3.5 seconds after the view is set up.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.FragmentManager
import app.analytics.ChatRoomAnalytics
import app.profile.UserSession
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.RemoteConfigHelper
import cn.syvefen.cpnt_welnelor.databinding.CVpPartyHallAttactDialogBinding
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class PartyHallAttractDialog : BaseBindingDialogFragment<CVpPartyHallAttactDialogBinding>() {

    /**
     * Caller-supplied result handler; it stays null unless setOnResult is called, and in that case
     * taps still dismiss the dialog but report nothing.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    /**
     * Converts 360 dp to pixels with the system display metrics and truncates the result, so
     * density 2.0 gives 720 px and density 2.75 gives 990 px; the width below works the same way
     * with 295 dp.
     */
    override fun getDialogHeight(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            360f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun getDialogWidth(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            295f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun initView() {
        binding.tvLook.setOnClickListener {
            val current: Long = System.currentTimeMillis()
            // Taps within 800 ms of the last accepted tap are ignored, so a tap 500 ms after an
            // accepted one does nothing; a view that is Checkable skips this check.
            if (current - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(current)
                ChatRoomAnalytics.trackMainHallPopupClick(UserSession.getCurrentUserId().toString())
                // This button dismisses before reporting false, while tvLevel reports true before
                // it dismisses.
                dismiss()
                onResult?.invoke(false)
            }
        }

        binding.tvLevel.setOnClickListener {
            val current: Long = System.currentTimeMillis()
            if (current - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(current)
                ChatRoomAnalytics.trackMainHallPopupClick(UserSession.getCurrentUserId().toString())
                onResult?.invoke(true)
                dismiss()
            }
        }
        // Each lookup blocks until it returns, and the nullable cast lets a missing result reach
        // setAnimationFromUrl as a null URL.
        val bgBean = RingResourcesManager.createDynamicOptions().withGroupId("19").withSubTypeId("156").withSourceId("11350")
            .getSync() as DynamicSourcesBean?
        val bjNoGameBean = RingResourcesManager.createDynamicOptions().withGroupId("19").withSubTypeId("156").withSourceId("11346")
            .getSync() as DynamicSourcesBean?
        val fingerBean = RingResourcesManager.createDynamicOptions().withGroupId("19").withSubTypeId("156").withSourceId("11331")
            .getSync() as DynamicSourcesBean?
        if (isFlagEnabled()) {
            // With the flag on, the background uses the first source and the finger sits 20 dp
            // above the bottom; with it off, the second source is used and the margin is 53 dp.
            binding.lottieBg.setAnimationFromUrl(bgBean?.sourceUrl)
            val parms = binding.fingerLottie.layoutParams
            if (parms is ViewGroup.MarginLayoutParams) {
                parms.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
        } else {
            binding.lottieBg.setAnimationFromUrl(bjNoGameBean?.sourceUrl)
            val parms = binding.fingerLottie.layoutParams
            if (parms is ViewGroup.MarginLayoutParams) {
                parms.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    53f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
        }
        binding.lottieBg.playAnimation()
        // The finger source is fetched during setup, but it is applied and played only after 3500
        // ms, through a runnable posted on the finger view.
        binding.fingerLottie.postDelayed({ startAnimation(fingerBean) }, 3500)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Exposure is logged on every call to show, before the base class adds the fragment.
        ChatRoomAnalytics.trackMainHallPopupExposure(UserSession.getCurrentUserId().toString())
        super.show(manager, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun startAnimation(fingerBean: DynamicSourcesBean?) {
        binding.fingerLottie.setAnimationFromUrl(fingerBean?.sourceUrl)
        binding.fingerLottie.playAnimation()
    }

    /**
     * Any non-empty remote value turns the flag on, and the empty default leaves it off.
     */
    private fun isFlagEnabled(): Boolean {
        val room = RemoteConfigHelper.getString("211221", "")
        return !TextUtils.isEmpty(room)
    }

    fun setOnResult(function: ((Boolean) -> Unit)?) {
        this.onResult = function
    }

    companion object {
        fun createInstance(): PartyHallAttractDialog {
            return PartyHallAttractDialog()
        }
    }
}
