/*
 * Records one topic tag within post text through public fields read and written directly.
 */
package cn.syvefen.android.square.publish.bean;

import java.io.Serializable;

public class InnerTag implements Serializable {
    /**
     * 话题id
     */
    public long id;
    /**
     * 帖子id
     */
    public long postId;
    /**
     * 话题名称
     */
    public String name;
    /**
     * 话题开始位置
     */
    public int start;
    /**
     * 话题结束时的位置
     */
    public int end;

    public InnerTag(){}

    /**
     * Sets only the name; ids and positions stay 0 until assigned.
     */
    public InnerTag(String tag){
        this.name=tag;
    }
}
