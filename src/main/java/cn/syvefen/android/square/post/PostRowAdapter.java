/*
 * Backs a RecyclerView of posts by handing both view creation and binding to one shared post-row
 * provider. The adapter only holds the list, which grows through addPosts. Registering the
 * provider on the activity's lifecycle in the constructor lets the rows' videos stop when the page
 * pauses.
 */
package cn.syvefen.android.square.post;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.square.post.bean.Post;

/**
 * The list of a plain post list page ({@link SimilarPostActivity}, {@link LocationPostActivity}):
 * each post is a user pages' post row ({@link CollectPostProviderA}), which follows the page's lifecycle.
 */
class PostRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Post> posts = new ArrayList<>();
    private final FragmentActivity activity;
    private final CollectPostProviderA provider;

    PostRowAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The provider is built with its two flags false, so rows are not user-home rows and are
        // not compact.
        provider = new CollectPostProviderA(activity, false, activity.getSupportFragmentManager(), false);
        activity.getLifecycle().addObserver(provider);
    }

    void addPosts(List<Post> more) {
        // Posts are appended, duplicates included, and the whole list is redrawn.
        posts.addAll(more);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored; every row has the same layout.
        return provider.onCreateViewHolder(activity.getLayoutInflater(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        // The index goes to the provider so it can treat the first row apart.
        provider.bind(activity, posts.get(index), holder, index);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
