/*
 * Declares an RxViewModel subclass that adds no members of its own.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import cn.syvefen.android.lib.common.bean.RxViewModel

class GroupChatViewModel(app: Application) : RxViewModel(app) {
}
