/*
 * Singleton that replaces bracketed emoji names in text with image spans. emojiList maps each
 * origin name to a resource file, and the image files are read from emojiZipDir. parseEmojiSpans
 * scans the text for bracket pairs and looks up each name through getDrawableBySymbol and
 * loadEmojiDrawable. The lookup decodes the file, and a missing or unknown emoji leaves its text
 * unchanged. getEmojiDrawable works from a bean instead of a name. When the file is absent it
 * requests a download and returns null, so the image shows up only on a later call.
 */
package cn.syvefen.android.chat.utils

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean
import cn.syvefen.android.utils.NetWorkUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.File

/**
 * The constructor is private; the only instance comes from `instance`.
 */
class ReflectEmojiManager private constructor() {

    /**
     * 表情资源包
     */
    var emojiList = ArrayList<EmojiDto4UserBean>()
        /**
         * Only this class can reassign the list, though its contents stay a mutable ArrayList.
         */
        private set

    /**
     * [表情] ->表情ID
     */
    private var emojiIdsByName = hashMapOf<String, ArrayList<Long>>()

    /**
     * [表情] ->表情ID
     */
    private var emojiIdByName = hashMapOf<String, Long>()

    private var emojiBundleFileName = "emojiBundle.zip"

    /**
     * 根据名称加载对应的emoji drawable
     */
    private fun loadEmojiDrawable(emojiName: String) = try {
        // getEmojiResourceFileByName returns "" for unknown names, so this check covers both
        // unknown names and entries whose file name is null.
        val emojiFileName = getEmojiResourceFileByName(emojiName)
        if (emojiFileName.isNullOrEmpty()) {
            null
        } else {
            val emojFile = File(emojiZipDir, emojiFileName)
            // A missing or undecodable file gives null here, and unlike getEmojiDrawable nothing
            // is downloaded.
            if (emojFile.exists()) {
                val bitmap = BitmapFactory.decodeFile(emojFile.absolutePath)
                if (bitmap != null) {
                    BitmapDrawable(AppHolder.getContext().resources, bitmap)
                } else null
            } else null
        }
    } catch (e: Exception) {
        // Exceptions are printed and turned into null, so one bad emoji does not stop span
        // building.
        e.printStackTrace()
        null
    }

    /**
     * 获取所有表情文件存储文件夹
     */
    fun getEmojiZipDir(): String {
        return emojiZipDir
    }

    /**
     * 根据表情信息加载对应的emoji drawable，本地不存在时下载
     */
    fun getEmojiDrawable(emoji: EmojiDto4UserBean?) = try {
        if (emoji == null) {
            null
        } else {
            // The bean's resource file name is resolved directly under emojiZipDir, without a name
            // lookup.
            val emojFile = File(emojiZipDir, emoji.emojiResourceFile)
            if (emojFile.exists()) {
                val bitmap = BitmapFactory.decodeFile(emojFile.absolutePath)
                if (bitmap != null) {
                    BitmapDrawable(AppHolder.getContext().resources, bitmap)
                } else null
            } else {
                // The file is requested into emojiZipDir under its own file name. The progress,
                // finish and error callbacks are empty, so the result shows up only when a later
                // call finds the file.
                NetWorkUtils.downloadWithStatus(
                    emoji.emojiResourceUrl,
                    emojiZipDir,
                    emoji.emojiResourceFile,
                    object : ProgressUIListener() {
                        override fun onUIProgressChanged(
                            progress: Long,
                            total: Long,
                            percent: Float,
                            speed: Float
                        ) {
                        }
                    }, object : NetWorkUtils.OnDownloadStatus {
                        override fun onFinish() {

                        }

                        override fun onError() {

                        }
                    })
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * 获取 emoji
     */
    fun getDrawableBySymbol(symbol: String?) =
        if (symbol.isNullOrEmpty()) {
            // An empty name, as in "[]", is skipped before any lookup.
            null
        } else {
            loadEmojiDrawable(symbol)
        }

    /**
     * Scans linearly and returns the first match's file, or "" rather than null when no origin
     * name matches.
     */
    fun getEmojiResourceFileByName(name: String): String? {
        for (emojiBean in emojiList) {
            if (emojiBean.emojiOriginName != null && emojiBean.emojiOriginName == name) {
                return emojiBean.emojiResourceFile
            }
        }
        return ""
    }

    /**
     * 根据消息文本中包含的emoji名称，构建Spannable span中包含对应Emoji图标
     *
     * @param content 文本
     * @param textSize 文字大小
     * @param isSpaceLine 选择使用的span类型
     * @return
     */
    fun buildEmojiSpannable(content: CharSequence?, textSize: Int, isSpaceLine: Boolean) = parseEmojiSpans(content, textSize, isSpaceLine, 0)

    /**
     * 将文本中的[表情]替换为对应的表情span
     */
    fun parseEmojiSpans(
        content: CharSequence?,
        textSize: Int,
        isSpaceLine: Boolean,
        delta: Int
    ): SpannableString? {
        // Null content returns null.
        if (content == null) return null
        val spannableString = SpannableString(content)
        val maxSize = spannableString.length
        // Holds the index of the most recent '['; a later '[' replaces it, so in "[a[smile]" only
        // "[smile]" is tried.
        var startIndex = -1
        for (index in 0 until maxSize) {
            if (spannableString[index] == '[') {
                startIndex = index
                continue
            }
            // Worked case: in "hi[smile]" the '[' is at 2 and the ']' at 8, so the name is "smile"
            // and the span covers indices 2 to 8.
            if (startIndex != -1 && spannableString[index] == ']') {
                val emojiWithSymbol = spannableString.subSequence(startIndex + 1, index).toString()
                val emojiDrawable =  getDrawableBySymbol(emojiWithSymbol)
                if (emojiDrawable != null) {
                    val emojiDrawableSize = textSize
                    // The drawable is a square 10 larger than textSize; for example textSize 40
                    // gives 50 by 50.
                    emojiDrawable.setBounds(0, 0, emojiDrawableSize + 10, emojiDrawableSize + 10)
                    // isSpaceLine only picks the span class; both classes get the same drawable,
                    // delta and 255.
                    if (isSpaceLine) {
                        spannableString.setSpan(
                            app.emoji3.OffsetImageSpan(
                                emojiDrawable,
                                delta,
                                255
                            ), startIndex, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        val ret = span.AlphaImageSpan(
                            emojiDrawable,
                            delta,
                            255
                        )
                        spannableString.setSpan(
                            ret,
                            startIndex,
                            index + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The reset happens only after a span is set. For an unknown name the same '['
                    // can pair with a later ']': in "[x]y]" with "x" unknown, "x]y" is tried next.
                    startIndex = -1
                }
            }
        }
        return spannableString
    }

    /**
     * 判断指定名称的表情是否存在于表情列表中
     */
    fun containsEmojiName(name: String): Boolean {
        // Uses the same match rule as getEmojiResourceFileByName, true on the first equal origin
        // name.
        for (emojiBean in emojiList) {
            if (emojiBean.emojiOriginName != null && emojiBean.emojiOriginName == name) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Computed once when the companion is first used, so AppHolder's context must already be
         * available then.
         */
        private val emojiZipDir = (AppHolder.getContext().filesDir.absolutePath + File.separator + "/appdata/conversation/emoji/zip/")

        /**
         * The synchronized lazy creates exactly one instance, even on first access from several
         * threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReflectEmojiManager()
        }
    }
}
