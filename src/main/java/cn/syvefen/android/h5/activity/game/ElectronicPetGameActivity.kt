package cn.syvefen.android.h5.activity.game

import cn.syvefen.android.h5.activity.H5GameActivity
import cn.cynevel.android.component.annotation.Router

/**
 * 电子宠物
 */
@Router(path = "/H5/ElectronicPetGameActivity")
class ElectronicPetGameActivity : H5GameActivity()
