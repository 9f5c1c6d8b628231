/*
 * Werewolf game screen. After the normal finish runs, it asks the router's IGameService, when
 * present, to clear its wolf callback.
 */
package cn.syvefen.android.h5.activity.game

import cn.syvefen.android.h5.activity.H5GameActivity
import cn.syvefen.android.service.IGameService
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

/**
 * 狼人杀游戏
 */
@Router(path = "/H5/WerewolfGameActivity")
class WereWolfGameActivity : H5GameActivity() {
    override fun finish() {
        super.finish()
        (SoulRouter.instance().service(IGameService::class.java))?.clearWolfCallBack()
    }
}
