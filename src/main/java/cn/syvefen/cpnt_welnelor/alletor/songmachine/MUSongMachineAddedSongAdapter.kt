/*
 * Hosts the added-songs list as a multi-type adapter that starts with no data and supports
 * load-more. A row with topInfo goes to the topping provider, and any other row goes to the common
 * provider. Member info passed to setMusicFriendInfo is forwarded to both providers.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class MUSongMachineAddedSongAdapter(
    private val dataBus: DataBus?
) : BaseProviderMultiAdapter<MusicMachineInfo>(null), LoadMoreModule {

    companion object {
        /**
         * Each constant must equal a provider's itemViewType (0 and 1), or the routing and
         * getItemProvider lookups would not find that provider.
         */
        private const val TYPE_COMMON = 0
        private const val TYPE_TOPPING = 1
    }

    /**
     * Both providers get the same data bus, so both resolve the current song from the same driver.
     */
    init {
        addItemProvider(MUSongMachineAddedSongProvider(dataBus))
        addItemProvider(MUSongMachineAddedPayToppingSongProvider(dataBus))
    }

    override fun getItemType(data: List<MusicMachineInfo>, position: Int): Int {
        // For example, a row with non-null topInfo returns 1 and is bound by the pay-topping
        // provider, while a row with null topInfo returns 0.
        return if (data[position].topInfo != null) TYPE_TOPPING else TYPE_COMMON
    }

    /**
     * 设置用户身份信息
     * @param isMusicFriendClubMember 是否是音乐友谊会员
     * @param musicFriendIconUrl 音乐友谊图标URL
     */
    fun setMusicFriendInfo(isMusicFriendClubMember: Boolean?, musicFriendIconUrl: String?) {
        // 通知所有provider更新用户身份信息
        (getItemProvider(TYPE_COMMON) as? MUSongMachineAddedSongProvider)?.setMusicFriendInfo(
            isMusicFriendClubMember, musicFriendIconUrl
        )
        (getItemProvider(TYPE_TOPPING) as? MUSongMachineAddedPayToppingSongProvider)?.setMusicFriendInfo(
            isMusicFriendClubMember, musicFriendIconUrl
        )
    }
}
