package cn.syvefen.android.component.chat.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;

/**
 * Any change to ChatUser's columns or index must be mirrored in the table SQL and schema check
 * in ChatImDatabase_Impl.
 */
@Database(entities = {ChatUser.class}, version = 1, exportSchema = false)
public abstract class ChatImDatabase extends RoomDatabase {

    abstract public ImChatUserDao chatUserDao();
}
