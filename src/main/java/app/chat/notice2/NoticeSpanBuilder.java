/*
 * Turns a Notice into display text. setNotice picks a layout by notice type and fills primaryText,
 * secondaryText or both, and callers then read them through the getters. Many types pass push,
 * content or title through unchanged. Others are assembled by the private build helpers, which
 * join a sender prefix, a bolded tag and a suffix into a SpannableString, and may color the tag or
 * swap one character for a like icon. One lazily created instance bound to the application context
 * is shared, so each setNotice call overwrites the previous result.
 */
package app.chat.notice2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.chat.R;

import app.context.AppHolder;
import app.util2.CollectionUtils;
import app.util2.ResourceUtils;

public class NoticeSpanBuilder {

    private Context context;
    /**
     * Main line of the last notice processed. It may be a plain CharSequence or a SpannableString,
     * or null when the type sets only secondaryText.
     */
    private CharSequence primaryText;
    /**
     * Second line of the last notice. It stays null unless the type's case or the fallback path
     * assigns it.
     */
    private CharSequence secondaryText;

    /**
     * Holder-class idiom: the JVM initializes instance only when getInstance first touches
     * InstanceHolder, and it runs class initialization once, so the builder is created lazily
     * without explicit locking.
     */
    private static class InstanceHolder {
        private static NoticeSpanBuilder instance = new NoticeSpanBuilder(AppHolder.getContext());
    }

    private NoticeSpanBuilder(Context context) {
        this.context = context;
    }

    public static NoticeSpanBuilder getInstance() {
        return InstanceHolder.instance;
    }

