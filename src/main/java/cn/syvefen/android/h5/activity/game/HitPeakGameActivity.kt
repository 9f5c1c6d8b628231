package cn.syvefen.android.h5.activity.game

import cn.syvefen.android.h5.activity.H5GameActivity
import cn.cynevel.android.component.annotation.Router

/**
 * 登顶小游戏
 */
@Router(path = "/H5/HitPeakGameActivity")
@Deprecated("废弃")
class HitPeakGameActivity : H5GameActivity()
