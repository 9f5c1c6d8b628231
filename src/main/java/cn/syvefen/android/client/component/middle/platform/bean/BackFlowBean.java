package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The returning-user page: days away and the three lists of users to greet again.
 */
public class BackFlowBean implements Serializable {
    public int leaveDays;
    public List<BackFlowUserBean> rc1;
    public List<BackFlowUserBean> rc2;
    public List<BackFlowUserBean> rc3;
}
