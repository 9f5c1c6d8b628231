/*
 * Kept-from-shrinking value object that holds an emoji's symbol, name and id. It also carries a
 * flag for entries that were rebuilt from a RecentlySavedEmoji.
 */
package cn.syvefen.android.square.publish.newemoji;

import androidx.annotation.Keep;

/**
 * 表情的信息
 */
@Keep
public class RingEmoji {
    public String symbol;
    public String name;
    public long id;
    public boolean isRecentlyEmoji;

    public RingEmoji(String symbol, String name) {
        this.symbol = symbol;
        this.name = name;
    }

    /**
     * The int id widens into the long field.
     */
    public RingEmoji(String symbol, String name, int id) {
        this.symbol = symbol;
        this.name = name;
        this.id = id;
    }

    public RingEmoji() {
    }

    /**
     * Always marks the entry as recent. When the source is a common-emoji record, symbol comes out
     * null and id comes out 0.
     */
    public RingEmoji(RecentlySavedEmoji recentlySavedEmoji) {
        this.name = recentlySavedEmoji.getName();
        this.symbol = recentlySavedEmoji.symbol;
        this.isRecentlyEmoji = true;
        this.id = recentlySavedEmoji.getId();
    }


}
