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
     * The server's code of a poke (the "poke it" gesture) sent as this type: poke types are the
     * identity codes of the poke emojis, which carry the code as their digits ("poke3" gives 3).
     * -1 for a type without digits, for which no poke description is asked for.
     */
    public static int GetPokeCode(String pokeType) {
        if (pokeType == null) {
            return -1;
        }
        String digits = pokeType.replaceAll("\\D+", "");
        if (digits.isEmpty() || digits.length() > 9) {
            return -1;
        }
        return Integer.parseInt(digits);
    }
}
