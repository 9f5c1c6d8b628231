/*
 * Shows a section header in the follow list: each row has one title view, whose text depends only
 * on the bean's type field.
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
import cn.syvefen.android.component.home.api.bean.UserFollowTitleBean;

import recycler.BaseRecyclerAdapter;

public class UserFollowTitleAdapter extends BaseRecyclerAdapter<UserFollowTitleBean, UserFollowTitleAdapter.UserFollowTitleHolder> {
    /**
     * Type 1 selects "资深关注", and every other value, including 0, selects "全部关注". The bean must not
     * be null, since type is read without a check.
     */
    @Override
    public void onBindViewHolder(Context context, UserFollowTitleBean bean, UserFollowTitleHolder holder, int position) {
        if (bean.type == 1) {
            holder.title.setText("资深关注");
        } else {
            holder.title.setText("全部关注");
        }
    }

    @Override
    public UserFollowTitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UserFollowTitleHolder(inflater.inflate(R.layout.item_user_follow_title, parent, false));
    }

    class UserFollowTitleHolder extends RecyclerView.ViewHolder {

        TextView title;

        public UserFollowTitleHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
