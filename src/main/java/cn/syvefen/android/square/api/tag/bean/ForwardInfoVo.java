/*
 * Serializable holder of four private strings: forwardUrl, imgUrl, subTit and tit.
 */
package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;

public class ForwardInfoVo implements Serializable {
    private String forwardUrl;
    private String imgUrl;
    private String subTit;
    private String tit;
}
