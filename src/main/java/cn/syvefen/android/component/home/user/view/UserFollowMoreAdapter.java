/*
 * Backs a single-title row whose bean is never read: a click on the title is reported to the
 * listener with a null bean, the row position and code 3, apart from the 0 and 1 codes
 * UserFollowAdapter uses.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;

import recycler.BaseRecyclerAdapter;
import cn.syvefen.android.component.home.api.bean.UserFollowMoreBean;

public class UserFollowMoreAdapter extends BaseRecyclerAdapter<UserFollowMoreBean, UserFollowMoreAdapter.FollowMoreHolder> {

    private ItemClick itemClickListener;

    /**
     * Only the title is clickable, and its listener is re-attached on each bind so it carries the
     * current position.
     */
    @Override
    public void onBindViewHolder(Context context, UserFollowMoreBean bean, FollowMoreHolder holder, int position) {
        holder.title.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public FollowMoreHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FollowMoreHolder(inflater.inflate(R.layout.item_user_follow_more, parent, false));
    }

    /**
     * When no listener has been set, the click is dropped.
     */
    private void dispatchItemClick(int pos, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(null, pos, 3);
        }
    }

    public void setItemClickListener(ItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class FollowMoreHolder extends RecyclerView.ViewHolder {

        TextView title;

        public FollowMoreHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
