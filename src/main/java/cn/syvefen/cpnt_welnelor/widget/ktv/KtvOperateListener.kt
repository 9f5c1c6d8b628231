package cn.syvefen.cpnt_welnelor.widget.ktv

/**
 * @Description: 操控监听器
 */
interface KtvOperateListener {
    fun switchSongList()
    
    fun onChooseSong()
    
    fun onAdjustSound()
    
    /**
     * Called only after record-audio permission is granted.
     */
    fun onAccompanyPlay()

    fun onReport()

    //加载ktv推荐歌曲下一页
    fun loadKtvRecommendNextPage()
}
