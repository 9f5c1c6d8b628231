/*
 * Serializable record of an emoji the user picked recently. It can be built from one of three
 * source beans, and saveType tells which one. Each constructor copies only the fields its source
 * provides, so the remaining fields keep their defaults. The getters and setters expose those
 * fields to storage and display code.
 */
package cn.syvefen.android.square.publish.newemoji;

import cn.syvefen.android.client.component.middle.platform.bean.CommonEmojiBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.io.Serializable;

/**
 * 表情数据存储
 */
public class RecentlySavedEmoji implements Serializable {
    /**
     * Values stored in saveType to mark which constructor built the record.
     */
    public static final int TYPE_NEW_EMOJI = 0;
    public static final int TYPE_COMMON_EMOJI = 1;
    public static final int TYPE_LIGHT_INTERACT_EMOJI = 3;
    
    private String name;

    private int bigIcon;

    private String bigIconPath;

    private String emojiText;

    private int height;

    private int width;

    private String identityCode;

    private EaseEmojicon.Type type;

    private String iconPath;

    private int icon;
    public String symbol;

    private long id ;

    /**
     * @see RecentlySavedEmoji#TYPE_NEW_EMOJI
     */
    public int saveType;
    public boolean fromComment;
    /**
     * The no-argument form leaves saveType at 0, which equals TYPE_NEW_EMOJI, and every other
     * field at its default.
     */
    public RecentlySavedEmoji() {
    }

    /**
     * 轻互动顶踩表情
     */
    public RecentlySavedEmoji(CommonEmojiBean commonEmoji) {
        // Light-interact records copy the name, identity code and both icon paths. The type, the
        // numeric icons, the size, the symbol and the id stay unset.
        saveType = TYPE_LIGHT_INTERACT_EMOJI;
        this.name = commonEmoji.getName();
        this.identityCode = commonEmoji.getIdentityCode();
        this.iconPath = commonEmoji.getIconPath();
        this.bigIconPath = commonEmoji.getBigIconPath();
    }

    /**
     * 新的表情
     */
    public RecentlySavedEmoji(EmojiDto4UserBean emoji) {
        // The user emoji's original name becomes name, and its emoji name becomes symbol. The id
        // is copied so that RingEmoji can carry it.
        this.name = emoji.getEmojiOriginName();
        this.symbol = emoji.getEmojiName();
        this.saveType = TYPE_NEW_EMOJI;
        this.id = emoji.getId();
    }

    /**
     * 普通表情
     */
    public RecentlySavedEmoji(EaseEmojicon easeEmojicon) {
        // Common emoji copy every display field, including the drawable ids, the size and
        // fromComment. symbol and id keep their defaults of null and 0.
        this.name = easeEmojicon.getName();
        this.bigIcon = easeEmojicon.getBigIcon();
        this.bigIconPath = easeEmojicon.getBigIconPath();
        this.emojiText = easeEmojicon.getEmojiText();
        this.fromComment =easeEmojicon.fromComment;
        this.height = easeEmojicon.getHeight();
        this.width = easeEmojicon.getWidth();
        this.identityCode = easeEmojicon.getIdentityCode();
        this.type = easeEmojicon.getType();
        this.iconPath = easeEmojicon.getIconPath();
        this.icon = easeEmojicon.getIcon();
        saveType = TYPE_COMMON_EMOJI;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getHeight() {
        return height;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public long getId() {
        return id;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getName() {
        return name;
    }

    public int getSaveType() {
        return saveType;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * The setter takes an int that widens into the long id. An id beyond the int range can only
     * enter through the EmojiDto4UserBean constructor.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
