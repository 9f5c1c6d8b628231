/*
 * Prepares vote options for display. updateVoteStats sums every option's selectNum into the post's
 * voter count, sets each option's vote flags and optional letter label by position, and then
 * derives each option's percentage and progress-bar value. The two list helpers set a single flag
 * on every option, and toOptionLabel maps a position to a letter through IndexLetters.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.util2.CollectionUtils;
import app.util2.IndexLetters;
import util.VoteConstants;

/**
 * 投票数工具类
 */
public class VoteUtils {

    /**
     * @param postVoteInfo 投票的Model
     * @param votedFlag 是否已经投过票
     * @param votedAnimFlag 刚刚动画是否已经播放过
     * @param showNumberFlag 显示ABCD序号
     */
    public static void updateVoteStats(PostVoteInfo postVoteInfo, boolean votedFlag, boolean votedAnimFlag,
                                       boolean showNumberFlag) {
        // An empty list returns early, leaving the voter count and all flags untouched.
        if (CollectionUtils.isCollectionEmpty(postVoteInfo.getVoteItemModels())) {
            return;
        }
        long totalCount = 0;
        int index = 0;
        for (VoteOptionShowItem item : postVoteInfo.getVoteItemModels()) {
            //更新参与投票总数量
            long selectNum = item.getSelectNum();
            totalCount += selectNum;
            // 设置投票状态
            item.setCanVoteFlag(votedFlag);
            item.setVotedAnimFlag(votedAnimFlag);
            if (showNumberFlag) {
                // The label comes from list position, so the first option gets
                // IndexLetters.indexToLetter(0).
                item.setShowNumber(toOptionLabel(index));
            }
            index++;
        }
        postVoteInfo.setVotedPersonCount(totalCount);
        // With no votes, every percent is set to 0 and the method returns before any progress
        // value is written.
        if (totalCount <= 0) {
            for (VoteOptionShowItem item : postVoteInfo.getVoteItemModels()) {
                item.setSelectPercent(0);
            }
            return;
        }
        for (VoteOptionShowItem item : postVoteInfo.getVoteItemModels()) {
            BigDecimal selectVoteNum = new BigDecimal(String.valueOf(item.getSelectNum()));
            BigDecimal totalVoteNum = new BigDecimal(String.valueOf(totalCount));
            //计算投票占比
            BigDecimal percent = selectVoteNum.divide(totalVoteNum, 3, RoundingMode.DOWN).multiply(VoteConstants.scale);
            item.setSelectPercent(percent.floatValue());
            //计算投票进度
            BigDecimal[] result = percent.divideAndRemainder(VoteConstants.unit);
            BigDecimal progressDivisor = result[0];
            BigDecimal progressRemaider = result[1];
            if (progressRemaider.compareTo(BigDecimal.ZERO)>0) {
                item.setSelectPercentShowProgress((progressDivisor.intValue()+1)*9);
            }else {
                if (progressDivisor.compareTo(VoteConstants.unit) == 0) {
                    item.setSelectPercentShowProgress(100);
                }else {
                    item.setSelectPercentShowProgress(progressDivisor.intValue()*9);
                }
            }
        }
    }

    /**
     * 统一设置所有选项是否可投票
     */
    public static void setCanVoteFlags(List<VoteOptionShowItem> postPost, boolean canVoteFlag) {
        if (!CollectionUtils.isCollectionEmpty(postPost)) {
            for (VoteOptionShowItem voteInfo : postPost) {
                voteInfo.setCanVoteFlag(canVoteFlag);
            }
        }
    }

    /**
     * 统一设置所有选项入口是否可点击
     */
    public static void setVoteEntryClickable(List<VoteOptionShowItem> postPost, boolean canVoteFlag) {
        if (!CollectionUtils.isCollectionEmpty(postPost)) {
            for (VoteOptionShowItem voteInfo : postPost) {
                voteInfo.setVoteEntryCanClick(canVoteFlag);
            }
        }
    }

    public static String toOptionLabel(int index) {
        return IndexLetters.indexToLetter(index);
    }
}
