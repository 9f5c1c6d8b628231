/*
 * Abstract recycler item view whose onBindView does nothing, so subclasses only supply view
 * creation.
 */
package app.ui.adapter;

import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

@Deprecated
public abstract class BaseItemView implements RecyclerArrayAdapter.ItemView {
    public BaseItemView() {
    }

    @Override
    public void onBindView(View view) {

    }
}
