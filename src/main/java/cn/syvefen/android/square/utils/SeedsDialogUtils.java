/*
 * Builds the action-sheet dialogs for feeds, comments, sharing, reporting and user settings, and
 * opens the H5 comment report page. Each builder creates or receives a sparse array of operates
 * keyed by integer codes. It attaches reason lists to the operate under key 4 (report reasons) and
 * the one under key 2 (less-like reasons), then installs the array on a new dialog fragment.
 * Share-style dialogs take their less-like reasons from the post's own dislike entries.
 */
package cn.syvefen.android.square.utils;

import android.util.SparseArray;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.SeedsDialogFragment;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.android.share.R;

import web.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SeedsDialogUtils {

    /**
     * Always returns a new mutable list, which is empty when the post or its dislike entries are
     * null. The list is filled with the post's entries.
     */
    private static List<ReasonEntry> buildDislikeReasons(Post post) {
        List<ReasonEntry> reasons = new ArrayList<>();
        if (post == null) {
            return reasons;
        }
        if (post.dislikeEntries != null) {
            reasons.addAll(post.dislikeEntries);
        }
        return reasons;
    }

    @NotNull
    public static BaseSeedsDialogFragment createFeedDialog(boolean isShowQuickReply) {
        SparseArray<BaseSeedsDialogFragment.Operate> operates;
        if (isShowQuickReply) {
            operates = BaseSeedsDialogFragment.createOperates(0, 1, 4);
        } else {
            operates = BaseSeedsDialogFragment.createOperates(4);
        }
        List<ReasonEntry> lessLikeReasons = new ArrayList<>();
        lessLikeReasons.add(new ReasonEntry("直接关闭", "不喜欢内容"));
        lessLikeReasons.add(new ReasonEntry("不喜欢该作者", "不喜欢该Ringer"));
        lessLikeReasons.add(new ReasonEntry("不喜欢该内容", "不喜欢内容"));
        List<ReasonEntry> reportReasons = new ArrayList<>();
        reportReasons.add(new ReasonEntry("政治敏感", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("低俗色情", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("攻击辱骂", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("血腥暴力", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("涉嫌诈骗", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("违法信息", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("内容非原创", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("侵犯本人著作权", "不喜欢内容"));


        BaseSeedsDialogFragment.Operate reason = new BaseSeedsDialogFragment.Operate(2);
        reason.setReasons(lessLikeReasons);
        operates.get(4).setReasons(reportReasons);

        BaseSeedsDialogFragment dialogFragment = new SeedsDialogFragment();
        dialogFragment.setOperates(operates);
        // This must come after setOperates, because it adds to the collection that getOperates
        // returns. It places the less-like operate first.
        dialogFragment.getOperates().add(0, reason);
        return dialogFragment;
    }

    @NotNull
    public static BaseSeedsDialogFragment createCommentDialog(boolean showReport) {
        SparseArray<BaseSeedsDialogFragment.Operate> operates;
        if (showReport) {
            operates = BaseSeedsDialogFragment.createOperates(4);
            List<ReasonEntry> reportReasons = new ArrayList<>();
            reportReasons.add(new ReasonEntry("政治敏感", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("低俗色情", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("攻击辱骂", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("血腥暴力", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("涉嫌诈骗", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("违法信息", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("内容非原创", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("侵犯本人著作权", "不喜欢内容"));

            operates.get(4).setReasons(reportReasons);
        } else {
            operates = BaseSeedsDialogFragment.createOperates(2);
            List<ReasonEntry> lessLikeReasons = new ArrayList<>();
            lessLikeReasons.add(new ReasonEntry("直接关闭", "不喜欢内容"));
            lessLikeReasons.add(new ReasonEntry("不喜欢该品牌", "不喜欢该Ringer"));
            lessLikeReasons.add(new ReasonEntry("不喜欢该内容", "不喜欢内容"));
            lessLikeReasons.add(new ReasonEntry("收到重复内容", "不喜欢内容"));
            operates.get(2).setReasons(lessLikeReasons);
        }
        SeedsDialogFragment dialogFragment = new SeedsDialogFragment();
        dialogFragment.setAutoSelectSingle(true);
        dialogFragment.setOperates(operates);
        return dialogFragment;
    }

    @NotNull
    public static BaseSeedsDialogFragment createShareDialog(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates, List<ReasonEntry> reportReasons) {
        return buildShareDialog(post, operates, reportReasons, true);
    }

    @NotNull
    public static BaseSeedsDialogFragment buildShareDialog(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates,
            List<ReasonEntry> reportReasons, boolean isShowPlatforms) {
        BaseSeedsDialogFragment dialogFragment;
        if (post != null) {
            dialogFragment = new SeedsShareDialogFragment(isShowPlatforms, post);
        } else {
            dialogFragment = new SeedsShareDialogFragment(isShowPlatforms);
        }
        BaseSeedsDialogFragment.Operate operateReport = operates.get(4);
        if (operateReport != null) {
            operateReport.setReasons(reportReasons);
        }
        BaseSeedsDialogFragment.Operate operateLessLike = operates.get(2);
        if (operateLessLike != null) {
            // The less-like reasons come from the post's dislike entries, not from a fixed list.
            operateLessLike.setReasons(buildDislikeReasons(post));
        }
        dialogFragment.setOperates(operates);
        return dialogFragment;
    }

    @NotNull
    public static BaseSeedsDialogFragment createReportDialog(Post post, List<Integer> types) {
        return createReportDialogWithReasons(post, types, defaultReasons(), false);
    }

    @NotNull
    public static BaseSeedsDialogFragment createReportDialogWithReasons(Post post, List<Integer> types, List<ReasonEntry> seedsReasons, boolean careState) {
        return createShareDialog(post, BaseSeedsDialogFragment.createOperatesWithCare(types, careState), seedsReasons);
    }

    @NotNull
    public static BaseSeedsDialogFragment createUserSettingsDialog(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates, List<ReasonEntry> reportReasons) {
        SeedsShareDialogFragment dialogFragment;
        if (post != null) {
            dialogFragment = new SeedsShareDialogFragment(post);
        } else {
            dialogFragment = new SeedsShareDialogFragment();
        }
        dialogFragment.setCancelable2(false);
        //手动隐藏分享平台条目
        dialogFragment.setShowPlatforms(false);
        //手动设置标题资源
        dialogFragment.setTitleResId(R.string.dialog_user_settings);
        BaseSeedsDialogFragment.Operate operateReport = operates.get(4);
        if (operateReport != null) {
            operateReport.setReasons(reportReasons);
        }
        BaseSeedsDialogFragment.Operate operateLessLike = operates.get(2);
        if (operateLessLike != null) {
            operateLessLike.setReasons(buildDislikeReasons(post));
        }
        dialogFragment.setOperates(operates);
        return dialogFragment;
    }



    /**
     * Both post and comment must be non-null. The comment id fills both targetCommentId and
     * targetId, and the report page opens without sharing enabled.
     */
    public static void openCommentH5(Post post, CommentInfo comment) {
        Map<String, String> params = new HashMap<>(3);
        params.put("targetUserIdEcpt", comment.authorIdEcpt);
        params.put("source", "806");
        params.put("targetPostId", String.valueOf(post.id));
        params.put("targetCommentId", "" + comment.id);
        params.put("targetId", "" + comment.id);
        SoulRouter.getInstance().build("/H5/H5Activity").withString("url", UrlBuilder.buildUrl(Const.H5URL.aigcReport, params)).withBoolean("isShare", false).navigation();
    }

    /**
     * Returns a new list on every call, so callers may change it. The first eight entries are
     * built with false. The last two are built with true and a tag icon.
     */
    public static List<ReasonEntry> defaultReasons() {
        List<ReasonEntry> reportReasons = new ArrayList<>();
        reportReasons.add(new ReasonEntry("政治敏感", false));
        reportReasons.add(new ReasonEntry("低俗色情", false));
        reportReasons.add(new ReasonEntry("攻击辱骂", false));
        reportReasons.add(new ReasonEntry("血腥暴力", false));
        reportReasons.add(new ReasonEntry("广告引流", false));
        reportReasons.add(new ReasonEntry("涉嫌诈骗", false));
        reportReasons.add(new ReasonEntry("违法信息", false));
        reportReasons.add(new ReasonEntry("搬运抄袭", false));
        reportReasons.add(new ReasonEntry("内容非原创", true, R.drawable.gc_feed_icon_tag_into));
        reportReasons.add(new ReasonEntry("侵犯本人著作权", true, R.drawable.gc_feed_icon_tag_into));
        return reportReasons;
    }
}
