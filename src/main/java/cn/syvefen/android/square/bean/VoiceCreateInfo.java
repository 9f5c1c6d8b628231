package cn.syvefen.android.square.bean;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.lib_input.bean.Coauthor;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the voice-create page (/voice/voiceCreateActivity, extra "intentData") needs to make a new
 * audio post over an existing one: the source audio and the parent post's author, tags and text.
 */
public class VoiceCreateInfo implements Serializable {
    /** The source audio's url (downloaded before the page opens). */
    public String url;
    /** The source audio's length as the attachment gives it. */
    public int duration;
    /** 1 when started from a post in the feed. */
    public int from;
    public Coauthor coauthor;
    public String avatarColor;
    public String avatarName;
    /** The parent author's signature shown as the music's sign. */
    public String musicSign;
    public String parentAuthorIdEcpt;
    public int officialTag;
    public OfficialTags officialTags;
    public ArrayList<AtInfo> atList;
    public ArrayList<InnerTag> innerTags;
    public ArrayList<Tag> tags;
    public String content;
}
