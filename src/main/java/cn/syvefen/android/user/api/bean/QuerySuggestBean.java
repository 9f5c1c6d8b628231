package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * Suggested action for a visited home page. subType is a WindowAction.ActionCode name; seeCount
 * is how many times the user looked at that page.
 */
public class QuerySuggestBean implements Serializable {
    private String subType;
    private int seeCount;

    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }
    public int getSeeCount() { return seeCount; }
    public void setSeeCount(int seeCount) { this.seeCount = seeCount; }
}
