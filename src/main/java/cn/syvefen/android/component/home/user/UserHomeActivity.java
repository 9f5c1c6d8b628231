package cn.syvefen.android.component.home.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.context.AppHolder;
import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.home.databinding.CUsrActUserhomeBinding;
import cn.syvefen.android.component.home.user.fragment.PageOtherUserHomeFragment;
import cn.syvefen.android.component.home.user.view.RingLeftSlideAdapter;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.MartianActivity;

/**
 * Another user's homepage (routes /account/userHomepage and /user/userHomeActivity): the user named
 * by the KEY_USER_ID_ECPT extra, opened from the place named by KEY_SOURCE (and, from a post, that
 * post in KEY_POST). The page itself is a PageOtherUserHomeFragment in the left-slide pager, which
 * holds one page per user shown; without a user id the screen closes.
 */
@Router(path = "/account/userHomepage")
public class UserHomeActivity extends MartianActivity {
    public static final String KEY_USER_ID_ECPT = "KEY_USER_ID_ECPT";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_POST = "KEY_POST";

    private CUsrActUserhomeBinding binding;
    private RingLeftSlideAdapter adapter;
    private final List<UserHomeParams> pages = new ArrayList<>();
    /** The pinned-post mark of each page's post list (by the list's key), kept while the screen lives. */
    private final Map<String, View> markTopViews = new HashMap<>();

    /** Opens the homepage of userIdEcpt from the top screen (or the app, as a new task). */
    public static void open(String userIdEcpt, String source) {
        Activity top = AppListenerHelper.getTopActivity();
        Context context = top != null ? top : AppHolder.getContext();
        Intent intent = new Intent(context, UserHomeActivity.class)
                .putExtra(KEY_USER_ID_ECPT, userIdEcpt)
                .putExtra(KEY_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        UserHomeParams params = paramsOf(getIntent());
        if (params == null) {
            finish();
            return;
        }
        binding = CUsrActUserhomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pages.add(params);
        adapter = new RingLeftSlideAdapter(getSupportFragmentManager(), pages);
        binding.viewpager.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    /** Keeps the pinned-post mark a page's post list shows under the list's key. */
    public void cacheMarkTopView(String key, View view) {
        if (key != null) {
            markTopViews.put(key, view);
        }
    }

    /** A new intent for this screen shows the user it names on the current page. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        UserHomeParams params = paramsOf(intent);
        if (params == null || adapter == null) {
            return;
        }
        PageOtherUserHomeFragment page = adapter.getFragment(binding.viewpager.getCurrentItem());
        if (page != null) {
            page.onChildNewIntent(new Intent().putExtra("userHomeParams", params));
        }
    }

    private static UserHomeParams paramsOf(Intent intent) {
        String userIdEcpt = intent == null ? null : intent.getStringExtra(KEY_USER_ID_ECPT);
        if (TextUtils.isEmpty(userIdEcpt)) {
            return null;
        }
        UserHomeParams params = new UserHomeParams(userIdEcpt, intent.getStringExtra(KEY_SOURCE), false);
        Serializable post = intent.getSerializableExtra(KEY_POST);
        if (post instanceof Post) {
            params.post = (Post) post;
            params.postId = ((Post) post).id;
        }
        return params;
    }
}
