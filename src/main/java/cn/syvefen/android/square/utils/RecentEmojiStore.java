/*
 * Keeps an in-memory, most-recent-first list of at most seven emojis in the static recentEmojis
 * field. On first use the list is loaded from the "recently_emojiV2" JSON string in the
 * "recently_emoji" SharedPreferences. saveEmoji routes each emoji by its saveType to a name-keyed
 * or a text-keyed update. Both updates remove any earlier entry with the same key, put the new one
 * in front and trim the list.
 */
package cn.syvefen.android.square.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util2.CollectionUtils2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 最近emoji使用
 *
 */
public class RecentEmojiStore {

    /**
     * 最近使用的所有emoji
     */
    public static List<RecentlySavedEmoji> recentEmojis;

    /**
     * Raised together with changedFlag whenever a save actually alters the list; nothing in this
     * class resets either flag.
     */
    public static boolean dirtyFlag = false;

    /**
     * emoji列表是否有变化
     */
    public static boolean changedFlag = false;

    /**
     * 返回所有emoji
     */
    public static List<RecentlySavedEmoji> getRecentEmojis() {
        // A non-empty cached list is returned as the same object, so a caller that modifies it
        // changes the cache; an empty or null cache makes every call re-read preferences.
        if (!CollectionUtils2.isEmpty(recentEmojis)) {
            return recentEmojis;
        }

        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("recently_emoji", 0);
        String data = sp.getString("recently_emojiV2", null);
        // No stored data yields a fresh empty list, which is not cached here.
        if (StringUtils.isEmpty(data)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<RecentlySavedEmoji>>() {
            }.getType();
            return gson.fromJson(data, type);
        }
    }

    private static void saveByName(RecentlySavedEmoji savedEmoji) {
        if (TextUtils.isEmpty(savedEmoji.getName())) {
            return;
        }

        List<RecentlySavedEmoji> tmpEmojis = getRecentEmojis();
        if (tmpEmojis == null) {
            tmpEmojis = new ArrayList<>();
        }

        // Re-saving the emoji that is already in front is a no-op and leaves both flags untouched.
        if (tmpEmojis.size() > 0 && savedEmoji.getName().equals(tmpEmojis.get(0).getName())) {
            return;
        }

        dirtyFlag = true;
        changedFlag = true;

        Iterator<RecentlySavedEmoji> it = tmpEmojis.iterator();
        while (it.hasNext()) {
            RecentlySavedEmoji e = it.next();
            if (savedEmoji.getName().equals(e.getName())) {
                it.remove();
            }
        }

        tmpEmojis.add(0, savedEmoji);
        // Caps the list at seven: with the new emoji at index 0, entries past index 6 are dropped,
        // so eight entries shrink to seven.
        if (tmpEmojis.size() >= 7) {
            tmpEmojis.subList(7, tmpEmojis.size()).clear();
        }
        // With an empty cache, tmpEmojis is a parsed or freshly made list and is copied into a new
        // cache list. Otherwise tmpEmojis already is the cache, and the edits above were applied
        // to it directly.
        if (CollectionUtils2.isEmpty(recentEmojis)) {
            recentEmojis = new ArrayList<>();
            recentEmojis.addAll(tmpEmojis);
        }
    }

    /**
     * Same steps as saveByName, keyed on getEmojiText instead of getName.
     */
    private static void saveByEmojiText(RecentlySavedEmoji savedEmoji) {
        if (TextUtils.isEmpty(savedEmoji.getEmojiText())) {
            return;
        }

        List<RecentlySavedEmoji> tmpEmojis = getRecentEmojis();
        if (tmpEmojis == null) {
            tmpEmojis = new ArrayList<>();
        }

        if (tmpEmojis.size() > 0 && savedEmoji.getEmojiText().equals(tmpEmojis.get(0).getEmojiText())) {
            return;
        }

        dirtyFlag = true;
        changedFlag = true;

        Iterator<RecentlySavedEmoji> it = tmpEmojis.iterator();
        while (it.hasNext()) {
            RecentlySavedEmoji e = it.next();
            if (savedEmoji.getEmojiText().equals(e.getEmojiText())) {
                it.remove();
            }
        }

        tmpEmojis.add(0, savedEmoji);
        if (tmpEmojis.size() >= 7) {
            tmpEmojis.subList(7, tmpEmojis.size()).clear();
        }
        if (CollectionUtils2.isEmpty(recentEmojis)) {
            recentEmojis = new ArrayList<>();
            recentEmojis.addAll(tmpEmojis);
        }
    }

    /**
     * 保存emoji
     */
    public static void saveEmoji(RecentlySavedEmoji savedEmoji) {
        if (savedEmoji == null) {
            return;
        }

        // saveType 0 and 3 are keyed by name; every other value, including unknown ones, is keyed
        // by emoji text.
        int saveType = savedEmoji.saveType;
        if (saveType == 0) {
            saveByName(savedEmoji);
        } else if (saveType == 3) {
            saveByName(savedEmoji);
        } else {
            saveByEmojiText(savedEmoji);
        }
    }
}
