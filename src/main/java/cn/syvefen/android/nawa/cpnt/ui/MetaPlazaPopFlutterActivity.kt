/*
 * Declares a RingFlutterActivity subclass routed at /meta/pop and annotated with StatusBar show
 * set to false.
 */
package cn.syvefen.android.nawa.cpnt.ui

import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router

@StatusBar(show = false)
@Router(path = "/meta/pop")
class MetaPlazaPopFlutterActivity : RingFlutterActivity()
