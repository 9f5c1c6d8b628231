/*
 * Turns post content, mention lists and keyword lists into styled, clickable Android text for the
 * square feed, and replaces emoji characters with image spans. buildPostText passes null page
 * params to buildPostSpannable. That method uses extractInnerTags and extractTagMatches on the raw
 * content to collect tag words. It strips the markup from a working copy, then finds those words
 * in the copy and attaches colour and click spans that navigate through the router and report
 * analytics. The static tag words and emojiPatterns are process-wide state that every caller
 * shares, and click handlers read the tag words when clicked, not when built.
 */
package cn.syvefen.android.square.post.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import square.analytics.PostEvents;
import square.analytics.SquareEvents;
import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.KeyWordUrl;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import app.thumbnail.EmojiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

import app.profile.UserSession;

import span.ColorClickableSpan;

import app.square.track.SquareEventTracker;

import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;

import web.UrlBuilder;

/**
 * Holds only static members, so every field here is shared by all callers in the process.
 */
public class RingSmileUtils {
    /** The user id an "@所有人" (mention all members) entry carries. */
    public static final long ALL_USER = -1L;
    public static long lastClickTime = -1;
    /**
     * One shared factory that wraps incoming CharSequences into new Spannables before the emoji
     * helpers add image spans to them.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Each key is built with Pattern.quote, so emoji text is matched literally and never as a
     * regex. Pattern keeps identity equality, so adding the same text twice stores two separate
     * entries rather than replacing one.
     */
    private static final Map<Pattern, Object> emojiPatterns = new HashMap<Pattern, Object>();

    // 官方标签文字
    public static String officialTagWord = "";
    // 答案标签文字
    public static String answerTagWord = "";
    // 投稿标签文字
    public static String contributionTagWord = "";

    private static String defaultText;

    static {
        // Runs once, when the class is first used, and registers every emoji listed in
        // EmojiconData.emojicons.
        for (EaseEmojicon emojicon : EmojiconData.emojicons) {
            addEmojiPattern(emojicon.getEmojiText(), emojicon.getIcon());
        }
        defaultText = "";
    }

    /**
     * Compiles the text as a quoted literal pattern and maps it to the given icon, which may be
     * any object type.
     */
    public static void addEmojiPattern(String emojiText, Object icon) {
        emojiPatterns
                .put(Pattern.compile(Pattern.quote(emojiText)), icon);
    }

