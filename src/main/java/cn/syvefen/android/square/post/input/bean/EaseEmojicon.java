/*
 * Holds one emoji-board entry. Each constructor sets the type and fills only the fields that kind
 * uses, leaving the rest at 0, null or false. The unicode constructors turn code points into text,
 * while the picture constructors keep the address in iconPath, which getUrl also returns. The
 * constructor taking a RecentlySavedEmoji copies its stored fields back and marks the entry
 * recent.
 */
package cn.syvefen.android.square.post.input.bean;

import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;

import java.io.Serializable;

/**
 * One entry of the emoji / expression boards: a unicode emoji with its drawable (NORMAL), a
 * custom expression picture (CUSTOM_EXPRESSION) or a doodle (TUYA).
 */
public class EaseEmojicon implements Serializable {

    public enum Type {
        NORMAL,
        CUSTOM_EXPRESSION,
        TUYA
    }

    private int icon;
    private int bigIcon;
    private String emojiText;
    private String name;
    /**
     * The no-argument constructor relies on this default, so a bare instance is a NORMAL entry.
     */
    private Type type = Type.NORMAL;
    private String iconPath;
    private String bigIconPath;
    private String identityCode;
    private long id;
    private int width;
    private int height;
    /** Review state of a doodle; 0 while it is under review. */
    private int state;
    private String emojiName;
    private String emojiResourceFile;

    public boolean fromComment;
    public boolean isPackExpression;
    public boolean isSendImage;
    /** Picked from the recently used list. */
    public boolean recent;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int codePoint, int icon) {
        // Wraps the single code point in an array and reuses the array form.
        this(new int[]{codePoint}, icon);
    }

    public EaseEmojicon(int[] codePoints, int icon) {
        // A code point above 0xFFFF becomes two chars (a surrogate pair), so emojiText can be
        // longer than codePoints; an invalid code point throws IllegalArgumentException.
        this.emojiText = new String(codePoints, 0, codePoints.length);
        this.icon = icon;
        this.type = Type.NORMAL;
    }

    /** A built-in entry ("custom_expression_add", ...) marked by its icon path. */
    public EaseEmojicon(String iconPath, Type type) {
        // Only the path and type are set, so id, size and state stay 0.
        this.iconPath = iconPath;
        this.type = type;
    }

    public EaseEmojicon(Type type, String url, long id, int width, int height) {
        this.type = type;
        // The picture address goes into iconPath; bigIconPath stays null.
        this.iconPath = url;
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public EaseEmojicon(Type type, String url, long id, int width, int height, int state) {
        // Chains to the five-value constructor first, then adds the state.
        this(type, url, id, width, height);
        this.state = state;
    }

    /** Back from the recently used list. */
    public EaseEmojicon(RecentlySavedEmoji emoji) {
        // The saved entry does not carry state, emojiName or emojiResourceFile, so those keep
        // their defaults.
        this.recent = true;
        this.name = emoji.getName();
        this.bigIcon = emoji.getBigIcon();
        this.bigIconPath = emoji.getBigIconPath();
        this.emojiText = emoji.getEmojiText();
        this.height = emoji.getHeight();
        this.width = emoji.getWidth();
        this.identityCode = emoji.getIdentityCode();
        // A null saved type replaces the NORMAL default here.
        this.type = emoji.getType();
        this.iconPath = emoji.getIconPath();
        this.icon = emoji.getIcon();
        this.id = emoji.getId();
        this.fromComment = emoji.fromComment;
    }

    public int getIcon() { return icon; }

    public void setIcon(int icon) { this.icon = icon; }

    public int getBigIcon() { return bigIcon; }

    public String getEmojiText() { return emojiText; }

    public void setEmojiText(String emojiText) { this.emojiText = emojiText; }

    public String getName() { return name; }

    public Type getType() { return type; }

    public String getIconPath() { return iconPath; }

    public String getBigIconPath() { return bigIconPath; }

    public String getIdentityCode() { return identityCode; }

    /** Picture address of an expression or doodle (its icon path). */
    public String getUrl() { return iconPath; }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getState() { return state; }

    public String getEmojiName() { return emojiName; }

    public void setEmojiName(String emojiName) { this.emojiName = emojiName; }

    public String getEmojiResourceFile() { return emojiResourceFile; }

    public void setEmojiResourceFile(String emojiResourceFile) { this.emojiResourceFile = emojiResourceFile; }
}
