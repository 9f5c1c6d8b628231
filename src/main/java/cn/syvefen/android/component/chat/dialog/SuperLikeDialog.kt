/*
 * Shows a full-screen, undimmed super like sheet where the user sends one of several preset text
 * items to a target user. newInstance puts the info bean and target id into the arguments.
 * onViewCreated calls setupViews, which reads them back, fills the price text, gift image and a
 * random text item, and wires five click targets to companion handlers. Every handler except close
 * logs a click event with a membership level before it acts. sendSuperLike needs both
 * currentContent and targetUserId, and only setupViews and showRandomContent fill them.
 */
package cn.syvefen.android.component.chat.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatRequestHelper
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.component.chat.bean.SuperLikeInfoContentBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.walid.rxretrofit.interfaces.IHttpCallback
import app.recharge.RechargeRouter
import web.UrlBuilder
import session.SessionState
import transform.RoundedCornersTransform
import app.util2.CollectionUtils2
import app.util2.ToastUtils
import kotlin.random.Random

/**
 * description：超级喜欢话题弹窗
 */
class SuperLikeDialog : BaseDialogFragment() {

    companion object {
        /**
         * Returns null instead of a dialog when the bean is missing or the id is null or empty, so
         * callers must check before calling show(). Both values go into the arguments bundle,
         * which the fragment keeps when the system recreates it.
         */
        fun newInstance(
            targetUserIdEcpt: String?,
            superLikeBean: SuperLikeInfoBean?
        ): SuperLikeDialog? {
            if(superLikeBean == null || targetUserIdEcpt.isNullOrEmpty()){
                return null
            }
            val bundle = Bundle().apply {
                putSerializable("superLikeBean", superLikeBean) // 直接放入 Bean 对象
                putString("targetUserIdEcpt", targetUserIdEcpt)
            }
            return SuperLikeDialog().apply { arguments = bundle }
        }


        /**
         * The Member value is 1 when isSuperVip is true, else 2 when hasFlyPackage is true, else
         * 0. A user with both gets 1 because the super VIP check runs first. After logging, this
         * opens the introduce dialog.
         */
        private fun trackQuestionClick(dialog: SuperLikeDialog, superLikeBean: SuperLikeInfoBean, view: View) {
            val properties = HashMap<String, Any>()
            properties["Member"] = if (UserSession.isSuperVip()) {
                1
            } else if (UserSession.hasFlyPackage()){
                2
            }else{
                0
            }

            RingAnalyticsV2.getInstance()
                .onEvent("clk", "Superlike_Question", properties)
            dialog.showIntroduceDialog(superLikeBean)
        }

        /**
         * Uses the same Member rule under the Superlike_Preview event and opens the same introduce
         * dialog as the question icon.
         */
        private fun trackPreviewClick(dialog: SuperLikeDialog, superLikeBean: SuperLikeInfoBean, view: View) {
            val properties = HashMap<String, Any>()
            properties["Member"] = if (UserSession.isSuperVip()) {
                1
            } else if (UserSession.hasFlyPackage()){
                2
            }else{
                0
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "Superlike_Preview", properties)
            dialog.showIntroduceDialog(superLikeBean)
        }

        /**
         * Uses the same Member rule, then draws a new text item. The draw can land on the item
         * already shown, because each draw is independent.
         */
        private fun trackTextChangeClick(dialog: SuperLikeDialog, superLikeBean: SuperLikeInfoBean, view: View) {
            val properties = HashMap<String, Any>()
            properties["Member"] = if (UserSession.isSuperVip()) {
                1
            } else if (UserSession.hasFlyPackage()){
                2
            }else{
                0
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "Superlike_Text", properties)
            dialog.showRandomContent(superLikeBean)
        }

        /**
         * Dismisses without logging. Allowing state loss avoids an exception if the host state was
         * already saved.
         */
        private fun onCloseClick(dialog: SuperLikeDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Uses the same Member rule, then tries to send. The event is logged even when
         * sendSuperLike returns without a request.
         */
        private fun onSendClick(dialog: SuperLikeDialog, view: View) {
            val properties = HashMap<String, Any>()
            properties["Member"] = if (UserSession.isSuperVip()) {
                1
            } else if (UserSession.hasFlyPackage()){
                2
            }else{
                0
            }
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "Superlike_Send", properties)
            dialog.sendSuperLike()

        }
    }

    /**
     * Holds the text item on screen. Only showRandomContent writes it; sendSuperLike reads it and
     * does nothing while it is null.
     */
    private var currentContent: SuperLikeInfoContentBean? = null
    /**
     * Filled from the arguments in setupViews and stays null if that method returns before
     * reaching it.
     */
    private var targetUserId: String? = null
    /**
     * Default unseeded source, so each dialog instance draws its own sequence of indices.
     */
    private val random: Random = Random.Default

