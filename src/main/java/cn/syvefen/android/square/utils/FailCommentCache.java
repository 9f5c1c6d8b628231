/*
 * Stores a list of RequestComment objects as one Gson JSON string under the "fail_comment" key of
 * the private preferences file of the same name, and reads it back. Each save replaces the whole
 * stored list.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FailCommentCache {
    public static List<RequestComment> getFailedComments() {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("fail_comment", Context.MODE_PRIVATE);
        String comments = sp.getString("fail_comment", null);
        Gson gson = new Gson();
        // When nothing has been saved, comments is null and Gson's fromJson returns null, so
        // callers must handle a null list.
        return gson.fromJson(comments, new TypeToken<List<RequestComment>>() {}.getType());
    }

    public static void saveFailedComments(List<RequestComment> requestComments) {
        // A null list is ignored, so it cannot clear the stored value. An empty list is stored as
        // "[]".
        if (requestComments == null) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("fail_comment", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String comments = gson.toJson(requestComments, new TypeToken<List<RequestComment>>() {}.getType());
        sp.edit().putString("fail_comment", comments).apply();
    }
}
