package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The official-account pool: the entry's title and icon, and the official accounts with the user
 * each one is bound to (as the entrance config's JSON names them).
 */
public class MpPoolBean implements Serializable {
    public String title;
    public String icon;
    public List<MpAccount> accountList;

    /** One official account and the user id bound to it, both encrypted. */
    public static class MpAccount implements Serializable {
        public String mpUserIdEcpt;
        public String bindUserIdEcpt;
    }
}