    /**
     * Returns true only when some inner tag's name with "#" put in front equals name exactly. For
     * example, a tag named 猫 matches "#猫" but not "猫". A null or empty innerTags list gives false.
     */
    private static boolean containsInnerTag(Post post, String name){
        if (CollectionUtils2.isEmpty(post.innerTags)) {
            return false;
        }
        for (InnerTag tag : post.innerTags) {
            String innerTagStr = "#" + tag.name;
            if (innerTagStr.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a synthetic mention for the answer label, covering characters 0 to 4. The id "2" is
     * the marker that the mention click handler in buildPostSpannable checks to open the answer
     * page.
     */
    private static AtInfo createAnswerAtInfo() {
        AtInfo atInfo = new AtInfo();
        atInfo.begin = 0;
        atInfo.end = 4;
        atInfo.type = "NORMAL";
        atInfo.signature = "";
        atInfo.userIdEcpt = "2";
        return atInfo;
    }

    /**
     * Builds a synthetic mention for the contribution label, covering characters 0 to 6. The click
     * handler checks the id "contribution_publish_id" and does nothing for it.
     */
    private static AtInfo createContributionAtInfo() {
        AtInfo atInfo = new AtInfo();
        atInfo.begin = 0;
        atInfo.end = 6;
        atInfo.type = "NORMAL";
        atInfo.signature = "";
        atInfo.userIdEcpt = "contribution_publish_id";
        return atInfo;
    }

    /**
     * 构造并处理了帖子的样式
     */
    public static SpannableStringBuilder buildPostText(Post post, Context activity, final String source) {
        // Passes null page params, so every analytics call made from these spans receives a null
        // IPageParams.
        return buildPostSpannable(post, activity, source, null);
    }

    /**
     * Collects topic words and official tag words from the raw content, strips their markup from a
     * working copy, and styles matches in that copy. When official tag words exist, it returns
     * after styling the tags and never reaches the mention step. The official branch only runs
     * when atList is empty, so in that case there are no mentions to style anyway. The method
     * mutates the post: it fills null content, may create officialTags, and may append to atList.
     */
    public static SpannableStringBuilder buildPostSpannable(Post post, Context activity, final String source, IPageParams iPageParams) {
        // Writes the empty string back into the post itself, so callers see the changed field
        // afterwards.
        if (post.content == null) {
            post.content = "";
        }
        new SpannableStringBuilder(post.content);
        // Markup is removed from content, while post.content keeps the raw markers so the
        // extraction regexes below can still see them.
        String content = post.content;
        final IPageParams finalIPageParams = iPageParams;
        final List<String> posiTagWordList = new ArrayList<>();

        final List<String> officialTagWordList = new ArrayList<>();
        // Both markers must be present. replaceAll removes every occurrence, and these literals
        // contain no regex metacharacters.
        if (post.content.contains("<innerTag>") && post.content.contains("</innerTag>")) {
            content = content.replaceAll("<innerTag>", "").replaceAll("</innerTag>", "");
            // Keeps only inner tags that match a post.innerTags entry as "#"+name. For example,
            // "<innerTag>#猫</innerTag>" with an inner tag named 猫 yields "#猫", while a tag without
            // a matching entry is dropped.
            posiTagWordList.addAll(extractInnerTags(post, "<innerTag>(.*?)</innerTag>"));
        }
        if (post.content.contains("<postNormalTag>") && post.content.contains("</postNormalTag>")) {
            content = content.replaceAll("<postNormalTag>", "").replaceAll("</postNormalTag>", "");
            // Normal tags are taken as written, with no check against post.tags or innerTags.
            posiTagWordList.addAll(extractTagMatches(post.content, "<postNormalTag>(.*?)</postNormalTag>"));
        }
        // Official markers are only parsed for posts with no mention list. Otherwise they stay in
        // content for the mention step to handle.
        if (CollectionUtils2.isEmpty(post.atList)) {
            // officialTag == 1 forces the anonymous flag on, creating an OfficialTags object on
            // the post if there is none.
            if (post.officialTag == 1) {
                if (post.officialTags == null) {
                    post.officialTags = new OfficialTags();
                }
                post.officialTags.setAnonymousTag(true);
            }
            if (post.officialTags != null) {
                if (post.officialTags.getAnonymousTag() && post.content.contains("<officialTag>") && post.content.contains("</officialTag>")) {
                    // replaceFirst strips only the first marker pair from the copy, while
                    // extractTagMatches collects every match from the raw content.
                    content = content.replaceFirst("<officialTag>", "").replaceFirst("</officialTag>", "");
                    final List<String> officialTagList = extractTagMatches(post.content, "<officialTag>(.*?)</officialTag>");
                    if (!CollectionUtils2.isEmpty(officialTagList)) {
                        officialTagWordList.addAll(officialTagList);
                    }
                }
                if ((post.officialTags.getAnswerTag() && post.content.contains("<answerTag>") && post.content.contains("</answerTag>"))) {
                    content = content.replaceFirst("<answerTag>", "").replaceFirst("</answerTag>", "");
                    final List<String> answerTagList = extractTagMatches(post.content, "<answerTag>(.*?)</answerTag>");
                    if (!CollectionUtils2.isEmpty(answerTagList)) {
                        officialTagWordList.addAll(answerTagList);
                    }
                }
                if ((post.officialTags.getContributionTag() && post.content.contains("<contributionTag>") && post.content.contains("</contributionTag>"))) {
                    content = content.replaceFirst("<contributionTag>", "").replaceFirst("</contributionTag>", "");
                    final List<String> contributionTagList = extractTagMatches(post.content, "<contributionTag>(.*?)</contributionTag>");
                    if (!CollectionUtils2.isEmpty(contributionTagList)) {
                        officialTagWordList.addAll(contributionTagList);
                    }
                }
            }
        }

        //处理话题样式高亮
        SpannableStringBuilder contentSpannableStringBuilder = new SpannableStringBuilder(content);
        // Official words cause an early return after styling. Topic words alone fall through to
        // the mention step, which then works on a builder that already carries the topic spans.
        if (!CollectionUtils2.isEmpty(posiTagWordList) || !CollectionUtils2.isEmpty(officialTagWordList)) {
            if (!CollectionUtils2.isEmpty(posiTagWordList)) {
                for (final String tagWord : posiTagWordList) {
                    if (TextUtils.isEmpty(tagWord)) {
                        continue;
                    }
                    // Spans every occurrence of the word, and each search starts after the
                    // previous match. For example, content "#a x #a" with word "#a" matches at 0
                    // and at 5, and star becomes 2 and then 7.
                    try {
                        int star = 0;
                        while (star < content.length()) {
                            int start = content.indexOf(tagWord, star);
                            if (start == -1) {
                                break;
                            }
                            // At click time, the source "Smoment_feed" disables navigation. A post
                            // with neither tags nor innerTags opens the tag square with only the
                            // topic text. Otherwise post.tags is searched first, then innerTags,
                            // and the first match navigates and returns. A word with no match does
                            // nothing.
                            contentSpannableStringBuilder.setSpan(new ColorClickableSpan() {
                                @Override
                                public void onClick(View v) {
                                    if ("Smoment_feed".equals(source)) {
                                        return;
                                    }
                                    // Reads post.tags when clicked, so later changes to the post's
                                    // tags affect spans that were already built.
                                    ArrayList<Tag> tags = post.tags;
                                    if (tags == null && post.innerTags == null) {

                                        try {
                                            SoulRouter.getInstance().build("/square/tagSquareActivity").withString("topic", tagWord).navigate();
                                            PostEvents.reportPostTagClick(post, "3", "-100", finalIPageParams);
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        // 先匹配 post.tags
                                        if (tags != null) {
                                            for (final Tag tag : tags) {
                                                // Compares after removing every '#' from the word,
                                                // but the tag name is used as stored.
                                                if (tagWord.replace("#", "").equals(tag.name)) {
                                                    String posiTAg = "#" + tag.name;
                                                    try {
                                                        // The tagId extra carries tag.id, while the
                                                        // analytics call below reports tag.tagId.
                                                        // checkPageParams chooses which reporter runs.
                                                        SoulRouter.getInstance().build("/square/tagSquareActivity").withString("topic", "#" + tag.name).withLong("tagId",tag.id).navigate();
                                                        if(SquareConfig.checkPageParams(finalIPageParams)){
                                                            SquareEvents.reportSquarePostTag(post, tag.tagId, finalIPageParams);
                                                        }else {
                                                            SquareEventTracker.trackByPage(post, source, tag, finalIPageParams);
                                                        }
                                                    } catch (Exception e) {
                                                        // If navigation or reporting throws, navigation is
                                                        // tried again with only the topic text and no tagId.
                                                        SoulRouter.getInstance().build("/square/tagSquareActivity").withString("topic", posiTAg).navigate();
                                                    }
                                                    return;
                                                }
                                            }
                                        }

                                        // 再匹配 innerTags
                                        List<InnerTag> innerTags = post.innerTags;
                                        if (innerTags != null) {
                                            for (final InnerTag innerTag : innerTags) {
                                                // Removes every '#' from both sides before
                                                // comparing. The topic sent keeps innerTag.name if
                                                // it already has a '#', and otherwise gets one put
                                                // in front.
                                                if (tagWord.replace("#", "").equals(innerTag.name.replace("#", ""))) {
                                                    String posiTAg;
                                                    if (!innerTag.name.contains("#")) {
                                                        posiTAg = "#" + innerTag.name;
                                                    } else {
                                                        posiTAg = innerTag.name;
                                                    }
                                                    try {
                                                        SoulRouter.getInstance().build("/square/tagSquareActivity").withString("topic", posiTAg).withLong("tagId", innerTag.id).navigate();
                                                        // Converts the inner tag into a Tag, with its id
                                                        // serving as both id and tagId, so the same two
                                                        // reporters used for post.tags can run.
                                                        Tag tag = new Tag();
                                                        tag.id = innerTag.id;
                                                        tag.name = innerTag.name;
                                                        tag.postId = innerTag.postId;
                                                        tag.tagId = innerTag.id;
                                                        if(SquareConfig.checkPageParams(finalIPageParams)){
                                                            SquareEvents.reportSquarePostTag(post, tag.tagId, finalIPageParams);
                                                        }else {
                                                            SquareEventTracker.trackByPage(post, source, tag, finalIPageParams);
                                                        }
                                                    } catch (Exception e) {
                                                        SoulRouter.getInstance().build("/square/tagSquareActivity").withString("topic", posiTAg).navigate();
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }, start, start + tagWord.length() > 1 ? start + tagWord.length() - 1 : start + tagWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Colour covers the whole word, while the click span above ends one
                            // character earlier whenever start+length > 1. For example, "#猫" at 5
                            // is coloured over [5,7) and clickable over [5,6).
                            contentSpannableStringBuilder.setSpan(new ForegroundColorSpan(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? Color.parseColor("") : Color.parseColor("")), start, start + tagWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Moving past the whole match keeps the search from finding the same
                            // position again.
                            star = start + tagWord.length();
                        }
                    } catch (Exception e) {
                        // A failure while styling one word is printed, and the loop goes on with
                        // the next word.
                        e.printStackTrace();
                    }
                }
            }

            // 处理官方标签
            if (!CollectionUtils2.isEmpty(officialTagWordList)) {
                // Each official word is styled only at its first occurrence. A word missing from
                // content gives a start of -1, which makes setSpan throw, and that failure is
                // caught below.
                for (final String tagWord : officialTagWordList) {
                    ColorClickableSpan imagePressSpan = new ColorClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if ("Smoment_feed".equals(source)) {
                                return;
                            }
                            // Compares against the static tag words when the span is clicked, so
                            // whatever they hold at that moment decides the route.
                            if (officialTagWord.equals(tagWord)) {
                                // CLEAR_TOP with NEW_TASK lets the official tag page open from a
                                // non-Activity context and clears any copy of it above in the
                                // task.
                                SoulRouter.getInstance().build("/square/officialTagSquareActivity").withInt("officialTag", 1).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
                                PostEvents.reportPostCcSouler(post, "3", "-100", finalIPageParams);
                            } else if (answerTagWord.equals(tagWord)) {
                                SoulRouter.getInstance().build("/square/AnswerActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
                                PostEvents.reportPostCcSouler(post, "2", "-100", finalIPageParams);
                            } else if (contributionTagWord.equals(tagWord)) {
                                // 投稿标签点击不跳转
                            }
                        }
                    };
                    int start = content.indexOf(tagWord);
                    try {
                        contentSpannableStringBuilder.setSpan(imagePressSpan, start, start + tagWord.length() > 1 ? start + tagWord.length() - 1 : start + tagWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, start + tagWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Early return: mention styling is skipped, and the post can only reach this
                // branch with an empty atList.
                return contentSpannableStringBuilder;
            }
        }


        //处理@样式高亮
        //帖子的@列表信息
        try {
            // A null atList makes size() throw, and the outer catch returns the builder with
            // whatever spans were already set. An exception partway through the loop also keeps
            // the earlier spans.
            ArrayList<AtInfo> atList = post.atList;

            // 处理答案和投稿标签
            if (post.officialTags != null && post.officialTags.getAnswerTag() && atList != null) {
                // Appends to post.atList itself, so each call on the same post adds another
                // synthetic answer entry, and likewise for contribution below.
                atList.add(createAnswerAtInfo());
            }
            if (post.officialTags != null && post.officialTags.getContributionTag() && atList != null) {
                atList.add(createContributionAtInfo());
            }

            for (int i = 0; i < atList.size(); i++) {
                final AtInfo atInfo = atList.get(i);
                String nickName = atInfo.signature;
                int start = 0;
                // Strips the first answer marker pair from both the string copy and the builder.
                // 11 and 12 are the lengths of "<answerTag>" and "</answerTag>". Because the test
                // reads the stripped content, this branch runs once per marker pair.
                if (post.officialTags != null && post.officialTags.getAnswerTag() && content.contains("<answerTag>") && content.contains("</answerTag>")) {
                    content = content.replaceFirst("<answerTag>", "").replaceFirst("</answerTag>", "");
                    int tempStar = contentSpannableStringBuilder.toString().indexOf("<answerTag>");
                    contentSpannableStringBuilder = contentSpannableStringBuilder.replace(tempStar, tempStar + 11, "");
                    int tempEnd = contentSpannableStringBuilder.toString().indexOf("</answerTag>");
                    contentSpannableStringBuilder = contentSpannableStringBuilder.replace(tempEnd, tempEnd + 12, "");
                    start = contentSpannableStringBuilder.toString().indexOf(nickName);
                } else if (post.officialTags != null && post.officialTags.getContributionTag() && content.contains("<contributionTag>") && content.contains("</contributionTag>")) {
                    content = content.replaceFirst("<contributionTag>", "").replaceFirst("</contributionTag>", "");
                    // Rebuilds the builder from plain content, which drops every span set on it
                    // earlier, including topic spans and earlier mentions.
                    contentSpannableStringBuilder = new SpannableStringBuilder(content);
                    start = content.indexOf(nickName);
                } else {
                    // Finds only the first occurrence of the signature. A missing signature gives
                    // -1, setSpan throws, and the remaining mentions are left unstyled.
                    start = contentSpannableStringBuilder.toString().indexOf(nickName);
                }

                // The click span ends one character before end whenever end > 1, while the colour
                // span below covers the full [start, end) range.
                int end = start + nickName.length();
                contentSpannableStringBuilder.setSpan(new ColorClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        if ("Smoment_feed".equals(source)) {
                            return;
                        }
                        // Checks in order: the answer marker, the contribution marker (no action),
                        // the current user's own id (opens home tab 2 from the top activity), and
                        // finally any other user's home page, with source passed as the chat
                        // source.
                        if ("2".equals(atInfo.userIdEcpt)) {
                            SoulRouter.getInstance().build("/square/AnswerActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
                            PostEvents.reportPostCcSouler(post, "2", "-100", finalIPageParams);
                        } else if ("contribution_publish_id".equals(atInfo.userIdEcpt)) {
                            // 投稿标签点击不跳转
                        } else if (UserSession.getCurrentUserIdEcpt().equals(atInfo.userIdEcpt)) {
                            // 如果用户身份是自己，跳转到我的
                            SoulRouter.getInstance().build("/common/homepage").withInt("home_idex", 2).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigateFrom(AppListenerHelper.getTopActivity());
                            PostEvents.reportPostCcSouler(post, "4", atInfo.userIdEcpt+"", finalIPageParams);
                        } else {
                            SoulRouter.getInstance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", atInfo.userIdEcpt).withString("KEY_SOURCE", "").withString("KEY_CHAT_SOURCE", source).navigate();
                            PostEvents.reportPostCcSouler(post, "4", atInfo.userIdEcpt+"", finalIPageParams);
                        }
                    }
                }, start, end > 1 ? end - 1 : end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //NORMAL 类型的@高亮，其余类型置灰
                contentSpannableStringBuilder.setSpan(new ForegroundColorSpan(atInfo.type.equals("NORMAL") ? Color.parseColor("") : Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "" : "#bababa")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return contentSpannableStringBuilder;
    }

    /**
     * Styles mentions inside a signature string. The result is empty for empty input and has no
     * spans for an empty list. Unlike buildPostSpannable, clicks are not disabled for any source,
     * and the click span covers the full range. Each signature is found at its first occurrence,
     * and the first exception silently stops the loop.
     */
    public static SpannableStringBuilder buildAtSpannable(List<AtInfo> atList, String signatureStr, final Activity activity, final String source) {
        if (TextUtils.isEmpty(signatureStr)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(signatureStr);

        if (CollectionUtils2.isEmpty(atList)) {
            return spannableStringBuilder;
        }
        //帖子的@列表信息
        try {
            for (int i = 0; i < atList.size(); i++) {
                final AtInfo atInfo = atList.get(i);
                String nickName = atInfo.signature;
                int start = signatureStr.indexOf(nickName);

                int end = start + nickName.length();
                spannableStringBuilder.setSpan(new ColorClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.getCurrentUserIdEcpt().equals(atInfo.userIdEcpt)) {
                            // 如果用户身份是自己，跳转到我的
                            SoulRouter.getInstance().build("/common/homepage").withInt("home_idex", 2).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigateFrom(AppListenerHelper.getTopActivity());
                        } else {
                            SoulRouter.getInstance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", atInfo.userIdEcpt).withString("KEY_SOURCE", "").withString("KEY_CHAT_SOURCE", source).navigate();
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //NORMAL 类型的@高亮，其余类型置灰
                int color = Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "" : "#BABABA");
                // NORMAL mentions replace the grey default colour set just above, and other types
                // keep it.
                if (atInfo.type.equals("NORMAL")) {
                    color = Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "" : "");
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {

        }
        return spannableStringBuilder;
    }

    /**
     * Colours and links only the first occurrence of each keyword and skips keywords not found. No
     * exception is caught, so an unparsable colorStr or a null keyword propagates to the caller.
     */
    public static SpannableStringBuilder buildKeywordUrlSpannable(String str, List<KeyWordUrl> keyWords, String colorStr) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (CollectionUtils2.isEmpty(keyWords)) {
            return spannableStringBuilder;
        }
        for (final KeyWordUrl keyWord : keyWords) {
            int start = str.indexOf(keyWord.keyWord);
            if (start == -1) {
                continue;
            }
            int end = start + keyWord.keyWord.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ColorClickableSpan() {
                @Override
                public void onClick(View v) {
                    // The URL goes through UrlBuilder.build with null extras before the web page
                    // opens, with sharing turned off.
                    SoulRouter.getInstance().build("/H5/H5Activity").withString("url", UrlBuilder.build(keyWord.url, null)).withBoolean("isShare", false).navigate();
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


    /**
     * Finds each startTag…endTag range, rebuilds the builder from the plain string with all
     * markers removed, and bolds and colours each range. Example: "a<b>xy</b>c<b>z</b>" with "<b>"
     * and "</b>" splits into ["a","xy</b>c","z</b>"] and gives "axycz" with spans [1,3) and [4,5).
     * Spans on the input builder are lost, and split treats startTag as a regex.
     */
    public static SpannableStringBuilder highlightTagSpans(SpannableStringBuilder builder, final List<String> tagWords, String startTag, String endTag) {
        try {
            int star = builder.toString().indexOf(startTag);
            String[] tempArray = builder.toString().split(startTag);
            builder = new SpannableStringBuilder(builder.toString().replace(startTag, "").replace(endTag, ""));
            for (int i = 1; i < tempArray.length; i++) {
                String temp = tempArray[i];
                int end = temp.indexOf(endTag) + star;
                // Returns early, keeping the ranges styled so far, when the start tag is absent or
                // a piece has no end tag.
                if (star < 0 || end < 0) {
                    return builder;
                }
                builder.setSpan(new ForegroundColorSpan(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xFF686881 : 0xFF282828), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!CollectionUtils2.isEmpty(tagWords)) {
                    final int index = i;
                    // The range found at split index i (counting from 1) opens the topic "#" +
                    // tagWords.get(i) when clicked. Any exception on click is swallowed.
                    builder.setSpan(new ColorClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            try {
                                SoulRouter.getInstance().build("/square/tagSquareActivity").withString("topic", "#" + tagWords.get(index)).navigate();
                            } catch (Exception e) {
                            }
                        }
                    }, star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Moves star past this piece in the stripped text. This assumes each piece holds
                // exactly one endTag. In the example, star goes from 1 to 1 + 7 - 4 = 4.
                star = star + temp.length() - endTag.length();
            }
        } catch (Exception e) {

        }
        return builder;
    }

    /**
     * Highlights the first occurrence of keyword with a background colour. If keyword is absent,
     * it highlights keyword.length() characters from index 0, so "hello" with "xyz" gives [0,3). A
     * keyword longer than str makes setSpan throw to the caller.
     */
    public static SpannableStringBuilder buildBackgroundSpannable(String str, String keyword, int bgColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int start = str.indexOf(keyword);
        if (start < 0) {
            start = 0;
        }
        int end = start + keyword.length();
        spannableStringBuilder.setSpan(new BackgroundColorSpan(bgColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Only str is lowercased, so keyword must already be lowercase to match mixed-case text. For
     * example, "Hello World" with "world" colours [6,11). A missing keyword or bad colour is
     * printed, and the plain text is returned.
     */
    public static SpannableStringBuilder buildColorSpannable(String str, String keyword, String color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        try {
            int start = str.toLowerCase().indexOf(keyword);
            int end = start + keyword.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    /**
     * Returns null for empty text. Otherwise it asks the emoji library for the drawable of the
     * first emoji in the text, at the given size.
     */
    public static Drawable getSmiledDrawable(Context context, CharSequence text, int emojiSize) {
        if (StringUtils.isEmpty(text)) return null;
        Spannable spannable = spannableFactory.newSpannable(text);
        return com.vanniktech.emoji.EmojiSpannables.firstEmojiDrawable(context, spannable, emojiSize);
    }

    /**
     * Empty text gives an empty SpannableString. Text for which containsZwjEmoji is true is
     * returned as a plain copy with no image spans. Otherwise every emoji is swapped for an image
     * emojiSize wide and high. The call also logs the full text at debug level.
     */
    public static Spannable getSmiledText(Context context, CharSequence text, int emojiSize) {
        if (StringUtils.isEmpty(text)) return new SpannableString("");
        Logger.debug("getSmiledText() called with: activity = [" + context + "], text = [" + text + "]");
        if (EmojiUtil.INSTANCE.containsZwjEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.EmojiManager.getInstance().replaceWithImages(context, spannable, emojiSize, emojiSize);
        return spannable;
    }

    /**
     * Same guards as getSmiledText, but images are shifted by verticalOffset and drawn at full
     * alpha (255).
     */
    public static Spannable getSmiledTextSized(Context context, CharSequence text, int emojiSize, int verticalOffset) {
        if (StringUtils.isEmpty(text)) return new SpannableString("");
        if (EmojiUtil.INSTANCE.containsZwjEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.EmojiSpannables.replaceWithImages(context, spannable, emojiSize, verticalOffset, 255);
        return spannable;
    }

    /**
     * Same guards as getSmiledTextSized, with the alpha passed through from the caller. Unlike the
     * other variants, empty input is wrapped as given rather than replaced by "".
     */
    public static Spannable getSmiledTextAlpha(Context context, CharSequence text, int emojiSize, int verticalOffset, int alpha) {
        if (StringUtils.isEmpty(text)) return new SpannableString(text);
        if (EmojiUtil.INSTANCE.containsZwjEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.EmojiSpannables.replaceWithImages(context, spannable, emojiSize, verticalOffset, alpha);
        return spannable;
    }


    /**
     * Same guards as getSmiledTextSized, but uses the library's bounded replacement at full alpha.
     */
    public static Spannable getSmiledTextBounded(Context context, CharSequence text, int emojiSize, int verticalOffset) {
        if (StringUtils.isEmpty(text)) return new SpannableString("");
        if (EmojiUtil.INSTANCE.containsZwjEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.EmojiSpannables.replaceWithImagesBounded(context, spannable, emojiSize, verticalOffset, 255);
        return spannable;
    }

    /**
     * Callback interface that receives a keyword's URL.
     */
    public interface KeywordClick {
        void onClick(String url);
    }

    /**
     * Same matching rules as buildKeywordUrlSpannable, with two differences: the colour goes into
     * the ColorClickableSpan constructor instead of a separate ForegroundColorSpan, and navigation
     * uses the router's open rather than build.
     */
    public static SpannableStringBuilder buildKeywordLinkSpannable(String str, List<KeyWordUrl> keyWords, String colorStr) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (CollectionUtils2.isEmpty(keyWords)) {
            return spannableStringBuilder;
        }
        for (final KeyWordUrl keyWord : keyWords) {
            int start = str.indexOf(keyWord.keyWord);
            if (start == -1) {
                continue;
            }
            int end = start + keyWord.keyWord.length();
            spannableStringBuilder.setSpan(new ColorClickableSpan(Color.parseColor(colorStr)) {
                @Override
                public void onClick(View v) {
                    SoulRouter.getInstance().open("/H5/H5Activity").withString("url", UrlBuilder.build(keyWord.url, null)).withBoolean("isShare", false).navigate();
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Compiles regex on every call. It must have at least one capturing group, because group 1 is
     * read. Empty content gives an empty list. Matches are kept only if containsInnerTag accepts
     * them, with duplicates removed in first-seen order.
     */
    public static List<String> extractInnerTags(Post post, String regex) {
        List<String> tagNameList = new ArrayList<>();
        String innerRegex = regex; // 正则表达式
        Pattern innerPattern = Pattern.compile(innerRegex);

        if (!TextUtils.isEmpty(post.content)) {
            Matcher matcher = innerPattern.matcher(post.content);

            while (matcher.find()) {
                String group = matcher.group(1);
                if (!containsInnerTag(post, group)) {
                    continue;
                }
                // 去重
                if (!tagNameList.contains(group)) {
                    tagNameList.add(group);
                }
            }
        }
        return tagNameList;
    }

    /**
     * Like extractInnerTags but without the inner-tag filter. Duplicates are removed in first-seen
     * order, and a null content makes matcher throw.
     */
    public static List<String> extractTagMatches(String content, String tagRegex) {
        List<String> tagNameList = new ArrayList<>();
        Pattern innerPattern = Pattern.compile(tagRegex);
        Matcher matcher = innerPattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group(1);
            if (!tagNameList.contains(group)) {
                tagNameList.add(group);    // 获取第一个分组匹配到的内容
            }
        }
        return tagNameList;
    }

    /**
     * Uses the same range arithmetic as highlightTagSpans and also rebuilds the builder without
     * markers. isImportant adds bold. The single colorClickableSpan object is set for every range,
     * and setSpan moves an already-attached span, so it ends up only on the last range.
     */
    public static SpannableStringBuilder applyTagSpans(SpannableStringBuilder builder, final List<String> tagWords, String startTag, String endTag, final ColorClickableSpan colorClickableSpan, boolean isImportant) {
        try {
            int star = builder.toString().indexOf(startTag);
            String[] tempArray = builder.toString().split(startTag);
            builder = new SpannableStringBuilder(builder.toString().replace(startTag, "").replace(endTag, ""));
            for (int i = 1; i < tempArray.length; i++) {
                String temp = tempArray[i];
                int end = temp.indexOf(endTag) + star;
                if (star < 0 || end < 0) {
                    return builder;
                }
                // The night-mode setting is read again for each range, so all ranges in one call
                // normally get the same colour.
                int blueColor = SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0x0020A6AF : 0x0025D4D0;
                builder.setSpan(new ForegroundColorSpan(blueColor), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (isImportant) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (colorClickableSpan != null) {
                    builder.setSpan(colorClickableSpan, star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Moves star past this piece by its length minus the end tag, just as in
                // highlightTagSpans.
                star = star + temp.length() - endTag.length();
            }
        } catch (Exception e) {

        }
        return builder;
    }

    /**
     * Callback interface that receives a tag and the source it was clicked from.
     */
    public interface OnTagClickListener {
        void onTagClick(String tag, String source);
    }

    /**
     * Callback interface that receives a single string when clicked.
     */
    public interface OnPosiClickListener {
        void onPosiClick(String str);
    }
}
