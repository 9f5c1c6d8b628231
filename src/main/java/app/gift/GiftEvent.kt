/*
 * Carries a nullable GiftInfo as a public read-only property; marked deprecated.
 */
package app.gift

import com.syvefen.ringgift.bean.GiftInfo

@Deprecated("最好不用eventbus这种方式")
class GiftEvent(val giftInfo:GiftInfo?)
