/*
 * Room type converters that store Notice, NoticeType and Attachment values as JSON text and
 * rebuild them with Gson, with one to-string and one from-string method for each type. Every call
 * creates its own Gson instance and uses a TypeToken for the target type, so both directions rely
 * on Gson's default field mapping and must stay in step with each other.
 */
package app.typeconverter;

import androidx.room.TypeConverter;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NoticeConverter {
    @TypeConverter
    public static String attachmentToString(Attachment attachment) {
        Gson gson = new Gson();
        return gson.toJson(attachment);
    }

    @TypeConverter
    public static Notice stringToNotice(String noticeStr) {
        Type type = new TypeToken<Notice>() {
        }.getType();
        // A null column string yields null, and text that is not valid JSON for the type makes
        // Gson throw.
        return new Gson().fromJson(noticeStr, type);
    }

    @TypeConverter
    public static String noticeTypeToString(NoticeType type) {
        return new Gson().toJson(type);
    }

    @TypeConverter
    public static NoticeType stringToNoticeType(String typeStr) {
        Type type = new TypeToken<NoticeType>() {
        }.getType();
        return new Gson().fromJson(typeStr, type);
    }

    @TypeConverter
    public static Attachment stringToAttachment(String attachmentStr) {
        Type type = new TypeToken<Attachment>() {
        }.getType();
        return new Gson().fromJson(attachmentStr, type);
    }

    @TypeConverter
    public static String noticeToString(Notice notice) {
        Gson gson = new Gson();
        return gson.toJson(notice);
    }
}
