package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The remote config of the chat list's official-account entrance: its title, its icon and the
 * official accounts it gathers.
 */
public class MpConfigBean implements Serializable {
    private String title;
    private String icon;
    private List<MpBindUserBean> accountList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<MpBindUserBean> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<MpBindUserBean> accountList) {
        this.accountList = accountList;
    }
}
