/*
 * Stores which users belong to which group in im_group_user_relation_bean. It lets a caller save a
 * member list and learn in the same call whether the signed-in user is in it. The concrete Room
 * class wraps saveRelationsAndCheckSelf in one database transaction, so its per-row inserts share
 * that transaction.
 */
package app.chat.db3;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;

import java.util.List;

import app.profile.UserSession;
import app.util2.CollectionUtils2;

/**
 * Dao of Group&User relation
 */
@Dao
public abstract class ImGroupUserRelationDao {

    @Query("Select * FROM im_group_user_relation_bean where groupId=:groupId Order by createTime asc ")
    public abstract List<ImGroupUserRelationBean> getRelationsByGroupId(long groupId);


    @Query("Update im_group_user_relation_bean Set role=:role where userId=:userId and groupId = :groupId")
    public abstract void updateRelationRole(int role, long userId, long groupId);

    @Query("Delete from im_group_user_relation_bean where groupId = :groupId")
    @Transaction
    public abstract void deleteByGroupId(long groupId);

    /**
     * Room matches parameters by name, so the SQL can take userId first even though groupId comes
     * first in the signature. userId is a String here.
     */
    @Query("Delete from im_group_user_relation_bean where userId =:userId and groupId = :groupId")
    @Transaction
    public abstract void deleteByUserAndGroup(long groupId, String userId);


    /**
     * REPLACE overwrites a row that clashes on the table's key, so saving a member again updates
     * its stored fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRelation(ImGroupUserRelationBean relation);


    /**
     * 保存群成员信息，
     *
     * @return true if UserInfo is in group
     */
    @Transaction
    public synchronized boolean saveRelationsAndCheckSelf(List<ImGroupUserRelationBean> relations, long groupId) {
        // A null or empty list returns true, and so does any exception, the same answer as when
        // the current user is found.
        try {
            if (CollectionUtils2.isEmpty(relations)) return true;
            String curUser = UserSession.getCurrentUserId();
            boolean isIn = false;
            for (ImGroupUserRelationBean r : relations) {
                this.insertRelation(r);
                // Ids are compared as strings: a userId of 42 matches only the session id "42".
                // Every relation is still inserted after a match.
                if (curUser.equals(String.valueOf(r.userId))) {
                    isIn = true;
                }
            }
            return isIn;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
