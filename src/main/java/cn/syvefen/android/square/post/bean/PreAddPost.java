/*
 * Serializable data holder of public flags and counts with no behaviour of its own.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class PreAddPost implements Serializable {

    public boolean showAnswerMan; //是否展示回应
    public int answerManCount; //回应总数
    public int anonymousCount; //隐身回应总数
    public boolean adPostImgRec; //是否是图片广告召回
    public boolean meetRegTime; //是否满足注册时间要求


}
