package cn.syvefen.android.component.home.api.user.user.bean;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * Counters shown in the user home header: follows, followers, views, likes and the users who
 * viewed the profile most recently.
 */
public class UserFollowCount implements Serializable {
    public int followNum;
    public int beFollowNum;
    public int beViewNum;
    public int postLikeNum;
    public int giftValue;
    public int recentViewNum;
    /** -1 hides the counters; 2 makes the follow count open the blocked list. */
    public int metricSwitchValue;
    public boolean brandUser;
    public List<User> recentViewUser;
    public HomePageLikedMetric homePageLikedMetric;
}
