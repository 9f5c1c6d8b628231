package cn.quarolor.android.nawa.util

/**
 * Called by MetaPlazaSocialViewModel when a cool is counted and the day's limit is reached, just
 * before the limit tip goes into the private chat. Nothing in the tree says what more happens
 * there, so it does nothing else.
 */
object CollectionUtils2 {

    fun onCoolLimitReached() {
    }
}
