package cn.quarolor.sa.common.kit.subkit.flutter

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The container of a Flutter page. Without the Flutter engine in this build it shows the name of
 * the page it was opened for.
 */
open class RingFlutterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageName = intent?.getStringExtra(SAFlutterKit.EXTRA_PAGE_NAME) ?: javaClass.simpleName
        setContentView(TextView(this).apply {
            text = pageName
            gravity = Gravity.CENTER
        })
    }
}
