package cn.syvefen.cpnt_welnelor.ui.chatroom

import android.text.SpannableStringBuilder

import cn.syvefen.cpnt_welnelor.widget.MentionEditText

/**
 * 输入草稿
 */
data class InputDraft(var spannableStringBuilder: SpannableStringBuilder?, var atUserList: List<MentionEditText.MentionRange>?, var selectStart: Int)
