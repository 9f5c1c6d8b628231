package cn.syvefen.android.user;

import java.util.List;

import cn.cynevel.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.net.HttpResult;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;

/**
 * The user component's service (route "/user/componentService"): user lookups and the relation
 * actions (block, unblock, unfollow, soulmate) other components ask for.
 */
public interface IUserComponentService extends IComponentService {

    Observable<HttpResult<User>> getUser(String userId);

    Observable<HttpResult<List<ChatUser>>> getUsers(String... userIds);

    void addBlock(BlockPost target, IHttpCallback<Object> listener);

    void deleteBlock(String idEcpt, IHttpCallback<Object> listener);

    /** Refreshes the conversations of these users after they were blocked or unfollowed. */
    void updateConversationList(List<String> idEcpts, boolean isBlock, boolean isUnFollow);

    void soulmate(String idEcpt, int type, IHttpCallback<Object> payListener);

    void unFollowUser(String userIdEcpt, IHttpCallback<Object> listener);
}
