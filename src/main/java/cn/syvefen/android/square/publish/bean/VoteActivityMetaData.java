/*
 * Holds a vote activity's option strings and vote type with plain accessors; they stay null and 0
 * until set.
 */
package cn.syvefen.android.square.publish.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

import java.util.List;

public class VoteActivityMetaData extends BaseApiBean {

    /**
     * 投票列表
     */
    private List<String> voteList;

    /**
     * 投票类型
     */
    private int voteType;

    public List<String> getVoteList() {
        return voteList;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteList(List<String> voteList) {
        this.voteList = voteList;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
