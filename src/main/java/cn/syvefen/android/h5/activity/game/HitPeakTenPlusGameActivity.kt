package cn.syvefen.android.h5.activity.game

import cn.syvefen.android.h5.activity.H5GameActivity
import cn.cynevel.android.component.annotation.Router

/**
 * 10+登顶小游戏
 */
@Router(path = "/H5/HitPeakTenPlusGameActivity")
@Deprecated("废弃")
class HitPeakTenPlusGameActivity : H5GameActivity()
