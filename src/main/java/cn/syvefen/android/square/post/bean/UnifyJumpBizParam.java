package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * Business parameter of a post's unified jump, sent as JSON in unifyJumpBizParam.
 */
public class UnifyJumpBizParam implements Serializable {
    public String propertyName;

    public UnifyJumpBizParam(String propertyName) {
        this.propertyName = propertyName;
    }
}
