package cn.syvefen.cpnt_welnelor.ui.chatroom

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

/**
 * 音乐数据共享
 */
data class MusicInfo(
    var musicAdded: MutableList<SongInfoModel> = ArrayList(),
    var currentSong: SongInfoModel? = null // 本播歌曲
    , var songFromServer: SongInfoModel? = null // 服务器歌曲
    , var currentSongPlayStatus: String? = null // 歌曲播放状态
    , var currentVolume: Int = 50 // 当前音量
    , var mPlayingMusicUrl: String = "" // 正在播放的歌曲url地址
)
