/*
 * Test screen for a stored mood-pop mode. One button cycles an int under "SoulMoodPopStatus"
 * through 0, 1 and 2 and relabels itself. Another resets a counter kept under MoodPopManager's tip
 * key.
 */
package cn.syvefen.android.component.setting.env

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.quarolor.android.lib.publish.mood.MoodPopManager
import cn.syvefen.android.component.setting.R
import cn.syvefen.lib.widget.toast.ToastPresenter
import storage.KeyValueStoreProvider

class MoodPopActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_mood_pop_test)
        findViewById<View>(R.id.open_mood_pop).setOnClickListener {
            val state=KeyValueStoreProvider.store().getInt("SoulMoodPopStatus",0);
            val textView = findViewById<TextView>(R.id.open_mood_pop);
            // Each tap advances the stored value: 0 becomes 1, 1 becomes 2, and 2 or any other
            // value becomes 0. Each label set here must match the one chosen for the same value at
            // start-up below.
            when(state){
                0->{
                    KeyValueStoreProvider.store().putInt("SoulMoodPopStatus",1);
                    textView.text = "切换心情POP---打开心情POP气泡"
                }
                1->{
                    KeyValueStoreProvider.store().putInt("SoulMoodPopStatus",2);
                    textView.text = "切换心情POP---打开心情POP弹窗"
                }
                else->
                {
                    KeyValueStoreProvider.store().putInt("SoulMoodPopStatus",0);
                    textView.text = "切换心情POP---默认逻辑"
                }
            }
        }
        // Reads the same key once when the screen opens, so the button shows the stored mode. An
        // absent key reads as 0 and gets the default label.
        val state=KeyValueStoreProvider.store().getInt("SoulMoodPopStatus",0);
        val textView = findViewById<TextView>(R.id.open_mood_pop);
        when(state){
            1-> textView.text = "切换心情POP---打开心情POP气泡"
            2-> textView.text = "切换心情POP---打开心情POP弹窗"
            else-> textView.text = "切换心情POP---默认逻辑"
        }
        findViewById<View>(R.id.clear_mood_bubble).setOnClickListener {
            // Writes 0 under the tip key plus "_count" rather than removing the entry, then
            // confirms with a toast.
            KeyValueStoreProvider.store().putInt(MoodPopManager.getTipKey()+"_count",0)
            ToastPresenter.showString("已清除")
        }
    }
}