    public CharSequence getPrimaryText() {
        return primaryText;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getSecondaryText() {
        return secondaryText;
    }

    /**
     * Builds the bubble-popped sentence. An empty prefix falls back to the c_bl_somebody_only
     * string, and two spaces always follow the prefix. When push is present it is appended and
     * bolded. The bold range is counted back from the end, so for push "hi" in a 20-character
     * string it covers indexes 18 to 20.
     */
    private SpannableString buildBubbleText(String prefix, String push) {
        SpannableString spannableString;
        if (TextUtils.isEmpty(prefix)) {
            prefix = getContext().getString(R.string.c_bl_somebody_only);
            prefix = prefix + "  ";
        } else {
            prefix = prefix + "  ";
        }
        if (TextUtils.isEmpty(push)) {
            spannableString = new SpannableString(prefix +
                    "戳破了我的泡泡");
        } else {
            spannableString = new SpannableString(prefix +
                    "戳破了我的泡泡，并对我说 " +
                    push);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - push.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Joins prefix, tag and suffix, then bolds and colors only the tag, in #25D4D0. An empty
     * prefix becomes the c_bl_somebody_only string and an empty or null suffix becomes "".
     * activityTag must be non-null, since its length is read.
     */
    private SpannableString buildSpanText(String prefix, String activityTag, String suffix) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = getContext().getString(R.string.c_bl_somebody_only);
        }

        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }
        SpannableString spannableString = new SpannableString(prefix + activityTag + suffix);
        // This evaluates to prefix.length() in every case, because an empty prefix gives 0 by
        // either branch, so the tag starts right after the prefix. Example: prefix "Tom" with tag
        // "  reply  " (9 characters) styles indexes 3 to 12.
        int startIndex = (0 > prefix.length() - 1 ? 0 : prefix.length() - 0);
        int endIndex = startIndex + activityTag.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#25D4D0")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Lays out prefix plus two spaces, then likeTag, then content. It replaces the first character
     * of likeTag with the like icon and bolds the rest of the tag through its end. Example: prefix
     * "Tom" becomes "Tom  " (length 5), so imagePos is 4 and the icon covers index 5. With a
     * 4-character likeTag, the bold covers indexes 6 to 9, which is where the tag ends.
     */
    private SpannableString buildLikeSpan(Notice notice, String prefix, String likeTag, String content) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = getContext().getString(R.string.c_bl_somebody_only);
            prefix = prefix + "  ";
        } else {
            prefix = prefix + "  ";
        }
        SpannableString spannableString = new SpannableString(prefix + likeTag + content);
        // Because prefix is never empty here, imagePos + 1 equals prefix.length(), the first index
        // of likeTag.
        int imagePos = (0 > prefix.length() - 1) ? 0 : prefix.length() - 1;
        // 图标占用前缀之后的一个字符，加粗从其后开始
        int startIndex = imagePos + 2;
        int endIndex = startIndex + likeTag.length() - 1;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ImageSpan draws the drawable within its bounds, so the bounds are set to its intrinsic
        // size before wrapping. The icon then sits on the text baseline in place of one character.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.c_bl_ic_post_like);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan likeImageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(likeImageSpan, imagePos + 1, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Produces the same layout and indexes as buildLikeSpan: the icon replaces the first character
     * of likeTag and the rest of the tag is bolded. Its only caller here is the LIKE_TAG_INTRO
     * case, which passes empty content.
     */
    private SpannableString buildLikeSpanTrimmed(String prefix, String likeTag, String content) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = getContext().getString(R.string.c_bl_somebody_only);
            prefix = (prefix + "  ").replaceAll("", "");
        } else {
            prefix = (prefix + "  ").replaceAll("", "");
        }
        SpannableString spannableString = new SpannableString(prefix + likeTag + content);
        int imagePos = (0 > prefix.length() - 1) ? 0 : prefix.length() - 1;
        int startIndex = imagePos + 2;
        int endIndex = startIndex + likeTag.length() - 1;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.c_bl_ic_post_like);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan likeImageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(likeImageSpan, imagePos + 1, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * A non-empty prefix gets two spaces and a fixed phrase appended before the tag. An empty or
     * null prefix uses only the c_bl_somebody_only string. In both cases the tag that follows is
     * bolded starting at prefix.length().
     */
    private SpannableString buildSpecialConcernText(String prefix, String spConcernTag) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = getContext().getString(R.string.c_bl_somebody_only);
        } else {
            prefix = prefix + "" + "  " + "也对你设置了";
        }
        SpannableString spannableString = new SpannableString(prefix + spConcernTag + "");
        int startIndex = (0 > prefix.length() - 1) ? 0 : prefix.length();
        int endIndex = startIndex + spConcernTag.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds an aggregated sender line from the prefix, the c_bl_deng_only string, the fold count
     * and the c_bl_man_only string. For example, prefix "Tom" with foldNum 3 gives "Tom" +
     * c_bl_deng_only + "3" + c_bl_man_only. A null prefix yields "" whatever the count.
     */
    private String buildFoldText(Notice notice) {
        return notice.prefix == null ? "" : (notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.foldNum + getContext().getString(R.string.c_bl_man_only));
    }

    /**
     * Same shape as buildFoldText, with likeNum as the count.
     */
    private String buildLikeText(Notice notice) {
        return notice.prefix == null ? "" : (notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.likeNum + getContext().getString(R.string.c_bl_man_only));
    }

    /**
     * Same shape as buildFoldText, with voteNum as the count.
     */
    private String buildVoteText(Notice notice) {
        return notice.prefix == null ? "" : (notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.voteNum + getContext().getString(R.string.c_bl_man_only));
    }

    /**
     * Same shape as buildFoldText, with wipeDustNum as the count.
     */
    private String buildWipeText(Notice notice) {
        return notice.prefix == null ? "" : (notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.wipeDustNum + getContext().getString(R.string.c_bl_man_only));
    }

    /**
     * Clears both outputs first, so any field a type leaves unset reads as null rather than as the
     * previous notice's text. It then fills them by notice.type and returns this so getter calls
     * can be chained. contentStr is the caller's text used by the share, comment, publish and like
     * cases. A null type falls back to content and title, like the default branch.
     */
    public NoticeSpanBuilder setNotice(Notice notice, String contentStr) {
        primaryText = null;
        secondaryText = null;
        if (notice.type != null) {
            switch (notice.type) {
                case PRICK_BUBBLING_PUSH:
                    String bubble;
                    // A fold count above 1 swaps the single sender for the aggregated line. A
                    // count of 0 or 1 keeps notice.prefix, and a null or empty prefix then becomes
                    // the c_bl_somebody_only string in buildBubbleText.
                    if (notice.foldNum > 1) {
                        bubble = buildFoldText(notice);
                    } else {
                        bubble = notice.prefix;
                    }
                    primaryText = buildBubbleText(bubble, notice.push);
                    break;
                case PRAISE_HELP:
                    secondaryText = notice.push;
                    break;
                case BG_IMG_CLEAN_ONLINE:
                    String cleanOnline = "  " + context.getString(R.string.c_bl_cahui_only) + "  ";
                    // The empty prefix makes buildSpanText lead with the c_bl_somebody_only
                    // string, and the notice's own prefix goes after the tag as the suffix.
                    primaryText = buildSpanText("", cleanOnline, "" + (notice.prefix != null ? notice.prefix : "") + "");
                    break;
                case BG_IMG_CLEAN:
                    String clean = "  " + context.getString(R.string.c_bl_cashi_only) + "  ";
                    // More than one wipe switches the sender to the aggregated line from
                    // buildWipeText.
                    if (notice.wipeDustNum > 1) {
                        primaryText = buildSpanText(buildWipeText(notice), clean, context.getString(R.string.c_bl_le_my_bg));
                    } else {
                        primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", clean, context.getString(R.string.c_bl_le_my_bg));
                    }
                    break;
                case POST_DETAIL:
                    primaryText = notice.push;
                    break;
                case REPLY_COMMENT:
                    String commentPre = "  ";
                    String suffix = "";
                    commentPre = commentPre + context.getString(R.string.reply_only) + "  ";
                    // The comment text follows a colon; a null content gives an empty tail.
                    suffix += context.getString(R.string.c_bl_le_my_comment) + ":" + (notice.content != null ? notice.content : "");
                    primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", commentPre, suffix);
                    if (!CollectionUtils.isTextEmpty(notice.push)) {
                        if (notice.push.contains("回复了一张图片")) {
                            primaryText = primaryText + "";
                        }
                    }
                    break;
                case SHARE_POST:
                    String sharePre = "  ";
                    sharePre = sharePre + context.getString(R.string.c_bl_share) + "  ";
                    primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", sharePre, contentStr);

                    break;
                case COMMENT_POST:
                    String commentPre2 = "  ";
                    String suffix2 = contentStr + ":";
                    commentPre2 = commentPre2 + context.getString(R.string.comment_only) + "  ";
                    if (notice.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE && notice.push.equals("")) {
                        primaryText = getContext().getString(R.string.c_bl_base_reminder10);
                    } else {
                        suffix2 += (notice.content != null ? notice.content : "");
                        primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", commentPre2, suffix2);
                        if (!CollectionUtils.isTextEmpty(notice.push)) {
                            if (notice.push.contains("回复了一张图片")) {
                                primaryText = primaryText + "";
                            }
                        }
                    }
                    break;
                case THANK_POST_GIFT_NOTICE:
                    String thankPostStr = "";
                    if (notice.prefix != null) {
                        // The thanks phrase is appended to the sender; with no prefix the line is
                        // empty.
                        primaryText = (notice.prefix + context.getString(R.string.c_bl_think_post_str));
                    } else {
                        primaryText = thankPostStr;
                    }
                    break;
                case LIKE_POST_COMMENT:
                    String likeCommentPre = context.getString(R.string.c_bl_praise_only) + "  ";
                    String likeCommentSuffix = context.getString(R.string.c_bl_le_my_comment);
                    // The praise string becomes likeTag, so its first character turns into the
                    // like icon and the rest of it is bolded.
                    primaryText = buildLikeSpan(notice, notice.prefix != null ? notice.prefix : "", likeCommentPre, likeCommentSuffix);
                    break;
                case ADDPOST_SP_CONCERN_NOTICE:
                    String specialPost = "  ";
                    specialPost = specialPost + context.getString(R.string.c_bl_publish_only) + "  ";
                    primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", specialPost, context.getString(R.string.c_bl_le_publish_post));
                    break;
                case FOLLOWEE_PUBLISH_POST:
                    String publish = "";
                    if (notice.push.contains("")) {
                        publish = "  " + context.getString(R.string.c_bl_square_merge) + "  ";
                    } else {
                        publish = "  " + context.getString(R.string.square_store) + "  ";
                    }
                    primaryText = buildSpanText((notice.prefix != null ? notice.prefix : ""), publish, contentStr);
                    break;
                case AT_POST:
                case COMMENT_AT:
                    // AT_POST and COMMENT_AT share one layout, with a literal @ as the highlighted
                    // tag.
                    primaryText = buildSpanText((notice.prefix != null ? notice.prefix : ""), "  @  ", context.getString(R.string.c_bl_lewo_only));
                    break;
                case MD_SIGNATURE_SP_CONCERN_NOTICE:
                    String signature = "  ";
                    signature = signature + context.getString(R.string.modify_only) + "  ";
                    primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", signature, context.getString(R.string.c_bl_le_signature_only_special));
                    break;
                case FOLLOWEE_CHANGE_SIGNATURE:
                    String followSignature = "  ";
                    followSignature = followSignature + context.getString(R.string.modify_only) + "  ";
                    primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", followSignature, context.getString(R.string.c_bl_le_signature_only));
                    break;
                case SP_CONCERN_EACH_OTHER:
                    String spStartSuffix = "  " + context.getString(R.string.special_care) + "  ";
                    // notice.prefix is passed unchanged; buildSpecialConcernText substitutes the
                    // generic string when it is null or empty.
                    primaryText = buildSpecialConcernText(notice.prefix, spStartSuffix);
                    break;
                case POST_GIFT_NOTICE:
                    primaryText = notice.content;
                    break;
                case FOLLOW_YOU:
                    String follow = "  ";
                    follow = follow + context.getString(R.string.c_bl_follow_msg) + "  ";
                    primaryText = buildSpanText(notice.prefix != null ? notice.prefix : "", follow, context.getString(R.string.c_bl_lewo_only));
                    break;
                case LIKE_POST:
                    String likePre = context.getString(R.string.c_bl_praise_only) + "  ";
                    // A like count of 0 or 1 names the single sender. Larger counts use the
                    // aggregated line from buildLikeText.
                    if (notice.likeNum <= 1) {
                        String preContent = (notice.prefix != null ? notice.prefix : "");
                        primaryText = buildLikeSpan(notice, preContent, likePre, contentStr);
                    } else {
                        String preContent = buildLikeText(notice);
                        primaryText = buildLikeSpan(notice, preContent, likePre, contentStr);
                    }
                    break;
                case LIKE_TAG_INTRO:
                    if (notice.foldNum > 1) {
                        String preContent = buildFoldText(notice);
                        String likePreStr = context.getString(R.string.c_bl_praise_only) + "  ";
                        primaryText = buildLikeSpanTrimmed(preContent, likePreStr, "");
                    } else {
                        String preContent2 = notice.prefix != null ? notice.prefix : "";
                        String likePreStr2 = context.getString(R.string.c_bl_praise_only) + "  ";
                        primaryText = buildLikeSpanTrimmed(preContent2, likePreStr2, "");
                    }
                    break;
                case VOTE_POST:
                    // For several votes, the aggregated sender followed by the
                    // c_bl_app_give_it_to_me string forms the prefix, the vote string is the
                    // highlighted tag and c_bl_app_le is the suffix. A single vote shows
                    // notice.content unchanged. Reassigning contentStr only changes the local
                    // parameter.
                    if (notice.voteNum > 1) {
                        String preContent = buildVoteText(notice);
                        String likePreStr = "  " + ResourceUtils.getString(R.string.c_bl_app_vote) + "  ";
                        String sufContent = ResourceUtils.getString(R.string.c_bl_app_give_it_to_me);
                        SpannableString spannableString = buildSpanText(
                                CollectionUtils.nullToEmpty(preContent).toString() + sufContent,
                                likePreStr,
                                ResourceUtils.getString(R.string.c_bl_app_le));
                        primaryText = spannableString;
                    } else {
                        contentStr = notice.content;
                        primaryText = contentStr;
                    }
                    break;
                case HOME_PAGE_LIKED:
                    // These homepage and identity types fill only secondaryText, leaving
                    // primaryText null. The contentStr assignment affects only the local
                    // parameter.
                    contentStr = notice.push;
                    secondaryText = contentStr;
                    break;
                case HOMEPAGE:
                    contentStr = notice.push;
                    secondaryText = contentStr;
                    break;
                case USER_PUBLIC_IDENTITY:
                    contentStr = notice.push;
                    secondaryText = contentStr;
                    break;
                case FOLLOW_CREATE_GROUP_ROOM:
                    primaryText = notice.content;
                    break;
                case PRAISE_WALL:
                    secondaryText = notice.push;
                    break;
                case VIDEO_PARTY_CREATE_REMIND:
                    primaryText = notice.content;
                    break;
                case PRIVATE_ONLINE_CALL_LIKE:
                    // For this type push must be non-null, since equals is called on it. An empty
                    // push shows the c_bl_base_reminder10 string instead.
                    if (notice.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE && notice.push.equals("")) {
                        primaryText = getContext().getString(R.string.c_bl_base_reminder10);
                    } else {
                        primaryText = notice.push;
                    }
                    break;
                case PUBLIC_ONLINE_CALL_LIKE:
                case ONLINE_CALL_PUBLIC:
                    primaryText = notice.push;
                    break;
                case FOLLOW_VIDEO_PARTY_CREATE_REMIND:
                case MOST_MATCH_USER:
                    primaryText = notice.content;
                    break;
                case COMMENT_ANONYMOUS_POST:
                    primaryText = notice.push;
                    break;
                case INVITE_ADD_POST:
                    primaryText = notice.content;
                    break;
                case SINGLE_INVITATION:
                    secondaryText = notice.push;
                    break;
                case ANONYMOUS_ASSISTANT:
                    primaryText = notice.push;
                    break;
                case CHAT_ROOM_REMIND:
                    primaryText = notice.content;
                    break;
                case REPLY_COMMENT_ANONYMOUS_POST:
                    primaryText = notice.push;
                    break;
                case USER_INVITATION:
                    primaryText = notice.push;
                    break;
                // Types without their own case show content as the main line and title as the
                // second.
                default:
                    primaryText = notice.content;
                    secondaryText = notice.title;
                    break;
            }
        } else {
            primaryText = notice.content;
            secondaryText = notice.title;
        }
        return this;
    }

}
