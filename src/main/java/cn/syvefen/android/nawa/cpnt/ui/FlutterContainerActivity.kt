package cn.syvefen.android.nawa.cpnt.ui

import android.os.Bundle
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.cynevel.android.component.annotation.Router

/**
 * The general Flutter page host (route /flutter/container), opened by pushes and links with the
 * page in "flutterPageId" and its parameters in "flutterJsonParams". There is no Flutter engine in
 * this build: like the other Flutter hosts it shows the name of the page it was opened for.
 */
@Router(path = "/flutter/container")
class FlutterContainerActivity : RingFlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent?.hasExtra(SAFlutterKit.EXTRA_PAGE_NAME) == false) {
            intent.putExtra(SAFlutterKit.EXTRA_PAGE_NAME, intent.getStringExtra("flutterPageId"))
        }
        super.onCreate(savedInstanceState)
    }
}
