/*
 * Keeps im_user_bean rows for chat users and links users to group member lists. Users arrive keyed
 * either by an encrypted id or by a numeric id, and the save methods fill in the other form
 * through UserSession before writing. Most writers replace whole rows, but encryptAndInsertUsers
 * keeps an existing row and refreshes only its profile columns. Every hand-written method is
 * synchronized and marked as a Room transaction.
 */
package app.chat.db3;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.component.group.bean.GroupRemarkBean;

import java.util.List;

import app.profile.UserSession;
import app.util2.CollectionUtils2;

/**
 * Dao of ImUser Bean
 */
@Dao
public abstract class ImUserDao {

    /**
     * REPLACE overwrites the whole row, including alias and follow flags, with the bean's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertUser(ImUserBean user);

    /**
     * Returns -1 when a row with this key already exists; encryptAndInsertUsers then falls back to
     * a profile update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertUserIgnore(ImUserBean user);


    @Query("Select * FROM im_user_bean where userId = :userId ")
    public abstract ImUserBean getUserById(long userId);

    @Query("Select * FROM im_user_bean where userIdEcpt = :userIdEcpt ")
    public abstract ImUserBean getUserByEncryptedId(String userIdEcpt);

    @Transaction
    @Query("Select * FROM im_user_bean where userIdEcpt IN(:userIdEcpts) ")
    public abstract List<ImUserBean> getUsersByEncryptedIds(List<String> userIdEcpts);

    /**
     * Only these five columns change, so alias and the user's other stored fields survive.
     */
    @Query("Update im_user_bean Set avatarColor = :avatarColor,userIdEcpt=:userIdEcpt, avatarName=:avatarName,signature=:signature,commodityUrl=:commodityUrl Where userId=:userId")
    public abstract void updateUserProfile(long userId, String userIdEcpt, String avatarColor, String avatarName, String signature, String commodityUrl);

    @Query("Update im_user_bean Set alias=:remarkName where userId=:userId")
    public abstract void updateAlias(String remarkName, long userId);


    /**
     * 保存用户,userIdEcpt,userId
     */
    @Transaction
    public synchronized void saveUser(ImUserBean userInfo) {
        if (userInfo != null) {
            // The numeric id is recomputed from userIdEcpt before the insert, overriding any
            // userId the caller set.
            userInfo.userId = NumberFormatUtils.parseLongSafe(UserSession.decryptUserId(userInfo.userIdEcpt));
            this.insertUser(userInfo);
        }
    }

    /**
     * 保存用户列表,并且交换userinfo.follow和userinfo.followed字段
     */
    @Transaction
    public synchronized void saveUsersSwapFollow(List<ImUserBean> userInfos) {
        if (CollectionUtils2.isEmpty(userInfos)) return;
        for (ImUserBean bean : userInfos) {
            // The swap happens on the caller's own objects. For example, follow=true and
            // followed=false become follow=false and followed=true, and the beans keep that state
            // after the call.
            boolean temp = bean.followed;
            bean.followed = bean.follow;
            bean.follow = temp;
            bean.userId = NumberFormatUtils.parseLongSafe(UserSession.decryptUserId(bean.userIdEcpt));
            this.insertUser(bean);
        }
    }

    /**
     * 为每个群成员关系关联用户信息,并返回列表中的自己
     */
    @Transaction
    public synchronized ImGroupUserRelationBean attachSelfUser(List<ImGroupUserRelationBean> relations) {
        try {
            if (CollectionUtils2.isEmpty(relations)) return null;
            String me = UserSession.getCurrentUserId();
            ImGroupUserRelationBean selfInfo = null;
            for (ImGroupUserRelationBean r : relations) {
                // Each relation gets its user looked up by numeric id; a user that is not stored
                // leaves imUserBean null.
                r.imUserBean = this.getUserById(r.userId);
                // If the current user appears more than once, the last matching relation is
                // returned. No match, an empty list or an exception returns null.
                if (me.equals(String.valueOf(r.userId))) {
                    selfInfo = r;
                }
            }
            return selfInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 保存用户,由userInfo.userId生成userIdEcpt
     */
    @Transaction
    public synchronized void encryptAndInsertUsers(List<ImUserBean> users) {
        try {
            if (CollectionUtils2.isEmpty(users)) return;
            for (ImUserBean userInfo : users) {
                // The encrypted id is derived from the numeric one, the reverse of saveUser.
                userInfo.userIdEcpt = UserSession.encryptUserIdValue(String.valueOf(userInfo.userId));
                long idRst = this.insertUserIgnore(userInfo);
                // A result of -1 means the row exists, so only the profile fields and the
                // encrypted id are refreshed; follow state and alias stay.
                if (idRst == -1) {
                    this.updateUserProfile(userInfo.userId, userInfo.userIdEcpt, userInfo.avatarColor, userInfo.avatarName, userInfo.signature, userInfo.commodityUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新备注名
     *
     * @param labels 备注名的广播
     */
    @Transaction
    public synchronized void updateRemarkNames(List<GroupRemarkBean> labels) {
        if (CollectionUtils2.isEmpty(labels)) return;
        try {
            for (GroupRemarkBean label : labels) {
                // remarkName goes into the alias column. An exception ends the loop, and updates
                // already made are not undone, because the exception is caught here.
                this.updateAlias(label.remarkUserName, label.remarkUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
