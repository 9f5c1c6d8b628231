/*
 * Holds a post's vote in display form: options with their result state, a canVote flag and the
 * voted person count. convert builds one from an AddPostVoteInfoBody, and getVoteOptionType can
 * infer a missing type from the options.
 */
package cn.syvefen.android.square.publish.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils;

public class PostVoteInfo extends BaseApiBean {

    private int canSelect;
    private boolean canVote;
    private List<VoteOptionShowItem> voteItemModels;
    /**
     * Zero means the type is not yet known, and getVoteOptionType then fills it.
     */
    private int voteOptionType = 0;
    private long votedPersonCount;

    /**
     * 输入对象转换为输出对象
     * @param inputBody 发布输入状态下的对象（AddPostVoteInfoBody）
     * @return 输出对象（PostVoteInfo）
     */
    public static PostVoteInfo convert(AddPostVoteInfoBody inputBody) {
        if (inputBody == null) {
            return null;
        }
        // canVote and votedPersonCount keep their defaults, false and 0, because the input body
        // has neither.
        PostVoteInfo inst = new PostVoteInfo();
        inst.setCanSelect(inputBody.getCanSelect());
        inst.setVoteOptionType(inputBody.getVoteOptionsType());
        // 将编辑的选项item列表转为显示的选项item列表
        List<VoteOptionShowItem> displayItemModels = new ArrayList<>();
        // Unlike the reverse conversion, originImagePath is copied as well, so the local image
        // path reaches the shown items.
        for (VoteOptionEditItem editItem : inputBody.getVoteItemModels()) {
            VoteOptionShowItem dispItem = new VoteOptionShowItem();
            dispItem.setType(editItem.getType());
            dispItem.setContent(editItem.getContent());
            dispItem.setAttachment(editItem.getAttachment());
            dispItem.setOriginImagePath(editItem.getOriginImagePath());
            displayItemModels.add(dispItem);
        }
        inst.setVoteItemModels(displayItemModels);
        return inst;
    }

    public int getCanSelect() {
        return canSelect;
    }

    public List<VoteOptionShowItem> getVoteItemModels() {
        return voteItemModels;
    }

    public int getVoteOptionType() {
        // When the stored type is 0 and the list has items, the first item's type is saved and
        // returned, e.g. a first type of 2 yields 2 from then on, even if the list later changes.
        if (voteOptionType == 0 && !CollectionUtils.isCollectionEmpty(getVoteItemModels())) {
            setVoteOptionType(getVoteItemModels().get(0).getType());
        }
        return voteOptionType;
    }

    public boolean isCanVote() {
        return canVote;
    }

    public long getVotedPersonCount() {
        return votedPersonCount;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }

    public void setVoteItemModels(List<VoteOptionShowItem> voteItemModels) {
        this.voteItemModels = voteItemModels;
    }

    public void setVoteOptionType(int voteOptionType) {
        this.voteOptionType = voteOptionType;
    }

    public void setVotedPersonCount(long votedPersonCount) {
        this.votedPersonCount = votedPersonCount;
    }
}
