package event;

import cn.syvefen.android.user.api.bean.UserBean;

/**
 * Posted on the event bus when the current user follows or unfollows someone, or when a follow
 * list asks the others to refresh. type is the follow list it came from (types 10 and above are
 * plain refresh broadcasts, such as 11 on pull-to-refresh); user is the row that changed, when the
 * sender had it; userId and follow say who changed and the new state. extra, when set, marks an
 * event that the follow lists do not reload for.
 */
public class FollowChangedEvent {
    public int type;
    public UserBean user;
    public String userId;
    public boolean follow;
    public Object extra;

    public FollowChangedEvent() {
    }

    public FollowChangedEvent(int type) {
        this.type = type;
    }

    public FollowChangedEvent(int type, UserBean user) {
        this.type = type;
        this.user = user;
        if (user != null) {
            this.userId = user.userIdEcpt;
        }
    }

    public FollowChangedEvent(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }
}
