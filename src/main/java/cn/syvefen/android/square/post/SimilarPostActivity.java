/*
 * Shows posts similar to one picture of a given post. It reads the post id and picture index from
 * its intent, then sends two independent requests. One request fetches the post, puts its text in
 * the header and shows the chosen attachment when the index is in range. The other fetches the
 * similar posts and appends them to the list's adapter. Both callbacks drop their result once the
 * activity is finishing, and the adapter is built before either request goes out so the list
 * callback always finds it.
 */
package cn.syvefen.android.square.post;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.tag.bean.Posts;
import cn.syvefen.android.square.post.api.IPostApi;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.BasePresenter;

/**
 * Posts like one picture of a post (route /similar/SimilarPostActivity, the "DISCOVERY_PAGE" push):
 * the post comes as "post_id" and its picture as "file_index"; that picture and the post's text head
 * the page, the similar posts are listed with the user pages' post rows ({@link CollectPostProviderA}).
 */
@Router(path = "/similar/SimilarPostActivity")
public class SimilarPostActivity extends BaseActivity<BasePresenter> {

    private PostRowAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The page keeps no presenter; both requests are issued straight from init.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_sq_activity_similar_post);
        // A missing extra reads as 0 for both values, and the requests still go out with those
        // values.
        long postId = getIntent().getLongExtra("post_id", 0L);
        int fileIndex = getIntent().getIntExtra("file_index", 0);

        adapter = new PostRowAdapter(this);
        RecyclerView list = findViewById(R.id.similar_post_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The two requests run independently, so the header and the list may fill in either order.
        PostApiService.getPost(postId, "", new SimpleHttpCallback<Post>() {
            @Override
            public void onNext(Post post) {
                // A null post leaves the header empty; the finishing check keeps a late answer
                // away from a closing activity's views.
                if (post == null || isFinishing()) return;
                ((TextView) findViewById(R.id.similar_post_text)).setText(post.content);
                // The index must fall inside the attachment list: with 3 attachments, index 1
                // loads the second picture, while 3 or -1 leaves the image view as the layout set
                // it.
                if (post.attachments != null && fileIndex >= 0 && fileIndex < post.attachments.size()) {
                    ImageView image = findViewById(R.id.similar_post_image);
                    image.setVisibility(View.VISIBLE);
                    Glide.with(image).load(post.attachments.get(fileIndex).getFileUrl()).into(image);
                }
            }
        });
        // Builds the getSimilarPosts call on the NEW_APIA host and hands it, with the callback, to
        // that host's request.
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.create(IPostApi.class).getSimilarPosts(postId, fileIndex), new SimpleHttpCallback<Posts>() {
            @Override
            public void onNext(Posts result) {
                // A null result or null list adds nothing; rows are appended, never replacing
                // earlier ones.
                if (result != null && result.getPosts() != null && !isFinishing()) {
                    adapter.addPosts(result.getPosts());
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.similar_post_back).setOnClickListener(v -> finish());
    }
}
