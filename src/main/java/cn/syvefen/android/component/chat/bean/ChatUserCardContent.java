/*
 * Serializable card data for the chat page: avatars, medal states, tags, match info and display
 * config, kept both in plain fields and in tUser-prefixed fields. Its only logic is
 * isShouldSendSocialGraceMsg, which reads the user's two medal state strings and nothing else.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.square.post.bean.Post;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;

import com.google.gson.annotations.SerializedName;
import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 用于chat页右上角的常规头像运营
 */
public class ChatUserCardContent implements Serializable {
    public String userAvatar;
    public String userAvColor;
    public String userSocialGraceMedalReceiveState;
    public String userSocialGraceMedalWearState;
    public String tUserAvatar;
    public String tUserAvColor;
    public List<String> cardDescs;
    public boolean canFit;
    public double matchDegree;
    public List<String> sameInterestTags;
    public List<String> diffInterestTags;
    public List<String> commonTags;
    public String matchLocation;
    public ChatUserCardVoiceContent voiceCardInfo;
    public int cardStyle; // 聊天页卡片样式 1 -> 普通icon  2 -> 渐变icon
    public String postSource; // 聊天页卡片引用广场渠道
    public ButtonConfig buttonConfig;
    public boolean teenager;//是否青少年（注意不要弄反了）
    /**
     * Differs from tUserAvColor only in the case of one letter; the two are separate fields, and
     * tuserAvatar and tUserAvatar are likewise separate.
     */
    public String tuserAvColor;
    public String tUserSocialGraceMedalReceiveState;
    public String tUserSocialGraceMedalWearState;
    public  String tuserAvatar;
    public boolean isBirthday;
    public boolean isTBirthday;
    public List<PrivacyTag> authTags;
    public List<PrivacyTag>  interestCallbackTags;
    public List<PrivacyTag>  sameTags;
    public List<PrivacyTag>  diffTags;
    /**
     * Filled from the JSON key tagAuthGuide rather than from the field name authGuideTags.
     */
    @SerializedName("tagAuthGuide")
    public TagAuthGuide authGuideTags;
    /**
     * A separate field from teenager above; this class does nothing to keep the two equal.
     */
    public boolean isTeenager;
    public String version;//版本号 0-代表老版本 1 代表新版本
    public String recallSource;//召回来源
    public Post recPost;//推荐广场内容，处理方式同广场卡片
    public List<FuncCardBean> menuBar;//底部功能按钮，处理方式和个人主页保持一致
    public Map<String, Object> _localActions;

    public String nightBackgroundUrl;
    public String dayBackgroundUrl;

    /**
     * 当前是否应该发送一条社交勋章消息：勋章已领取但未佩戴
     **/
    public boolean isShouldSendSocialGraceMsg() {
        // Both comparisons put the constant first, so a null state yields false instead of
        // throwing. Only RECEIVED together with NOT_WEAR returns true.
        return ("RECEIVED".equals(userSocialGraceMedalReceiveState) && "NOT_WEAR".equals(userSocialGraceMedalWearState));
    }

    public String planet;
}
