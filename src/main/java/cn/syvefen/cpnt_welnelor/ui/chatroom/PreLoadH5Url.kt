package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 预加载H5的链接
 */
data class PreLoadH5Url(
    val urls: List<String>
)
