/*
 * Holds one conversation-list entry of the current user. Room stores only the fields without
 * @Ignore as columns of im_chat_user, keyed by userId. The @Ignore fields are filled only when the
 * entry comes from the server's list, so an entry read back from the table has them at their
 * defaults: null, 0 or false.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;

/**
 * A user the current user has a chat with, as the conversation list stores it (table im_chat_user).
 */
@Entity(tableName = "im_chat_user")
public class ChatUser implements Serializable {
    /**
     * userId is the primary key, so each stored row needs its own value. The empty-string default
     * keeps the non-null rule true before a value is set.
     */
    @PrimaryKey
    @NonNull
    public String userId = "";
    public String name;
    public int msgStatus;
    public int type;
    public int msgType;
    public boolean follow;
    public boolean followed;
    public boolean bothTalked;
    public long lastMsgTime;

    /** What the server's conversation list sends besides the stored columns. */
    @Ignore public String userIdEcpt;
    @Ignore public String toUserId;
    @Ignore public String msgToIdEcpt;
    @Ignore public String alias;
    @Ignore public String signature;
    @Ignore public String avatarName;
    @Ignore public String avatarBgColor;
    @Ignore public String comeFrom;
    @Ignore public String commodityUrl;
    @Ignore public String lastChatContent;
    @Ignore public long lastChatDate;
    @Ignore public long serverTime;
    @Ignore public int genderelation;
    @Ignore public UserIntimacy userIntimacy;
    @Ignore public boolean blocked;
    @Ignore public boolean top;
    @Ignore public boolean isBirthday;
    @Ignore public boolean isTeenager;
    @Ignore public boolean superVIP;
    @Ignore public boolean showSuperVIP;
    @Ignore public boolean openSynchronizeSwitch;
    @Ignore public boolean hideConversation;

    public String getUserId() {
        return userId;
    }

    /**
     * hideConversation is not a column, so this returns false for any entry loaded from the
     * database.
     */
    public boolean isHideConversation() {
        return hideConversation;
    }
}
