package cn.syvefen.android.component.meta.bubble

import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router

/**
 * @desc Flutter泡泡页面
 */
@StatusBar(show = false)
@Router(path = "/flutter/metaBubble")
class RingMetaBubbleFlutterActivity : RingFlutterActivity()
