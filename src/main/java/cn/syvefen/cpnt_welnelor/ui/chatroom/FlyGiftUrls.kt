package cn.syvefen.cpnt_welnelor.ui.chatroom

import java.util.LinkedList

/**
 * 飞行礼物图 URL 地址
 */
data class FlyGiftUrls(var urls: LinkedList<String>)
