package app.chat.db3;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

/**
 * The current user's group chat store: the groups (im_group_bean), the users met in them
 * (im_user_bean) and who is in which group with which role (im_group_user_relation_bean).
 * Opened through {@link ChatDatabaseHolder}.
 */
@Database(entities = {ImGroupBean.class, ImUserBean.class, ImGroupUserRelationBean.class}, version = 1, exportSchema = false)
public abstract class ImGroupDatabase extends RoomDatabase {

    public abstract ImGroupDao groupDao();

    public abstract ImUserDao userDao();

    public abstract ImGroupUserRelationDao relationDao();
}
