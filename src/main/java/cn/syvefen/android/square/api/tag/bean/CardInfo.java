/*
 * Serializable card payload: description lines, match degree and planet text, avatars with colors
 * for two users, and a follow flag.
 */
package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;
import java.util.List;

public class CardInfo implements Serializable {
    public List<String> cardDescs;
    public String matchDegree;
    public String planet;
    public String tUserAvatar;
    public String tUserAvColor;
    public String userAvatar;
    public String userAvColor;
    public boolean followed;
}
