/*
 * Room entity for one traffic measurement. It holds received and sent amounts split into
 * background and foreground, whether Wi-Fi was used, start and end timestamps, and the page list,
 * which StringListConverter stores.
 */
package app.stats

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.concurrent.CopyOnWriteArrayList

@Entity
@TypeConverters(StringListConverter::class)
class TrafficRecord {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var endTimestamp = 0L
    var bgReceive = 0L
    var fgReceive = 0L
    var bgSend = 0L
    var fgSend = 0L
    var isWifi = false
    var startTimestamp = 0L

    var pages = CopyOnWriteArrayList<String>()

    override fun toString(): String {
        // The sum covers all four counters; endTimestamp and id are not printed.
        return " sum: ${bgReceive + bgSend + fgReceive + fgSend}, bgReceive: $bgReceive, fgReceive: $fgReceive, bgSend: $bgSend, fgSend: $fgSend, isWifi: $isWifi, startTimestamp: $startTimestamp, pages: $pages"
    }
}
