package cn.syvefen.android.middle.deeplink

/** The short link made for a long one. */
data class ShortLinkMo(var shortUrl: String? = null) : java.io.Serializable
