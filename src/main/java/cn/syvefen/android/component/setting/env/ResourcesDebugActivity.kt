/*
 * Debug screen that looks up a dynamic resource from three typed ids and prints what it gets back.
 */
package cn.syvefen.android.component.setting.env

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.component.setting.R

class ResourcesDebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_resources_dynamic_debug)
        findViewById<Button>(R.id.button2).setOnClickListener {
            // Group, sub-type and source id are taken from the three fields as typed, with empty
            // fields passed as empty strings. The getSync result is shown through its toString in
            // textView.
            val bean=RingResourcesManager.createDynamicOptions()
                .withGroupId(findViewById<EditText>(R.id.editTextTextPersonName).text.toString())
                .withSubTypeId(findViewById<EditText>(R.id.editTextTextPersonName2).text.toString())
                .withSourceId(findViewById<EditText>(R.id.editTextTextPersonName3).text.toString())
                .getSync();
            findViewById<TextView>(R.id.textView).text= bean.toString();
        }
    }
}
