/*
 * Declares an RxViewModel subclass that adds no members of its own.
 */
package cn.syvefen.lib.sensetime.ui.base

import android.app.Application
import cn.syvefen.android.lib.common.bean.RxViewModel

class CameraBaseViewModel(app: Application) : RxViewModel(app) {
}
