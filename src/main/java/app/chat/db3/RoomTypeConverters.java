package app.chat.db3;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import cn.syvefen.android.chat.bean.ImGroupExtBean;

/**
 * Column converters of the group chat database: object columns are stored as their JSON text; a
 * null object is a NULL column, and NULL or unreadable text reads back as null.
 */
public class RoomTypeConverters {
    private static final Gson GSON = new Gson();

    private RoomTypeConverters() {
    }

    @TypeConverter
    public static String fromImGroupExtBean(ImGroupExtBean bean) {
        return toJson(bean);
    }

    @TypeConverter
    public static ImGroupExtBean toImGroupExtBean(String json) {
        return fromJson(json, ImGroupExtBean.class);
    }

    /** The JSON text of an object column; null for null. */
    public static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    /** An object column read back from its JSON text; null for NULL or text Gson cannot read. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
