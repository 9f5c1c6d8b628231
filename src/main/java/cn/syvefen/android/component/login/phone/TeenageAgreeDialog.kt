/*
 * Shows a non-cancelable age notice built from a JSON string held in the dialog. initViews parses
 * that JSON into TeenageAgreeInfo. It wires the agree and disagree buttons to dismiss the dialog
 * and then run their optional callbacks. It renders one row per notice paragraph in ll_warm_tip,
 * and each row turns the special words found in its paragraph into clickable links.
 */
package cn.syvefen.android.component.login.phone

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.login.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.bean.KeyWordUrl
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.square.post.input.RingSmileUtils
import com.vanniktech.emoji.TextViewFixTouchConsume
import kotlin.text.Regex

class TeenageAgreeDialog : BaseDialogFragment() {
    private var onAgree: (() -> Unit)? = null
    private var onDisagree: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.c_lg_dialog_teenage_agree

    override fun initViews(rootView: View) {
        // With cancel turned off, back presses and outside touches do not close the dialog, so it
        // closes only through the two buttons.
        isCancelable = false
        GsonTool.jsonToEntity(agreementJson, TeenageAgreeInfo::class.java).apply {
            rootView.apply {
                findViewById<View>(R.id.tv_agree).setOnClickListener {
                    dismiss()
                    onAgree?.invoke()
                }
                findViewById<View>(R.id.tv_dis_agree).setOnClickListener {
                    dismiss()
                    onDisagree?.invoke()
                }

                findViewById<LinearLayout>(R.id.ll_warm_tip).apply {
                    // Clears earlier rows so that a repeated initViews does not stack duplicates.
                    removeAllViews()
                    // Nothing is rendered when either list is null or empty, including when
                    // paragraphs exist but specialWords is empty.
                    noticeContents?.takeIf {
                        it.isNotEmpty() && !specialWords.isNullOrEmpty()
                    }?.forEach {
                        var content = it
                        // Built fresh for each paragraph, so each row links only the keywords its
                        // own text contains. With the bundled JSON, the first paragraph holds the
                        // agreement mark and yields one entry, and the other two get an empty
                        // list.
                        val userProtocols = arrayListOf<KeyWordUrl>()
                        specialWords?.forEach { specialWord ->
                            val wordMark = specialWord.wordMark
                            if (!TextUtils.isEmpty(wordMark)) {
                                if (content.contains(wordMark)) {
                                    val word = specialWord.word
                                    val url = specialWord.url
                                    // A mark that lacks a word or url still has its text replaced
                                    // but adds no link.
                                    if (!TextUtils.isEmpty(word) && !TextUtils.isEmpty(url)) {
                                        userProtocols.add(KeyWordUrl(word, url))
                                    }
                                    // wordMark is matched as a literal string, and every
                                    // occurrence in the paragraph is replaced.
                                    content = content.replace(wordMark, word ?: "")
                                }
                            }
                        }
                        // Inflated with a null parent, so the item root's layout params are
                        // dropped and addView applies the container's defaults.
                        addView(LayoutInflater.from(this@TeenageAgreeDialog.context)
                            .inflate(R.layout.c_lg_item_teenage_agree_info, null).apply {
                                findViewById<TextView>(R.id.tv_role).apply {
                                    movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
                                    text = RingSmileUtils.buildKeywordLinkSpannable(content,
                                        userProtocols,
                                        "#8352EA")
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Initialized at construction, before initViews runs, with the agreement and privacy URLs
     * filled in from Const.H5URL by string templates. Each word equals its wordMark here, so the
     * replacement leaves the text unchanged.
     */
    private val agreementJson = "{\"noticeContents\":[\"App仅向已满18周岁的成年人提供全部服务，请您认真阅读《异世界回响App用户服务协议》。\n\",\"若您主动注册、登录账号，则视为您承诺您已满十八周岁。\n\",\"我们将持续完善审核和过滤机制，若发现疑似未成年人用户或者有用户上传、生成、发布、传送或传播含有危害未成年人身心健康的内容，我们将依据相关法律法规或平台规范，采取包括但不限于删除、屏蔽、断开链接或其他账号处置措施。\n\"],\"specialWords\":[{\"wordMark\":\"《异世界回响App用户服务协议》\",\"word\":\"《异世界回响App用户服务协议》\",\"url\":\"${Const.H5URL.agreement}\"},{\"wordMark\":\"《隐私政策》\",\"word\":\"《隐私政策》\",\"url\":\"${Const.H5URL.privacy}\"},{\"wordMark\":\"《权限说明》\",\"word\":\"《权限说明》\",\"url\":\"https://app.example/webview/#/permission\"}],\"version\":\"3.3\"}"

    companion object
}
