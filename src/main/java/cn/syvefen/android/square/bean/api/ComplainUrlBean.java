/*
 * Server answer holding a single link.
 */
package cn.syvefen.android.square.bean.api;

import java.io.Serializable;

/**
 * 自助申诉工单链接
 */
public class ComplainUrlBean implements Serializable {
    /**
     * Null when the answer has no url field.
     */
    public String url;
}
