/*
 * Shows a centred dialog about an avatar another user gave, with the avatar image, a title chosen
 * from a passed-in parcel, and an action button that can apply the avatar. initView reads the
 * parcel from the fragment arguments. It sets texts and visibilities from the parcel's scene and
 * gift type, and from whether the current user is the parcel's target. It then hands the same
 * parcel to bindButtons. A click either closes the dialog, opens a mini program page, or sends one
 * of two server requests whose success path updates the cached user, posts events, notifies the
 * sender and closes. loadingDialog is the one piece of state shared by the click handler, the
 * request callbacks and onDestroyView.
 */
package cn.syvefen.android.user.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.platform.usr.R
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean
import cn.syvefen.android.user.bean.HelpKneadFaceMsgJumpParcel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import app.profile.UserSession
import app.user.UserRequests
import loading.LoadingDialog2
import model.info.TextInfo
import app.util2.CollectionUtils
import app.util2.ToastUtils
import cn.syvefen.lib.utils.ext.isVisible

class KneadFaceMsgDialog : BaseKotlinDialogFragment() {
    /**
     * Stays null until a gift type 2 or 3 click happens while the fragment is attached to an
     * activity; each such click builds a new dialog and overwrites this field.
     */
    private var loadingDialog: LoadingDialog2? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_user_help_knead_face_msg_detail
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Returns a window flag rather than a mode value; the base class decides how it is applied.
     */
    override fun windowMode(): Int {
        return WindowManager.LayoutParams.FLAG_BLUR_BEHIND
    }

    /**
     * Dim level behind the dialog, from 0 for none to 1 for fully opaque.
     */
    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        super.initView()
        // With no arguments or no parcel, the layout keeps its XML defaults and bindButtons is
        // never called, so neither the action button nor the close icon gets a click listener.
        if (arguments == null) return
        val parcelable =
            requireArguments().getParcelable<HelpKneadFaceMsgJumpParcel?>(
                "extra_jump_params"
            )
        if (parcelable == null) return
        // Prefers the original avatar name and falls back to the plain avatar name when the
        // original is empty; the image is only loaded when the chosen name is non-empty.
        val portrait = if (CollectionUtils.isTextEmpty(parcelable.getOriAvatarName())) {
            parcelable.getAvatarName()
        } else {
            parcelable.getOriAvatarName()
        }
        if (!CollectionUtils.isTextEmpty(portrait)) {
            val headUrl = HeadHelper.getAvatarUrl(portrait ?: "")
            Glide.with(mRootView.findViewById<RoundImageView>(R.id.img_head))
                .load(CDNSwitchUtils.preHandleUrl(headUrl))
                .centerCrop()
                .into(mRootView.findViewById<RoundImageView>(R.id.img_head))
        }
        // Made visible up front so every known branch below starts from a shown title; only the
        // unknown gift type branch hides it again.
        mRootView.findViewById<LinearLayout>(R.id.ll_title).setVisibility(View.VISIBLE)
        // Scene 1 takes precedence over any gift type: it always shows a single line and a button
        // that only closes the dialog.
        if (parcelable.getScene() == 1) {
            mRootView.findViewById<TextView>(R.id.tv_operate_btn).setVisibility(View.VISIBLE)
            mRootView.findViewById<TextView>(R.id.tv_autograph).setVisibility(View.VISIBLE)
            mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                .setVisibility(View.GONE)
            mRootView.findViewById<TextView>(R.id.tv_autograph)
                .setText(R.string.c_usr_alert_title_give_knead_face_image_used)
            mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                .setText(R.string.c_usr_i_know_it)
        } else when (parcelable.getGiftType()) {
            // For each gift type 1 to 3, a viewer who is not the target gets one line of text and
            // no button. The target gets the sender's name formatted into the title, a second hint
            // part beside it and a use button. A null user name becomes an empty string before
            // formatting.
            1 ->
                if (TextUtils.equals(
                        UserSession.getCurrentUserIdEcpt(),
                        parcelable.getTargetUserIdEcpt()
                    ).not()
                ) {//不是我的ecptUserId
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn).setVisibility(View.GONE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setVisibility(View.GONE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setText(R.string.c_usr_alert_title_give_knead_face_image_me)
                } else {//我的ecptUserId
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph).setText(
                        String.format(
                            getString(R.string.alert_title_give_knead_face_target_user),
                            CollectionUtils.nullToEmpty(parcelable.getUserName())
                        )
                    )
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setText("】为你设计的头像")
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                        .setText(R.string.planet_use)
                    // Runs only after both text views have been made visible and given their text,
                    // because the alignment measures their current content.
                    alignAutographWidth()
                }

            2 ->
                if (TextUtils.equals(
                        UserSession.getCurrentUserIdEcpt(),
                        parcelable.getTargetUserIdEcpt()
                    ).not()
                ) {//不是我的ecptUserId
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn).setVisibility(View.GONE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setVisibility(View.GONE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me)
                } else {//我的ecptUserId
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph).setText(
                        String.format(
                            getString(R.string.alert_title_pay_and_give_knead_face_image_target),
                            CollectionUtils.nullToEmpty(parcelable.getUserName())
                        )
                    )
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setText("】送你的头像")
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                        .setText(R.string.planet_use)
                    alignAutographWidth()
                }

