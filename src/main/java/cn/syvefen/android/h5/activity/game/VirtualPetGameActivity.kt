package cn.syvefen.android.h5.activity.game

import cn.syvefen.android.h5.activity.H5GameActivity
import cn.cynevel.android.component.annotation.Router

/**
 * 进入虚拟宠物游戏
 */
@Router(path = "/H5/VirtualPetGameActivity", interceptors = [VirtualPetGameInterceptor::class])
class VirtualPetGameActivity : H5GameActivity()
