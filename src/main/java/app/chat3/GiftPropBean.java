/*
 * Holds a kind code with either a GuardProp or an AvatarCard. Each constructor sets only one of
 * the two, so the other field stays null.
 */
package app.chat3;

import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;

import com.syvefen.ringgift.bean.AvatarCard;

public class GiftPropBean {
    public int kind;
    public GuardProp guardProp;
    public AvatarCard avatarCard;

    public GiftPropBean(int kind, GuardProp guardProp) {
        this.kind = kind;
        this.guardProp = guardProp;
    }

    public GiftPropBean(int kind, AvatarCard avatarCard) {
        this.kind = kind;
        this.avatarCard = avatarCard;
    }
}
