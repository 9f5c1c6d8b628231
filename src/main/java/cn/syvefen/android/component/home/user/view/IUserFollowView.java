package cn.syvefen.android.component.home.user.view;

import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IView;

/**
 * 个人主页关注 数据回调
 *
 */
public interface IUserFollowView extends IView {
    /***获取数据成功***/
    void getUserFollowSuccess(UserFollowBean userFollowBean);
    /***展示loading动画***/
    void showLoading(String message);
    /***消除loading***/
    void dismissDialog();
    /***出错展示***/
    void showError();
    /***添加关注，网络出错***/
    void followError();
    /***关注用户***/
    void followUserSuccess(int position);
    /***取消关注***/
    void cancelFollowSuccess(int position);

}
