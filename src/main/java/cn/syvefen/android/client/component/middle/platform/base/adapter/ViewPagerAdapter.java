/*
 * Base FragmentStatePagerAdapter that, each time the pager calls setPrimaryItem, records the
 * current primary fragment and that fragment's root view; subclasses supply the items and count.
 */
package cn.syvefen.android.client.component.middle.platform.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private Fragment primaryFragment;
    private View primaryView;


    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes every page object is a Fragment, and getView returns null while that
        // fragment has no view.
        primaryFragment = ((Fragment) object);
        primaryView = primaryFragment.getView();
    }

}
