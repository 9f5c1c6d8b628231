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
}
