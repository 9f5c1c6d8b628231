package cn.syvefen.android.client.component.middle.platform.bean;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the blocked users list. blocksCount is the total number of blocked users, so callers
 * compare it with the rows they hold to decide whether more pages remain.
 */
public class BlockedUserList implements Serializable {
    public List<User> blocks;
    public int blocksCount;
}
