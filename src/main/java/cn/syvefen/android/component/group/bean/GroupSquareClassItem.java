package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

/**
 * One group class on the group square: icon, name and how many users its groups hold.
 */
public class GroupSquareClassItem implements Serializable {

    private long id;
    private String classifyName;
    private String picUrl;
    private int groupUsrCnt;

    public long getId() {
        return id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getGroupUsrCnt() {
        return groupUsrCnt;
    }
}
