package cn.syvefen.android.client.component.middle.platform.cons

/**
 * Where a CommonKeyBoardView is used. In a secret-friends moment the input hides the author's
 * avatar for good, so losing focus with empty text does not bring it back.
 */
enum class KeyBoardType {
    SECRECT_FRIEND_MOMENT
}
