/*
 * Moves the content view from a UserHomeHeaderHelper into the inflated header item on each bind.
 * If setHeaderHelper has not been called before binding, the item stays empty.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.UserHomeHeaderHelper;

import app.ui.adapter.BaseItemView;

public class UserHomeHeaderAdapter extends BaseItemView {
    private Context context;
    private UserHomeHeaderHelper headerHelper;

    public UserHomeHeaderAdapter(Context context) {
        this.context = context;
    }

    public void setHeaderHelper(UserHomeHeaderHelper headerHelper) {
        this.headerHelper = headerHelper;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        if (headerHelper != null) {
            ViewGroup parent = (ViewGroup) view;
            // A view can have only one parent, so it is detached from its old container first;
            // otherwise addView would throw IllegalStateException.
            if (headerHelper.getContentView().getParent() != null) {
                ViewGroup vp = (ViewGroup) headerHelper.getContentView().getParent();
                vp.removeView(headerHelper.getContentView());
            }
            // Because the view was detached just before, repeated binds into the same parent still
            // leave only one copy of it.
            parent.addView(headerHelper.getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.c_usr_item_userhome_header, null);
    }
}
