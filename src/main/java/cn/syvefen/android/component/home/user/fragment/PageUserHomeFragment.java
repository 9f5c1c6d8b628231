/*
 * Shows one user's homepage as a fragment: onCreateView builds a title and a sub-title over a
 * container. showPosts puts a fresh UserMeSquareFragment for the user in that container and asks
 * UserHomePresenter to set up the page and load the user. When the presenter calls setUser, the
 * loaded user fills the title lines, the post list's header and, once fetched, its follow counts.
 * Params come from the arguments, and handleNewIntent can swap them; refresh reruns the same path.
 * Of the view callbacks only setUser changes what is shown, and two nested classes offer the page
 * as a component service and as a lazy wrapper.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.user.api.UserApiHelper;
import app.usergroup.UserHomePresenter;
import app.util2.ResourceUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.square.post.UserMeSquareFragment;
import cn.syvefen.android.square.compoentservice.UserHomeFragmentService;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.obserable.RxSchedulers;

/**
 * A user's homepage as a page: a title line (name, signature, extra text) over the user's post
 * list. The params name the user; a new intent with other params shows that user instead. The
 * user loaded by the presenter fills the title line and the list's homepage header.
 */
public class PageUserHomeFragment extends Fragment implements UserHomeView {
    /**
     * One key serves three uses: the params bundled by newInstance, the extra handleNewIntent
     * reads, and the params LazyUserHomePage bundles.
     */
    private static final String KEY_PARAMS = "userHomeParams";
    private static final String KEY_SOURCE = "source";
    /**
     * Generated once per process when the class loads, so every instance's post container shares
     * this id; each fragment uses it only through its own view and child fragment manager.
     */
    private static final int CONTAINER_ID = View.generateViewId();

    private UserHomeParams params;
    /**
     * Page source handed to UserMeSquareFragment.createFragment; 0 when the arguments lack it.
     */
    private int source;
    private TextView titleView;
    private TextView subTitleView;
    private UserHomePresenter presenter;

    public static PageUserHomeFragment newInstance(UserHomeParams params, int source) {
        PageUserHomeFragment fragment = new PageUserHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAMS, params);
        bundle.putInt(KEY_SOURCE, source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            params = (UserHomeParams) args.getSerializable(KEY_PARAMS);
            source = args.getInt(KEY_SOURCE);
        }
        // Created in onCreate so it exists before onViewCreated calls showPosts.
        presenter = new UserHomePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code: two TextViews for updateHeader, then a container with height
        // 0 and weight 1 that takes all the height left below them.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        subTitleView = new TextView(inflater.getContext());
        root.addView(titleView);
        root.addView(subTitleView);
        FrameLayout posts = new FrameLayout(inflater.getContext());
        posts.setId(CONTAINER_ID);
        root.addView(posts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the container is in the view tree, which the replace in showPosts needs.
        showPosts();
    }

    private void showPosts() {
        // Without params nothing loads; without a view there is no container yet, so a call before
        // onViewCreated just returns and onViewCreated shows the current params later.
        if (params == null || getView() == null) {
            return;
        }
        // replace drops any earlier post list, so each call starts a fresh list for the current
        // user; commitAllowingStateLoss lets this run even after the state was saved, in which
        // case the change is not kept in the saved state.
        getChildFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, UserMeSquareFragment.Companion.createFragment(source, params.userIdEcpt))
                .commitAllowingStateLoss();
        // The presenter is set up for the current user and post before loadUser(true) asks for the
        // user, whose result comes back through setUser.
        presenter.setupPage(params.userIdEcpt, params.postId, params.source, params.source);
        presenter.loadUser(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * The loaded user names the title line and fills the homepage header of the post list, in the
     * header's scene 1 (another user's page; the me tab binds scene 0), with that user's counts.
     */
    @Override
    public void setUser(User user) {
        // A null user leaves the title and the list as they were.
        if (user == null) {
            return;
        }
        updateHeader(user.signature, user.alias, null);
        // The post list is found by CONTAINER_ID; before showPosts has committed it, or if another
        // fragment holds the container, the header binding and the count fetch are skipped.
        Fragment posts = getChildFragmentManager().findFragmentById(CONTAINER_ID);
        if (posts instanceof UserMeSquareFragment) {
            UserMeSquareFragment square = (UserMeSquareFragment) posts;
            square.bindUser(user, 1);
            // Follow counts are fetched separately and bound on the main thread when they arrive;
            // a failed fetch reaches the empty error handler and binds nothing.
            UserApiHelper.fetchUserFollowCounts(params.userIdEcpt).compose(RxSchedulers.observableToMain())
                    .subscribe(result -> square.bindUserFollowCount(result.getData()), e -> { });
        }
    }

    /** A new intent carrying other params shows that user. */
    public void handleNewIntent(@Nullable Intent intent) {
        // A null intent, or one without UserHomeParams under KEY_PARAMS, changes nothing.
        if (intent == null) {
            return;
        }
        Object extra = intent.getSerializableExtra(KEY_PARAMS);
        if (extra instanceof UserHomeParams) {
            // The new params replace the old ones before showPosts, so both the post list and the
            // presenter switch to the new user.
            params = (UserHomeParams) extra;
            showPosts();
        }
    }

    /** Reloads the user's posts. */
    public void refresh() {
        // Takes the same path as a new intent with unchanged params: the list fragment is replaced
        // and the user is loaded again.
        showPosts();
    }