            3 ->
                if (TextUtils.equals(
                        UserSession.getCurrentUserIdEcpt(),
                        parcelable.getTargetUserIdEcpt()
                    ).not()
                ) {//不是我的ecptUserId
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn).setVisibility(View.GONE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setVisibility(View.GONE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me)
                } else {//我的ecptUserId
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph)
                        .setVisibility(View.VISIBLE)
                    mRootView.findViewById<TextView>(R.id.tv_autograph).setText(
                        String.format(
                            getString(R.string.alert_title_pay_and_give_knead_face_image_target),
                            CollectionUtils.nullToEmpty(parcelable.getUserName())
                        )
                    )
                    mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                        .setText("】送你的头像")
                    mRootView.findViewById<TextView>(R.id.tv_operate_btn)
                        .setText(R.string.planet_use)
                }

            else -> {
                // Any gift type other than 1, 2 or 3 hides both the button and the whole title
                // row, leaving only the image and the close icon.
                mRootView.findViewById<TextView>(R.id.tv_operate_btn).setVisibility(View.GONE)
                mRootView.findViewById<LinearLayout>(R.id.ll_title).setVisibility(View.GONE)
            }
        }
        // Receives the same parcel, so the click handling below branches on the same scene and
        // gift type as the texts chosen above.
        bindButtons(parcelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a loading dialog that is still showing when the view is torn down, for example if
        // a request is still running when the dialog goes away.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    // 对齐签名的宽度
    private fun alignAutographWidth() {
        // Does nothing unless both parts of the title are visible, which is only the case in the
        // target user's branches.
        if (!(mRootView.findViewById<TextView>(R.id.tv_autograph)
                .isVisible()) || !(mRootView.findViewById<TextView>(R.id.tv_autograph_hint)
                .isVisible())
        ) {
            return
        }
        // A measure spec of 0 is UNSPECIFIED with size 0, so each view reports the width its text
        // needs, not the width the layout would give it.
        mRootView.findViewById<TextView>(R.id.tv_autograph).measure(0, 0)
        val autographWidth = mRootView.findViewById<TextView>(R.id.tv_autograph).getMeasuredWidth()

        mRootView.findViewById<TextView>(R.id.tv_autograph_hint).measure(0, 0)
        val hintWidth = mRootView.findViewById<TextView>(R.id.tv_autograph_hint).getMeasuredWidth()
        // Posted so it runs after the title row has been laid out and getWidth returns a real
        // value. Example: a row 600 px wide with parts of 300 and 200 px gives 600 > 500, so the
        // title switches to wrap content. With 450 px it keeps its XML params.
        mRootView.findViewById<LinearLayout>(R.id.ll_title).post(Runnable {
             if (mRootView.findViewById<LinearLayout>(R.id.ll_title).getWidth() > autographWidth + hintWidth) {
                 val layoutParams = LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT,
                     LinearLayout.LayoutParams.WRAP_CONTENT
                 )
                 // The new params are built from scratch, so any weight or margins the title had
                 // in XML are dropped along with its previous width.
                 mRootView.findViewById<TextView>(R.id.tv_autograph).setLayoutParams(layoutParams)
            }
        })
    }

    private fun bindButtons(
        dataBuilder: HelpKneadFaceMsgJumpParcel
    ) {
        val operateBtn: TextView =
            mRootView.findViewById<TextView>(R.id.tv_operate_btn)
        operateBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The last accepted click time is stored on the button view itself. Ignored clicks
                // do not update it, so the 500 ms window always counts from the last click that
                // was handled. Example: accepted at 1000, clicks at 1300 and 1450 are ignored, and
                // a click at 1501 is handled.
                val clickTimeMillis = System.currentTimeMillis()
                // 500ms 内的重复点击不处理
                if ((clickTimeMillis - operateBtn.getLastClickTime()) > 500) {
                    operateBtn.setLastClickTime(clickTimeMillis)
                    // Mirrors initView: in scene 1 the button was labelled as an acknowledgement,
                    // so it only closes the dialog.
                    if (dataBuilder.getScene() == 1) {
                        dismiss()
                    } else {
                        when (dataBuilder.getGiftType()) {
                            1 -> {
                                // Gift type 1 hands the target id, sex and gift id to a mini
                                // program page as string parameters. The dialog stays open
                                // afterwards, and no loading dialog or request is involved here.
                                val paramsMap = HashMap<String, String>()
                                paramsMap["targetUserIdEcpt"] =
                                    dataBuilder.getTargetUserIdEcpt().toString()
                                paramsMap["sex"] = dataBuilder.getSex().toString()
                                paramsMap["giftId"] =
                                    dataBuilder.getGiftId().toString()
                                paramsMap["type"] = "receiver"
                                // 跳转小程序
                                SMPManager.getInstance().loadMiniProgram(
                                    UserSession.getCurrentUserId(),
                                    "/index.html#/ta/pay",
                                    4,
                                    null,
                                    paramsMap
                                )

                                // The number passed to the tracker tells which gift type path was
                                // taken: 0, 1 or 2 for types 1, 2 and 3.
                                AnalyticsTracker.trackAvatarUseNow(0)
                            }

                            2 -> {
                                // The loading dialog needs an activity as context; if the fragment
                                // is detached, the request below is still sent, just without a
                                // loading indicator.
                                activity?.let { ctx ->
                                    loadingDialog = LoadingDialog2.LoadingDialogBuilder(ctx)
                                        .setCancelable(true).setCanceledOnTouchOutside(false).setMessage("加载中")
                                        .build()
                                    loadingDialog!!.show()
                                }
                                // Sends the gift id and the plain avatar name; the original avatar
                                // name is only written to the local user copy on success.
                                UserRequests.useGiftAvatar2(
                                    dataBuilder.getGiftId().toString(),
                                    dataBuilder.getAvatarName(),
                                    object : SimpleHttpCallback<Any?>() {
                                        public override fun onNext(data: Any?) {
                                            dismissLoading()
                                            ToastUtils.showFormattedText("使用成功")
                                            val user = UserSession.getCurrentUser()
                                            // Clears avatarParams and copies both avatar names
                                            // from the parcel into the session user, and
                                            // updateUser stores the change before other screens
                                            // are told through the camera event.
                                            user.avatarParams = ""
                                            user.avatarName = dataBuilder.getAvatarName()
                                            user.oriAvatarName = dataBuilder.getOriAvatarName()
                                            UserSession.updateUser(user)
                                            EventBusHelper.post(
                                                CameraMessage(203)
                                            )
                                            sendUsedNotice(dataBuilder)
                                            // Closes only on success; on error the dialog stays
                                            // open so the user can tap again after the loading
                                            // indicator is gone.
                                            dismiss()
                                        }

                                        override fun onError(code: Int, message: String?) {
                                            super.onError(code, message)
                                            dismissLoading()
                                        }
                                    })
                                // Logged right after the request is sent, so it is recorded
                                // whether or not the request later succeeds.
                                AnalyticsTracker.trackAvatarUseNow(1)
                            }

                            3 -> {
                                activity?.let { ctx ->
                                    loadingDialog = LoadingDialog2.LoadingDialogBuilder(ctx)
                                        .setCancelable(true).setCanceledOnTouchOutside(false).setMessage("加载中")
                                        .build()
                                    loadingDialog!!.show()
                                }
                                UserRequests.changePersonalizeShopState(dataBuilder.getPersonalizeId(), dataBuilder.getPersonalizeState(), object : SimpleHttpCallback<PersonalizeShopStateBean?>() {
                                        public override fun onNext(data: PersonalizeShopStateBean?) {
                                            dismissLoading()
                                            // A response counts as success only when data is
                                            // non-null and resultCode equals 1001. Any other code,
                                            // or null data, shows resultDesc and keeps the dialog
                                            // open.
                                            if (data != null && data.resultCode == 1001) {
                                                ToastUtils.showFormattedText("使用成功")
                                                // Same local update, event and notice as the type 2
                                                // success path, so both ways of applying an avatar
                                                // leave the session in the same state.
                                                val user = UserSession.getCurrentUser()
                                                user.avatarParams = ""
                                                user.avatarName = dataBuilder.getAvatarName()
                                                user.oriAvatarName = dataBuilder.getOriAvatarName()
                                                UserSession.updateUser(user)
                                                EventBusHelper.post(
                                                    CameraMessage(203)
                                                )
                                                sendUsedNotice(dataBuilder)
                                                dismiss()
                                            } else {
                                                ToastUtils.showFormattedText(data?.resultDesc)
                                            }
                                        }

                                        override fun onError(code: Int, message: String) {
                                            dismissLoading()
                                            super.onError(code, message)
                                        }
                                     })
                                // Like type 2, this is logged as soon as the request is sent,
                                // before its result is known.
                                AnalyticsTracker.trackAvatarUseNow(2)
                            }
                        }
                    }
                }
            }
        })
        // The close icon always dismisses the dialog, whatever the scene or gift type.
        mRootView.findViewById<ImageView>(R.id.img_close)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dismiss()
                }
            })
    }

    private fun sendUsedNotice(dataBuilder: HelpKneadFaceMsgJumpParcel) {
        // Title and subtitle both get the notice title. The footer carries the sender's encrypted
        // id, so whoever receives the event over the event bus can tell which user it concerns.
        val textInfo = TextInfo()
        textInfo.setSubtitle(dataBuilder.getNoticeTitle())
        textInfo.setTitle(dataBuilder.getNoticeTitle())
        textInfo.setFooter(dataBuilder.getFromUserIdEcpt())
        EventBusHelper.post(textInfo)

        // The chat service is looked up at call time. When the router returns null, only the event
        // above is posted and no chat message goes to the sender.
        val service = SoulRouter.instance().service(
            IMiddlePrivateChatService::class.java
        )
        if (service != null) {
            // The chat service takes the sender's decrypted id, while the parcel and the event
            // above carry the encrypted form.
            service.sendKneadFaceImageUsedMsg(
                UserSession.decryptUserId(dataBuilder.getFromUserIdEcpt()),
                dataBuilder.getAvatarName()
            )
        }
    }

    private fun dismissLoading() {
        // Unlike onDestroyView, this does not check isShowing first and simply calls dismiss
        // whenever a dialog has been created.
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }
}
