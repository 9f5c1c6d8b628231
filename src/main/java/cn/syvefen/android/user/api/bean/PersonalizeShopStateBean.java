package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * The answer when a personalised shop item is put on or taken off: resultCode 1001 means done.
 */
public class PersonalizeShopStateBean implements Serializable {
    public int resultCode;
    /** Why the change was refused, shown to the user when resultCode is not 1001. */
    public String resultDesc;
}
