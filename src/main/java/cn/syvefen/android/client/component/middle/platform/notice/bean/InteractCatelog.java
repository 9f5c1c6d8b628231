package cn.syvefen.android.client.component.middle.platform.notice.bean;

import java.io.Serializable;

/**
 * Details: 主页互动消息聚合
 * <p>
 * <br/> Caution:
 */
public class InteractCatelog implements Serializable {
    //赞数量
    public int praiseNum;
    //评论数量
    public int commentNum;
    //收集数量
    public int collectNum;
    //投票数量
    public String voteNum;

}
