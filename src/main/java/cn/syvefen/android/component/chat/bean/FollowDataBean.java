/*
 * Serializable follow response that combines counts in MetricInfo with a page of users in
 * FollowInfo.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class FollowDataBean implements Serializable {
    public MetricInfo metricInfo;
    public FollowInfo followInfo;
}
