/*
 * Pairs a gift's show info with whether the current user sent it.
 */
package com.syvefen.ringgift.bean

import java.io.Serializable

class GiftPlayingInfo(var giftShowInfo: GiftShowInfo?, var sendFromMe: Boolean) : Serializable
