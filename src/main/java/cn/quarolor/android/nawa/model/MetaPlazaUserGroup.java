package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/** What the plaza shows at once: the viewer (mainUser), the other users and a group chat. */
public class MetaPlazaUserGroup implements Serializable {
    private MetaPlazaUserMo mainUser;
    private List<MetaPlazaUserMo> userList;
    private MetaGroupChatMo groupChat;

    public MetaPlazaUserMo getMainUser() { return mainUser; }
    public void setMainUser(MetaPlazaUserMo mainUser) { this.mainUser = mainUser; }
    public List<MetaPlazaUserMo> getUserList() { return userList; }
    public void setUserList(List<MetaPlazaUserMo> userList) { this.userList = userList; }
    public MetaGroupChatMo getGroupChat() { return groupChat; }
    public void setGroupChat(MetaGroupChatMo groupChat) { this.groupChat = groupChat; }
}
