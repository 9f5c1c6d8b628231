/*
 * Shows a centred dialog pairing the current user with a matched user, built from a MatchUserInfo
 * and an encrypted user id passed as fragment arguments. initView reads those arguments, loads
 * both avatars, and fills either the matched user's post pictures or, when there are none, their
 * card text rows. Four emoji buttons and a chat button all go through openChat. openChat may send
 * a text bubble, then opens the conversation screen and dismisses the dialog.
 */
package cn.syvefen.android.component.home.user.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper
import cn.syvefen.android.component.chat.view.SpannableTextView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.model.MatchUserInfo
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.setVisible
import cn.cynevel.android.component.SoulRouter
import app.emoji2.EmojiTextWatcher
import app.profile.UserSession
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import app.util2.SharedPrefs

/**
 * 我最匹配的人 dialog fragment
 */
class MostMatchUserDialogFragment : BaseKotlinDialogFragment() {

    companion object Factory {
        /**
         * Both values go into the arguments Bundle under the keys that initView reads back. A null
         * data is allowed: initView then binds empty avatar and text fields instead of failing.
         */
        fun newInstance(data: MatchUserInfo?, userIdEcpt:String): MostMatchUserDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putSerializable("userIdEcpt", userIdEcpt)
            val dialogFragment = MostMatchUserDialogFragment()
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    override fun getLayoutId(): Int {
        // The layout must contain every view id that initView looks up, since each is found on
        // mRootView without null checks.
        return R.layout.c_usr_c_pt_dialog_match_user
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Together with the centre gravity and the 0.7 dim, this makes the dialog a centred popup that
     * a tap outside closes.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val data = arguments?.getSerializable("data")
        // A missing argument or one of another type both become null, so every later read of data2
        // is null-safe.
        val data2 =
            if (data is MatchUserInfo) {
                data
            } else null
        val userIdEcpt = arguments?.getString("userIdEcpt")

        val ivAvatarMe = mRootView.findViewById<RingAvatarView>(R.id.iv_avatar_me)
        val ivAvatarOther = mRootView.findViewById<RingAvatarView>(R.id.iv_avatar_other)
        val emoji1 = mRootView.findViewById<TextView>(R.id.emoji_1)
        val emoji2 = mRootView.findViewById<TextView>(R.id.emoji_2)
        val emoji3 = mRootView.findViewById<TextView>(R.id.emoji_3)
        val emoji4 = mRootView.findViewById<TextView>(R.id.emoji_4)
        val btnToChat = mRootView.findViewById<View>(R.id.dialog_rl_user_to_chat)
        val ll_pics = mRootView.findViewById<LinearLayout>(R.id.ll_pics)
        val textContainer = mRootView.findViewById<LinearLayout>(R.id.textContainer)
        val iv_pic1 = mRootView.findViewById<ImageView>(R.id.iv_pic1)
        val iv_pic2 = mRootView.findViewById<ImageView>(R.id.iv_pic2)
        val iv_pic3 = mRootView.findViewById<ImageView>(R.id.iv_pic3)
        val tvHisStatus = mRootView.findViewById<View>(R.id.tv_his_status)
        val tv_signature = mRootView.findViewById<TextView>(R.id.tv_signature)
        val tv_title = mRootView.findViewById<TextView>(R.id.tv_title)
        tv_signature.text = data2?.signature

        // The left avatar always shows the signed-in user from UserSession, whatever match data
        // was passed.
        HeadHelper.loadAvatar(
            UserSession.getCurrentUser().avatarName, UserSession.getCurrentUser().avatarBgColor,
            ivAvatarMe
        )
        HeadHelper.loadAvatar(
            data2?.avatarName, data2?.avatarColor,
            ivAvatarOther
        )
        // Widths are set before any images load, so the three thumbnails share one fixed row
        // width.
        setPicWidth(iv_pic1)
        setPicWidth(iv_pic2)
        setPicWidth(iv_pic3)
        bindPostPics(data2, ll_pics, tvHisStatus, iv_pic1, iv_pic2, iv_pic3)

        // Card descriptions appear only when there are no post pictures, so at most one of the two
        // blocks is filled.
        if (data2?.postPicList.isNullOrEmpty()) {
            bindCardDescs(data2, textContainer)
        }

        /*
        添加emoji表情
         */
        val emojiWatcher1 = EmojiTextWatcher(emoji1, DisplayUtils.dpToPx(1F).toInt(), 255)
        // Each emoji view follows the same steps: the watcher turns the bracketed tag in a fresh
        // editable into emoji spans, and the result replaces the view's text. The click then sends
        // that same tag as a message.
        emoji1.setText("[偷笑]", TextView.BufferType.SPANNABLE)
        val editable = SpannableStringBuilder("[偷笑]")
        emojiWatcher1.afterTextChanged(editable)
        // Only the first emoji view gets a max width.
        emoji1.maxWidth = 300
        emoji1.text = editable
        emoji1.setOnClickListener {
            sendSmirkEmoji(userIdEcpt, it)
        }

        val joyFaceEmojiEmoji = EmojiTextWatcher(emoji2, DisplayUtils.dpToPx(1F).toInt(), 255)
        emoji2.setText("[坏笑]", TextView.BufferType.SPANNABLE)
        val editable2 = SpannableStringBuilder("[坏笑]")
        joyFaceEmojiEmoji.afterTextChanged(editable2)
        emoji2.text = editable2
        emoji2.setOnClickListener {
            sendEvilSmileEmoji(userIdEcpt, it)
        }


        val joyFaceEmojiEmoji2 = EmojiTextWatcher(emoji3, DisplayUtils.dpToPx(1F).toInt(), 255)
        emoji3.setText("[awsl]", TextView.BufferType.SPANNABLE)
        val editable3 = SpannableStringBuilder("[awsl]")
        joyFaceEmojiEmoji2.afterTextChanged(editable3)
        emoji3.text = editable3
        emoji3.setOnClickListener {
            sendAwslEmoji(userIdEcpt, it)
        }

        val joyFaceEmojiEmoji4 = EmojiTextWatcher(emoji4, DisplayUtils.dpToPx(1F).toInt(), 255)
        emoji4.setText("[wink]", TextView.BufferType.SPANNABLE)
        val editable4 = SpannableStringBuilder("[wink]")
        joyFaceEmojiEmoji4.afterTextChanged(editable4)
        emoji4.text = editable4
        emoji4.setOnClickListener {
            sendWinkEmoji(userIdEcpt, it)
        }

        btnToChat.setOnClickListener {
            openChatFromButton(userIdEcpt, it)
        }
    }

    /**
     * Each emoji handler passes its own tag, which openChat sends as the message text before
     * opening the chat.
     */
    private fun sendSmirkEmoji(userIdEcpt:String?, view: View) {
        openChat(userIdEcpt, "[偷笑]")
    }

    private fun sendEvilSmileEmoji(userIdEcpt:String?, view: View) {
        openChat(userIdEcpt, "[坏笑]")
    }

    private fun sendAwslEmoji(userIdEcpt:String?, view: View) {
        openChat(userIdEcpt, "[awsl]")
    }

    private fun sendWinkEmoji(userIdEcpt:String?, view: View) {
        openChat(userIdEcpt, "[wink]")
    }

    /**
     * No message is passed, so only the conversation opens.
     */
    private fun openChatFromButton(userIdEcpt:String?, view: View) {
        openChat(userIdEcpt)
    }

    /**
     * The bubble goes to the decrypted id, while the route gets the still-encrypted id. If the
     * router returns no chat service, nothing is sent but navigation and dismissal still happen.
     */
    private fun openChat(userIdEcpt:String?, message:String? = null) {
        if (message != null) {
            val chatService = SoulRouter.instance().service(IPrivateChatService::class.java)
            chatService?.sendTextBubbleMessage(UserSession.decryptUserId(userIdEcpt), message)
        }
        SoulRouter.instance().build("/chat/conversationActivity")
            .withString("userIdEcpt", userIdEcpt)
            .navigate()
        dismiss()
    }

    private fun setPicWidth(view: ImageView) {
        // The space left for three pictures is 300dp minus two 18dp margins and two 10dp gaps,
        // which is 244dp. At density 3 that is 900 - 108 - 60 = 732px, giving 244px per picture.
        val totalWidth = DisplayUtils.dpToPx(300F) - DisplayUtils.dpToPx(18F) * 2 - DisplayUtils.dpToPx(10F) * 2
        val itemW = totalWidth / 3
        // Views whose params are not LinearLayout params keep their layout width.
        if (view.layoutParams is LinearLayout.LayoutParams) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.width = itemW.toInt()
            view.layoutParams = params
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCardDescs(data: MatchUserInfo?, textContainer: LinearLayout) {
        // Null and empty lists both leave the container untouched, keeping whatever visibility the
        // layout gives it.
        if (data?.cardDescs != null && !CollectionUtils2.isEmpty(data.cardDescs)) {
            textContainer.setVisible()
            // Old rows are cleared first, so calling this again does not stack duplicate rows.
            textContainer.removeAllViews()
            var itemHeight = 0
            data!!.cardDescs!!.forEach {
                // Empty descriptions are skipped without inflating a row.
                if (TextUtils.isEmpty(it)) {
                    return@forEach
                }
                val view: View = LayoutInflater.from(context).inflate(R.layout.c_us_layout_card_text, null)
                val tvTextTip = view.findViewById<View>(R.id.text_tip)
                tvTextTip as SpannableTextView

                tvTextTip.setTextColor(
                    if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                        Color.parseColor("#686881")
                    } else {
                        Color.parseColor("#282828")
                    }
                )
                // The plain text is set first, so if a highlight branch throws or finds nothing,
                // the row still shows the raw string.
                tvTextTip.text = it
                // The height is measured only once, from the first non-empty row's font metrics.
                if (itemHeight == 0) {
                    val fontMetrics: Paint.FontMetrics = tvTextTip.paint.fontMetrics
                    itemHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
                }
                // The markers are checked in order: privacyTag first, then chatCardTag, then
                // corner brackets. A string holding both tag kinds is handled only as privacy.
                if (it.contains("<privacyTag>")) {
                    try {
                        val titleEditable = SpannableStringBuilder(it)
                        val spannableString =
                            RingSmileUtils.highlightTagSpans(titleEditable, null, "<privacyTag>", "</privacyTag>")
                        // Only privacy-tagged rows get LinkMovementMethod, so only their spans can
                        // react to taps.
                        tvTextTip.movementMethod = LinkMovementMethod.getInstance()
                        tvTextTip.text = spannableString
                    } catch (e: Exception) {
                    }
                } else if (it.contains("<chatCardTag>")) {
                    // The non-greedy pattern matches each tagged run separately, so two tagged
                    // runs on one line are not merged into one.
                    val privacys = ClipboardHelper.extractMatches(it, "<chatCardTag>(.*?)</chatCardTag>")
                    val isEmptyList = CollectionUtils2.isEmpty(privacys)
                    try {
                        if (!isEmptyList) {
                            val text_tip = SpannableStringBuilder(it)
                            val spannableString =
                                RingSmileUtils.highlightTagSpans(
                                    text_tip,
                                    privacys,
                                    "<chatCardTag>",
                                    "</chatCardTag>"
                                )
                            tvTextTip.text = spannableString
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        // Both bracket characters must be present; a string with only an opening
                        // or only a closing bracket stays plain.
                        if (it.contains("「") && it.contains("」")) {
                            val text_tip = SpannableStringBuilder(it)
                            val spannableString =
                                RingSmileUtils.highlightTagSpans(text_tip, null, "「", "」")
                            tvTextTip.text = spannableString
                        }
                    } catch (e: Exception) {
                    }
                }
                // Every non-empty description adds exactly one row, whether or not highlighting
                // succeeded.
                textContainer.addView(view)
            }
        }
    }

    private fun bindPostPics(
        data: MatchUserInfo?,
        ll_pics: LinearLayout,
        tvHisStatus: View,
        iv_pic1: ImageView,
        iv_pic2: ImageView,
        iv_pic3: ImageView
    ) {
        // Null and empty lists both take the else branch.
        if (data?.postPicList != null && data.postPicList!!.isNotEmpty()) {
            ll_pics.visibility = View.VISIBLE
            // The status label is shown only here; in the else branch it keeps the visibility set
            // by the layout.
            tvHisStatus.visibility = View.VISIBLE
            // Only the first three URLs are bound, one per image view; any later entries are
            // ignored. A picture view with no matching URL keeps its layout visibility.
            data.postPicList!!.forEachIndexed { index, s ->
                if (index == 0) {
                    iv_pic1.visibility = View.VISIBLE
                    // The image is loaded only while the fragment has a context, so a detached
                    // fragment skips loading but the view is still made visible.
                    context?.let { it1 ->
                        Glide.with(it1).load(s)
                            .transform(RoundedCornersTransform(8))
                            .into(iv_pic1)
                    }
                }
                if (index == 1) {
                    iv_pic2.visibility = View.VISIBLE
                    context?.let { it1 ->
                        Glide.with(it1).load(s)
                            .transform(RoundedCornersTransform(8))
                            .into(iv_pic2)
                    }
                }
                if (index == 2) {
                    iv_pic3.visibility = View.VISIBLE
                    context?.let { it1 ->
                        Glide.with(it1).load(s)
                            .transform(RoundedCornersTransform(8))
                            .into(iv_pic3)
                    }
                }
            }
        } else {
            ll_pics.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Adds nothing beyond the base class teardown.
        super.onDestroyView()
    }
}
