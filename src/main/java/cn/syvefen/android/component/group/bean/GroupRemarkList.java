/*
 * Serializable wrapper that holds a list of group remark entries.
 */
package cn.syvefen.android.component.group.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRemarkList implements Serializable {
    public ArrayList<GroupRemarkBean> soulRemarkModelList;
}
