/*
 * Declares the login module's routes. getRouterNodes builds a new list on each call and appends
 * twelve nodes through RouterNodeFactory: eleven activities and one fragment. Each node pairs a
 * path with its class, a map of parameter names to type codes filled by putParam, and a list of
 * interceptors. Only the bind-phone and measure-guide nodes carry an interceptor. Only the avatar,
 * fast-login and nickname nodes declare parameters.
 */
package app.router;

import app.login.account.LoginInterceptor;
import cn.syvefen.android.component.login.bindphone.BindPhoneActivity;
import cn.syvefen.android.component.login.code.CodeLoginActivity;
import cn.syvefen.android.component.login.password.PasswordLoginActivity;
import cn.syvefen.android.component.login.phone.LoginFragment;
import cn.syvefen.android.component.login.view.AvatarChoiceActivity;
import cn.syvefen.android.component.login.view.BirthdayActivity;
import cn.syvefen.android.component.login.view.CodeValidActivity;
import cn.syvefen.android.component.login.view.CountryActivity;
import cn.syvefen.android.component.login.view.FastLoginActivity;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.component.login.view.MeasureGuideInterceptor;
import cn.syvefen.android.component.login.view.NickNameActivity;
import cn.syvefen.android.component.login.view.SexChoiceActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登录模块
 */
public class LoginRouteProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        // Held in a local so each activity node below reuses the same constant; the single
        // fragment node names NodeType.FRAGMENT directly.
        NodeType activity = NodeType.ACTIVITY;

        /**
         * 绑定手机号页面
         */
        ArrayList<RouterInterceptor> bindPhoneInterceptors = new ArrayList<>();
        // A new LoginInterceptor is created on each call and attached to this route only; no other
        // login node gets one.
        bindPhoneInterceptors.add(new LoginInterceptor());
        // -1 sits in the slot where MainRouteProvider passes Intent flags for its main activity,
        // and every login node passes -1 there.
        nodes.add(RouterNodeFactory.createNode(activity, "/login/bindphone", BindPhoneActivity.class,
                new HashMap<String, Integer>(), bindPhoneInterceptors, -1));

        /**
         * 绑定签名、头像,性别，生日页面
         */
        // the last argument of putParam is the parameter's type code
        ArrayList<RouterInterceptor> avatarInterceptors = new ArrayList<>();
        // The avatar page declares two parameters with different type codes, so sex and birthday
        // are registered as different types.
        HashMap<String, Integer> avatarParams = new HashMap<>();
        RouterNodeFactory.putParam(avatarParams, "sex", 10);
        // Code 17 is also used for the string-like keys elsewhere in these providers, such as
        // path, source and userId.
        RouterNodeFactory.putParam(avatarParams, "birthday", 17);
        nodes.add(RouterNodeFactory.createNode(activity, "/login/AvatarChoice", AvatarChoiceActivity.class,
                avatarParams, avatarInterceptors, -1));

        /**
         * 快捷登录页面
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/login/CodeLoginActivity", CodeLoginActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 密码登录页面
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/login/passwordLoginActivity", PasswordLoginActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * LoginFragment
         */
        nodes.add(RouterNodeFactory.createNode(NodeType.FRAGMENT, "/login/loginFragment", LoginFragment.class,
                new HashMap<String, Integer>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 绑定生日页面
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/login/ChoiceBirthday", BirthdayActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 输入验证码页面
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/login/codeValidActivity", CodeValidActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 选择国家
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/login/countryActivity", CountryActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        // FastLogin declares a single parameter named param under code 20. The nickname node below
        // declares the same name and code, but each node has its own map.
        ArrayList<RouterInterceptor> fastLoginInterceptors = new ArrayList<>();
        HashMap<String, Integer> fastLoginParams = new HashMap<>();
        RouterNodeFactory.putParam(fastLoginParams, "param", 20);
        nodes.add(RouterNodeFactory.createNode(activity, "/login/FastLogin", FastLoginActivity.class,
                fastLoginParams, fastLoginInterceptors, -1));

        // This is the second of the two login routes with an interceptor; a new
        // MeasureGuideInterceptor is created per call.
        ArrayList<RouterInterceptor> measureGuideInterceptors = new ArrayList<>();
        measureGuideInterceptors.add(new MeasureGuideInterceptor());
        nodes.add(RouterNodeFactory.createNode(activity, "/login/MeasureGuideActivity", MeasureGuideActivity.class,
                new HashMap<>(), measureGuideInterceptors, -1));

        /**
         * 填写昵称
         */
        ArrayList<RouterInterceptor> nickNameInterceptors = new ArrayList<>();
        // This map is separate from fastLoginParams, so editing one node's parameters leaves the
        // other unchanged.
        HashMap<String, Integer> nickNameParams = new HashMap<>();
        RouterNodeFactory.putParam(nickNameParams, "param", 20);
        nodes.add(RouterNodeFactory.createNode(activity, "/login/NickName", NickNameActivity.class,
                nickNameParams, nickNameInterceptors, -1));

        /**
         * 选择性别
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/login/SexChoice", SexChoiceActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        // Nodes appear in the list in the order they were added above.
        return nodes;
    }
}
