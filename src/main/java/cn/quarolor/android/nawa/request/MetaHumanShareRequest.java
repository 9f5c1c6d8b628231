package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Body of sharing a meta human: the bundle ids it wears and where it is shared from.
 */
public class MetaHumanShareRequest implements Serializable {
    private String[] bundleIdList;
    private int source;

    public String[] getBundleIdList() {
        return bundleIdList;
    }

    public void setBundleIdList(String[] bundleIdList) {
        this.bundleIdList = bundleIdList;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
