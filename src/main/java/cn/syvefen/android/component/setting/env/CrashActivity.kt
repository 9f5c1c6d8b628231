/*
 * Shows a crash report passed in the launching Intent and leaves the app when Back is pressed.
 * showCrashLog reads the text and removes the "phoneInfo" marker. In the part after the first
 * marker, it styles lines that mention an exception or the app's package prefix in bold italic
 * with a tag colour.
 */
package cn.syvefen.android.component.setting.env

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.component.setting.R
import app.process.ProcessKiller

class CrashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        showCrashLog()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Finishes every activity in this task first, then calls ProcessKiller.killSelf, so Back
        // leaves the app instead of going to an earlier screen.
        finishAffinity()
        ProcessKiller.killSelf(applicationContext)
    }

    private fun showCrashLog() {
        val log = getCrashLog(intent)
        // A log without "phoneInfo" is shown without emphasis. head is the text before the
        // marker, and tail is the text after it.
        val parts = log.split("phoneInfo")
        val head = parts[0]
        val tail = parts.getOrNull(1) ?: run {
            findViewById<TextView>(R.id.crash_log_tv).text = log
            return
        }
        // base is the whole log with every marker removed. head comes before the first marker, so
        // offsets below head.length are the same in log and base, and the exception search below
        // starts there.
        val base = log.replace("phoneInfo", "")

        val span = SpannableString(base)
        // start and end keep their last values from line to line, and spans are applied whenever
        // end is not before start.
        var start = head.length - 1
        var end = 0
        // Highlight exception lines and lines from the app's own package
        for (line in tail.split("\n")) {
            if (line.contains("exception", true)) {
                start = base.indexOf(line, head.length)
                end = start + line.length
            }
            // The prefix is packageName up to its last dot: "cn.example.app" gives "cn.example".
            // Unlike the exception search, this one runs from the start of base.
            if (line.contains(packageName.substring(0, packageName.lastIndexOf(".")))) {
                start = base.indexOf(line)
                end = start + line.length
            }
            if (end >= start) {
                span.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_card_tag)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        findViewById<TextView>(R.id.crash_log_tv).text = span
    }

    private fun getCrashLog(intent: Intent): String {
        // A missing "soul_crash" extra gives an empty string, which has no marker and so is shown
        // as plain text.
        return intent.getStringExtra("soul_crash") ?: ""
    }
}
