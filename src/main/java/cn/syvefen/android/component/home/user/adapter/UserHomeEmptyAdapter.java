/*
 * Supplies a list item that inflates the c_usr_home_empty layout and adds no binding beyond the
 * base class.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.component.home.R;

import app.ui.adapter.BaseItemView;

public class UserHomeEmptyAdapter extends BaseItemView {
    private Context context;

    public UserHomeEmptyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflating with a null parent means the inflater does not apply the root's layout_*
        // attributes.
        return LayoutInflater.from(context).inflate(R.layout.c_usr_home_empty, null);
    }
}
