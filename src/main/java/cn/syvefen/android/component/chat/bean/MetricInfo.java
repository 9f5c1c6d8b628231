/*
 * Serializable set of relationship counts; every count is a String, so callers must parse it
 * before doing any arithmetic.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class MetricInfo implements Serializable {
    public String followCount;
    public String fansCount;
    public String spConcernCount;
    public String collectGroupCount;
    public String friendCount;
    public String mpCount;
    public String remarkCount;
}
