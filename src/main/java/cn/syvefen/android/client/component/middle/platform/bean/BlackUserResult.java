package cn.syvefen.android.client.component.middle.platform.bean;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * A page of blocked users found by a search; data is null when nothing matched.
 */
public class BlackUserResult implements Serializable {
    public List<User> data;
}
