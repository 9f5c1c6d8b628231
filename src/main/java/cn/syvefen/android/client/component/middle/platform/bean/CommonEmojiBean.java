package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A light-interaction emoji, as read from light_act_emojis.json: name, identity code and icons.
 */
public class CommonEmojiBean implements Serializable {
    private String name;
    private String identityCode;
    private String iconPath;
    private String bigIconPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    /**
     * The code the poke-description request takes for a poke message type: "water_gun" 3 and
     * "cat_paw" 4 (as the chat's water-gun and cat-paw senders send them); -1 for a type without one.
     */
    public static int getPokeCode(String pokeType) {
        if ("water_gun".equals(pokeType)) {
            return 3;
        }
        if ("cat_paw".equals(pokeType)) {
            return 4;
        }
        return -1;
    }
}
