package cn.quarolor.android.nawa.ui.listener

/**
 * 状态监听2
 */
interface IMetaStatusListener {

    /**
     * 广场状态回调
     */
    fun onPlazaStatusChange(show: Boolean)

    /**
     * toolbar和元宇宙状态回调
     *
     * @param status 1.元宇宙，2广场, 3聊天室, 4.公会, 5.语音广场, 6.ant 7,直播间 8.歌词创作
     */
    fun onStatusChange(status: Int)
}