    override fun getLayoutId(): Int {
        return R.layout.c_ct_fragment_super_like
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen, drops its background and sets dimAmount to 0 so the
        // screen behind is not darkened. This runs in onStart because the dialog window exists by
        // then.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(null)
            attributes = attributes.apply { dimAmount = 0f }
        }
    }

    /**
     * Left empty; all view wiring happens in setupViews, called from onViewCreated.
     */
    override fun initViews(view: View?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // If the bean or the id is missing, this returns before any text, image or listener is
        // set, which leaves a bare layout with inert buttons.
        val superLikeBean = arguments?.getSerializable("superLikeBean") as? SuperLikeInfoBean ?: return
        targetUserId = arguments?.getString("targetUserIdEcpt") ?: return


        requireView().findViewById<TextView>(R.id.c_ct_price_text)?.text = superLikeBean.desc

        // 加载礼物图片
        val giftImage = requireView().findViewById<ImageView>(R.id.c_ct_gift_image)
        Glide.with(giftImage)
            .load(superLikeBean.giftPicUrl )
            .transform(RoundedCornersTransform(10, true, true, true, true))
            .into(giftImage)

        // 初始化显示一条内容
        showRandomContent(superLikeBean)

        // 加载背景图
        Glide.with(requireView().findViewById<ConstraintLayout>(R.id.c_ct_bg_super_like))
            .load("https://img.example/app-source-prod/app-1/38/c_ct_super_like_bg.png")
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Reads the fragment's view again when the image arrives. The null checks skip
                    // the assignment if the view is gone by then.
                    view?.findViewById<ConstraintLayout>(R.id.c_ct_bg_super_like)?.background = resource
                }
            })

        // 设置点击事件
        requireView().findViewById<ImageView>(R.id.c_ct_send_super_question)?.setOnClickListener {
            trackQuestionClick(this, superLikeBean, it)
        }

        requireView().findViewById<ImageView>(R.id.c_ct_gift_image)?.setOnClickListener {
            trackPreviewClick(this, superLikeBean, it)
        }

        requireView().findViewById<TextView>(R.id.c_ct_gift_text_change)?.setOnClickListener {
            trackTextChangeClick(this, superLikeBean, it)
        }

        requireView().findViewById<ImageView>(R.id.c_ct_send_super_close)?.setOnClickListener {
            onCloseClick(this, it)
        }

        requireView().findViewById<TextView>(R.id.c_ct_send_super_like)?.setOnClickListener {
            onSendClick(this, it)
        }
    }

    private fun showIntroduceDialog(superLikeBean: SuperLikeInfoBean) {
        // Shows the introduce dialog on whichever activity is currently resumed, which need not be
        // this dialog's host. Nothing happens if no activity is resumed, it is not a
        // FragmentActivity, or it is destroyed.
        val activity = AppListenerHelper.getResumedActivity() as? FragmentActivity ?: return
        // Activity已销毁时不显示
        if (GlideUtils.isContextDestroyed(activity)) return
        val dialog =
            SuperLikeIntroduceDialog.newInstance(superLikeBean.explainPicUrl,superLikeBean.explainVideoUrl)
        dialog.show(activity.supportFragmentManager, "SuperLikeIntroduceDialog")
    }

    private fun showRandomContent(bean: SuperLikeInfoBean) {
        val contentList = bean.contentList
        // An empty list leaves the previous text and currentContent unchanged.
        if (CollectionUtils2.isEmpty(contentList)) return

        // nextInt(size) gives an index from 0 up to size minus 1; for example, 3 items give 0, 1
        // or 2, and getOrNull returns that item.
        val randomIndex = random.nextInt(contentList?.size ?: 0)
        currentContent = contentList?.getOrNull(randomIndex)

        // 更新显示内容
        requireView().findViewById<TextView>(R.id.c_ct_gift_text)?.text = currentContent?.content
    }

    private fun sendSuperLike() {
        // Returns silently when no text item was picked or the target id is missing, so an empty
        // content list makes the send button do nothing.
        if (currentContent == null || targetUserId.isNullOrEmpty()) return

        // On success the server message is shown as a toast and the dialog closes. On any error
        // the dialog stays open.
        ChatRequestHelper.sendSuperLike2(targetUserId ?: "", currentContent?.id ?: "", object : IHttpCallback<String> {
            override fun onNext(desc: String?) {
                ToastUtils.showFormattedText(desc)
                dismissAllowingStateLoss()
            }

            override fun onError(code: Int, desc: String?) {
                ToastUtils.showFormattedText(desc)
                // Every error shows the server message. Code 10003 adds a second toast and opens
                // an H5 page built from the app base URL with a sourceCode parameter. Code 10004
                // opens the recharge page with a preset session state. Other codes show only the
                // first toast.
                when (code) {
                    10003 -> {
                        ToastUtils.showFormattedText("成为超级星人，可使用超级喜欢功能")
                        // 跳转到超级会员页面
                        val map = HashMap<String, String>()
                        map["sourceCode"] = "07007"

                        SoulRouter.instance().build("/H5/H5Activity").withString("url",
                            UrlBuilder.buildUrl(
                                Const.appBaseUrl + "account/#/vip/subscribe?viewport=cover&scene=profile&invisibleLoad=1",
                                map
                            )
                        )
                            .withBoolean("isShare", false)
                            .navigate()
                    }

                    10004 -> {
                        val mState = SessionState().apply {
                            this.code = "0331"
                            this.level = 3
                            this.enabled = true
                        }
                        RechargeRouter.openRechargePage(mState)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
