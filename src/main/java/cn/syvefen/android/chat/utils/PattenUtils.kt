package cn.syvefen.android.chat.utils

import android.net.Uri
import java.util.regex.Pattern

/**
 * Web links in chat texts: whether a text is one link, where the links of a text are, and which
 * links are the app's own (opened in the app rather than shown as a web-link card).
 */
object PattenUtils {

    /** One found link: the text range [start, end) and the link itself. */
    class LinkInfo(@JvmField var start: Int, @JvmField var end: Int, @JvmField var link: String?)

    private val URL_PATTERN: Pattern = Pattern.compile(
        "(?i)\\b(?:https?://|www\\.)[a-z0-9\\-._~%]+(?:\\.[a-z0-9\\-._~%]+)*(?::\\d+)?(?:[/?#][^\\s\\u4e00-\\u9fa5]*)?"
    )

    private val TAG_PATTERN: Pattern = Pattern.compile("<P>(.*?)</P>")

    /** Hosts of the app's own pages. */
    private val INNER_HOSTS = listOf("app.example", "web.example")

    /** True when the whole text (trimmed) is one web link. */
    @JvmStatic
    fun isUrl(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return URL_PATTERN.matcher(text.trim()).matches()
    }

    /** The web links in text, in order. */
    @JvmStatic
    fun findLinks(text: String?): ArrayList<LinkInfo> {
        val result = ArrayList<LinkInfo>()
        if (text.isNullOrEmpty()) return result
        val matcher = URL_PATTERN.matcher(text)
        while (matcher.find()) {
            result.add(LinkInfo(matcher.start(), matcher.end(), matcher.group()))
        }
        return result
    }

    /**
     * The parts of text wrapped in <P>...</P>, with their ranges in the text once the markers are
     * taken out; link is the wrapped text.
     */
    @JvmStatic
    fun parseLinkInfo(text: String?): ArrayList<LinkInfo> {
        val result = ArrayList<LinkInfo>()
        if (text.isNullOrEmpty()) return result
        val matcher = TAG_PATTERN.matcher(text)
        var removed = 0
        while (matcher.find()) {
            val inner = matcher.group(1) ?: ""
            val start = matcher.start() - removed
            result.add(LinkInfo(start, start + inner.length, inner))
            removed += "<P>".length + "</P>".length
        }
        return result
    }

    /** True for links of the app itself: its own scheme or its own page hosts. */
    @JvmStatic
    fun isInnerLink(link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        val uri = Uri.parse(link.trim())
        val scheme = uri.scheme?.lowercase()
        if (scheme != null && scheme != "http" && scheme != "https") return true
        val host = uri.host?.lowercase() ?: return false
        return INNER_HOSTS.any { host == it || host.endsWith(".$it") }
    }

    /** True when the server can be asked for the link's card: a web link that is not the app's own. */
    @JvmStatic
    fun canRecognize(link: String?): Boolean {
        return isUrl(link) && !isInnerLink(link)
    }
}
