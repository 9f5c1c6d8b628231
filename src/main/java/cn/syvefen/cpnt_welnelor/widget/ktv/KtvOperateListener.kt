package cn.syvefen.cpnt_welnelor.widget.ktv

import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo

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

    /** The avatar of the KTV match's top sponsor was tapped. */
    fun onMatchSponsorClick(sponsor: SimpleUserInfo?)

    /** The guard pendant of the singer was tapped: show who guards the song. */
    fun onShowGuardList()

    /** The sound-effect button was tapped and record-audio permission is granted. */
    fun onAllowConnectMicrophone()

    /** The "sing together" button was tapped: ask to join the chorus. */
    fun onRequestJoinChorus()
}
