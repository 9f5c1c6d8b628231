package cn.syvefen.cpnt_welnelor.alletor

import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable

/**
 * Inherits all behavior from AlleTorActivity. Only these class annotations are its own.
 */
@RegisterEventBus
@StatusBar(show = false)
@Unrecoverable
class AlleTorTransparentActivity : AlleTorActivity()
