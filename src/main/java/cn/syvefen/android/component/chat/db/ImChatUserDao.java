/*
 * Room DAO over im_chat_user rows mapped to ChatUser, offering a full load, varargs insert, update
 * and delete, and filtered reads by follow flag, msgStatus and type.
 */
package cn.syvefen.android.component.chat.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;

import java.util.List;

@Dao
public interface ImChatUserDao {

    @Query("select * from im_chat_user")
    List<ChatUser> loadAllChatUsers();

    /**
     * With REPLACE, inserting a row whose userId already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatUser... users);


    @Update
    void update(ChatUser... users);

    @Delete
    void delete(ChatUser... users);

    /**
     * SQLite reads LIMIT a,b as offset a and row count b, so start is the offset and end is how
     * many rows to return, newest lastMsgTime first.
     */
    @Query("select * from im_chat_user where  follow = 0 order by lastMsgTime desc limit :start,:end ")
    List<ChatUser> loadAllFans(int start, int end);

    @Query("select * from im_chat_user where msgStatus = :status")
    List<ChatUser> findByStatus(int status);


    @Query("select * from im_chat_user where type = :type")
    List<ChatUser> findByType(int type);

}
