/*
 * Registers the plain H5 game activity under the /H5/OtherGameActivity path.
 */
package cn.syvefen.android.h5.activity.game

import cn.syvefen.android.h5.activity.H5GameActivity
import cn.cynevel.android.component.annotation.Router

@Router(path = "/H5/OtherGameActivity")
class OtherGameActivity : H5GameActivity()
