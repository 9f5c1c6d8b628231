/*
 * Recycler adapter that places one shared header view, taken from UserHomeHeaderHelper, inside
 * each inflated header item. The helper must be set through setHeaderHelper before binding.
 * Without it, items stay as the inflated layout. The bound UserFollowCount and position are not
 * used.
 */
package cn.syvefen.android.component.home.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;

import recycler.BaseRecyclerAdapter;

public class UserHomeHeaderProvider extends BaseRecyclerAdapter<UserFollowCount, UserHomeHeaderProvider.HeaderVH> {
    private UserHomeHeaderHelper headerHelper;

    public class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(@NonNull View itemView) {
            super(itemView);
        }
    }
    @Override
    public void onBindViewHolder(Context context, UserFollowCount data, HeaderVH holder, int position) {
        if (headerHelper != null) {
            ViewGroup container = (ViewGroup) holder.itemView;
            // Detach the shared header view from its previous parent before re-adding it
            if (headerHelper.getContentView().getParent() != null) {
                ((ViewGroup) headerHelper.getContentView().getParent()).removeView(headerHelper.getContentView());
            }

            // A View can have only one parent, so this addView would throw IllegalStateException
            // without the detach above. The header fills the item's width and wraps its height.
            container.addView(headerHelper.getContentView(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public HeaderVH onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view=layoutInflater.inflate(R.layout.c_usr_item_userhome_header,parent, false);
        return new HeaderVH(view);
    }

    public void setHeaderHelper(UserHomeHeaderHelper headerHelper) {
        // Setting the helper does not rebind, so items bound earlier keep their contents until
        // they are bound again.
        this.headerHelper = headerHelper;
    }
}
