/*
 * Declares setters for a data list, an enabled flag and its try variant, a mutual-follow flag and
 * a music-story-mode flag.
 */
package cn.syvefen.android.square.publish

interface ISubEmotionAdapter<T> {
    fun setData(data : MutableList<*>)


    fun setEnable(enable : Boolean)

    fun trySetEnable(enable : Boolean)

    fun setMutualFollow(isMutualFollow : Boolean)

    fun trySetMusicStoryMode(musicStoryMode : Boolean)


}
