package cn.syvefen.android.component.chat

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.EditText

import java.util.Calendar
import java.util.Locale

/**
 * Picks a date and then a time of day, and writes the choice into [target] as "yyyy-MM-dd HH:mm"
 * (the format IMInsightActivity parses). Cancelling either dialog leaves the field as it was.
 */
class DateTimeDialog {

    fun showDateTimeDialog(context: Context, target: EditText) {
        val now = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            TimePickerDialog(context, { _, hour, minute ->
                target.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }
}
