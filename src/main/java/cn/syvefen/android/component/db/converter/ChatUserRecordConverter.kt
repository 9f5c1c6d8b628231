/*
 * Lets ObjectBox keep a ChatUserRecordBean property in a single string column by turning it into
 * JSON on write and parsing that JSON back on read.
 */
package cn.syvefen.android.component.db.converter

import cn.syvefen.android.component.chat.bean.ChatUserRecordBean
import io.objectbox.converter.PropertyConverter
import app.im3.JsonUtils

class ChatUserRecordConverter : PropertyConverter<ChatUserRecordBean, String> {
    override fun convertToDatabaseValue(entityProperty: ChatUserRecordBean?): String? {
        return JsonUtils.toJson2(entityProperty)
    }

    /**
     * Must read the same JSON shape that convertToDatabaseValue writes through JsonUtils.
     */
    override fun convertToEntityProperty(databaseValue: String?): ChatUserRecordBean? {
        return JsonUtils.fromJson2(databaseValue, ChatUserRecordBean::class.java)
    }
}
