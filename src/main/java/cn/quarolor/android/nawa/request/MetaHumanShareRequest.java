package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Body of sharing a meta human: the bundle ids it wears and where it is shared from.
 */
public class MetaHumanShareRequest implements Serializable {
    private String[] bundleIdList;
    private String source;

    public String[] getBundleIdList() {
        return bundleIdList;
    }

    public void setBundleIdList(String[] bundleIdList) {
        this.bundleIdList = bundleIdList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
