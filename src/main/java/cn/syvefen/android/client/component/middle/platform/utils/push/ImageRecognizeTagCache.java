/*
 * Caches the image-recognition tag list as JSON in a private SharedPreferences file per user,
 * named by appending UserSession.getCurrentUserIdEcpt(), and reads it back with Gson under the key
 * "json".
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.client.component.middle.platform.model.api.post.ImageRecognizeTag;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.profile.UserSession;

import app.util2.CollectionUtils2;

/**
 * 图片识别标签缓存
 */
public class ImageRecognizeTagCache {

    public static List<ImageRecognizeTag> getCachedImageTags() {
        SharedPreferences preferences =
                MartianApp.getInstance().getSharedPreferences("img_recognize_tag_" + UserSession.getCurrentUserIdEcpt(), Context.MODE_PRIVATE);
        String json = preferences.getString("json", null);
        // Null means nothing was ever saved for this user. After an empty list has been saved the
        // value is "", which Gson's fromJson turns into null, so callers must handle null in both
        // cases.
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<ImageRecognizeTag>>() {
        }.getType());
    }

    public static void saveImageTags(List<ImageRecognizeTag> tags) {
        SharedPreferences preferences =
                MartianApp.getInstance().getSharedPreferences("img_recognize_tag_" + UserSession.getCurrentUserIdEcpt(), Context.MODE_PRIVATE);
        // A null or empty list is stored as an empty string rather than removed, and apply()
        // writes in the background.
        String json = CollectionUtils2.isEmpty(tags) ? "" : new Gson().toJson(tags, new TypeToken<List<ImageRecognizeTag>>() {
        }.getType());
        preferences.edit().putString("json", json).apply();
    }
}
