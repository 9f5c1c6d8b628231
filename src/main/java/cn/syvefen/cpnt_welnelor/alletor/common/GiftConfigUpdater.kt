/*
 * Sets the create-room gift config on a MyInfoInRoom and returns it; a null target yields null.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom

internal class GiftConfigUpdater(
    private val config: CreateGiftConfig?
) : IUpdate<MyInfoInRoom> {

    override fun update(info: MyInfoInRoom?) = info?.apply {
        createGiftConfig = config
    }
}
