package cn.syvefen.android.component.home.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.square.post.UserMeSquareFragment;
import cn.syvefen.android.square.compoentservice.UserHomeFragmentService;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * A user's homepage as a page: a title line (name, signature, extra text) over the user's post
 * list. The params name the user; a new intent with other params shows that user instead.
 */
public class PageUserHomeFragment extends Fragment {
    private static final String KEY_PARAMS = "userHomeParams";
    private static final String KEY_SOURCE = "source";
    private static final int CONTAINER_ID = View.generateViewId();

    private UserHomeParams params;
    private int source;
    private TextView titleView;
    private TextView subTitleView;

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
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        showPosts();
    }

    private void showPosts() {
        if (params == null || getView() == null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, UserMeSquareFragment.Companion.createFragment(source, params.userIdEcpt))
                .commitAllowingStateLoss();
    }

    /** A new intent carrying other params shows that user. */
    public void handleNewIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        Object extra = intent.getSerializableExtra(KEY_PARAMS);
        if (extra instanceof UserHomeParams) {
            params = (UserHomeParams) extra;
            showPosts();
        }
    }

    /** Reloads the user's posts. */
    public void refresh() {
        showPosts();
    }

    public void updateHeader(String name, CharSequence signature, String extra) {
        if (titleView == null) {
            return;
        }
        titleView.setText(name);
        subTitleView.setText(extra == null ? signature : signature + " " + extra);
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
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(PAGE_ID);
            return root;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            UserHomeParams params = getArguments() == null ? null : (UserHomeParams) getArguments().getSerializable(KEY_PARAMS);
            if (params != null && getChildFragmentManager().findFragmentById(PAGE_ID) == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(PAGE_ID, PageUserHomeFragment.newInstance(params, 0))
                        .commitAllowingStateLoss();
            }
        }
    }
}
