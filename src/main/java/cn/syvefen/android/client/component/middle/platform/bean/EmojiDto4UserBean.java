/*
 * Holds one emoji the user can pick, filled through its public fields. Getters read every field,
 * but setters exist only for the id, display name, resource file and pack flag.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * An emoji offered to the user: its display name (inserted as text), original name (key of the
 * reflect emoji list), picture and resource package.
 */
public class EmojiDto4UserBean implements Serializable {
    public long id;
    public String emojiName;
    public String emojiOriginName;
    public String picUrl;
    public String emojiResourceUrl;
    public String emojiResourceFile;
    public boolean pack;

    public long getId() {
        return id;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public String getEmojiOriginName() {
        return emojiOriginName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getEmojiResourceUrl() {
        return emojiResourceUrl;
    }

    public String getEmojiResourceFile() {
        return emojiResourceFile;
    }

    public boolean isPack() {
        return pack;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    /**
     * No setters exist for the urls or the original name, so through the setters only the id,
     * display name, file and pack flag can change after the emoji is built.
     */
    public void setEmojiResourceFile(String emojiResourceFile) {
        this.emojiResourceFile = emojiResourceFile;
    }

    public void setPack(boolean pack) {
        this.pack = pack;
    }
}
