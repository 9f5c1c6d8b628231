/*
 * Room converters that store a string list as one comma-joined column and split it back on read.
 */
package app.stats

import androidx.room.TypeConverter
import java.util.concurrent.CopyOnWriteArrayList

class StringListConverter {
    @TypeConverter
    fun join(list: CopyOnWriteArrayList<String>): String = list.joinToString(",")

    /**
     * A stored element that contained a comma comes back as several elements.
     */
    @TypeConverter
    fun split(string: String) = CopyOnWriteArrayList<String>(string.split(","))

}