    public void updateHeader(String name, CharSequence signature, String extra) {
        // Before onCreateView the TextViews do not exist, so the call is dropped.
        if (titleView == null) {
            return;
        }
        titleView.setText(name);
        // With extra, the sub-title is the signature, a space and extra; e.g. signature Hi and
        // extra 3km give Hi 3km. Without extra only the signature shows.
        subTitleView.setText(extra == null ? signature : signature + " " + extra);
    }

    /**
     * This and the following view callbacks up to dismissLoading do nothing on this page; only
     * setUser shows presenter results.
     */
    @Override
    public void getMeasureResult(MeasureResult2 measureResult) {
    }

    @Override
    public void setData(boolean isMine, HomePagePostInfo assemble) {
    }

    @Override
    public void setStatus(boolean star) {
    }

    @Override
    public void showError() {
    }

    @Override
    public void pauseMore() {
    }

    @Override
    public void showListError() {
    }

    @Override
    public void updateFollow(boolean isFollow, boolean avoidToast) {
    }

    @Override
    public void updateAlias(String alias) {
    }

    @Override
    public void updateSign(String sign) {
    }

    @Override
    public void updateMatch(float score) {
    }

    @Override
    public void cleanBackground(WishesInfoBean wishesModel) {
    }

    @Override
    public void updateActivityInfo(SendGiftBean bean) {
    }

    @Override
    public void showChatLimitTip(boolean isMine, ChatLimitModel chatLimitModel) {
    }

    @Override
    public void showConcernDialog(int followState) {
    }

    @Override
    public void showLowImpactView(boolean visibility) {
    }

    @Override
    public void showMatchUser(MatchUserInfo matchUserInfo, String title) {
    }

    @Override
    public void showInvisibleDialog(int followState) {
    }

    @Override
    public void showInvisibleInfo(UserInvisiableInfo invisibleInfo) {
    }

    @Override
    public void updateBlock(boolean isBlock) {
    }

    @Override
    public void onInviteUserPostMomentSuccess() {
    }

    @Override
    public void showExhiHallEnter(MuseumMo museumMo) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String content) {
    }

    @Override
    public void showLoading(String content, boolean cancelable, boolean showDismiss) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public boolean loadingIsShowing() {
        return false;
    }

    /**
     * The resource helpers forward to ResourceUtils and do not use this fragment's context.
     */
    @Override
    public String getResourceStr(int id) {
        return ResourceUtils.getString(id);
    }

    @Override
    public String getResourceStr(int resId, Object... formatArgs) {
        return ResourceUtils.getFormattedString(resId, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) {
        return ResourceUtils.getStringArray(id);
    }

    @Override
    public int getDimens(int res) {
        return ResourceUtils.getDimenPixelSize(res);
    }

    @Override
    public int getResourceColor(int res) {
        return ResourceUtils.getColor(res);
    }

    @Override
    public Drawable getResourceDrawable(int res) {
        return ResourceUtils.getDrawable(res);
    }

    @Override
    public <C> AutoDisposeConverter<C> disposeConverter() {
        // Subscriptions converted with this are disposed by this fragment's lifecycle at the event
        // matching the one they were subscribed in, e.g. onDestroy for a subscription made in
        // onCreate.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public Handler getHandler() {
        // Each call returns a new Handler on the main looper, so removeCallbacks on one returned
        // Handler does not remove a Runnable posted through another.
        return new Handler(Looper.getMainLooper());
    }

    /** The tip offered to hide the user's visit records: opens the visit-record privacy setting. */
    public void handleHideRecordTip() {
        SoulRouter.instance().build("/setting/privacySetting").navigate();
    }
    /**
     * The user home page as a component service (/service/userhomefragment): a lazily loaded page
     * for the user, holding this fragment.
     */
    public static class UserHomeFragmentServiceImpl implements UserHomeFragmentService {
        @NonNull
        @Override
        public LazyFragment<? extends IPresenter> newInstance(@NonNull String userIdEcpt, @NonNull String source, boolean fromRecommend) {
            // fromRecommend and the source text travel in the params; the int page source is fixed
            // by LazyUserHomePage.
            return LazyUserHomePage.newInstance(new UserHomeParams(userIdEcpt, source, fromRecommend));
        }
    }

    /** A lazily loaded page holding the user's PageUserHomeFragment (page source 0, as PageOtherUserHomeFragment opens it). */
    public static class LazyUserHomePage extends LazyFragment<IPresenter> {
        private static final int PAGE_ID = View.generateViewId();

        public static LazyUserHomePage newInstance(UserHomeParams params) {
            LazyUserHomePage page = new LazyUserHomePage();
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_PARAMS, params);
            page.setArguments(bundle);
            return page;
        }

        @Override
        protected IPresenter createPresenter() {
            return null;
        }

        @Override
        protected int getRootLayoutRes() {
            return -1;
        }

        @Override
        protected void initViewsAndEvents(View rootView) {
        }

        @Override
        protected void initData() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The root is built here instead of from a layout; its id marks the container that the
            // wrapped page is added to.
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(PAGE_ID);
            return root;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            UserHomeParams params = getArguments() == null ? null : (UserHomeParams) getArguments().getSerializable(KEY_PARAMS);
            // Adds the page only if the container is empty, so a page the child fragment manager
            // already restored, e.g. after recreation, is not replaced by a second one; page
            // source 0 goes on to UserMeSquareFragment.
            if (params != null && getChildFragmentManager().findFragmentById(PAGE_ID) == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(PAGE_ID, PageUserHomeFragment.newInstance(params, 0))
                        .commitAllowingStateLoss();
            }
        }
    }
}
