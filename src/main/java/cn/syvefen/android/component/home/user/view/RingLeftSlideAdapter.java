/*
 * Supplies one PageOtherUserHomeFragment per UserHomeParams entry to a ViewPager. getItem creates
 * each fragment and records it by position through weak references, so callers can reach a page
 * without keeping it alive. Only the current fragment is resumed, under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. The remaining overrides defer to FragmentPagerAdapter
 * unchanged.
 */
package cn.syvefen.android.component.home.user.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.fragment.PageOtherUserHomeFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RingLeftSlideAdapter extends FragmentPagerAdapter {

    private List<UserHomeParams> params = new ArrayList<>();
    /**
     * Weak references let a fragment the FragmentManager drops be collected, after which
     * getFragment returns null for that position. An entry is overwritten when getItem recreates
     * its position and is never removed.
     */
    private HashMap<Integer, WeakReference<PageOtherUserHomeFragment>> fragmentRefs = new HashMap<>();

    /**
     * Points to the fragment from the most recent getItem call, which is the last one created, not
     * necessarily the one on screen.
     */
    private WeakReference<PageOtherUserHomeFragment> latestFragment = null;
    private FragmentManager fragmentManager;

    public RingLeftSlideAdapter(@NonNull FragmentManager fm, List<UserHomeParams> params) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.params = params;
    }

    public PageOtherUserHomeFragment getLatestFragment() {
        if (latestFragment != null && latestFragment.get() != null) {
            return latestFragment.get();
        } else return null;
    }

    public PageOtherUserHomeFragment getFragment(int position) {
        WeakReference<PageOtherUserHomeFragment> weakReference = fragmentRefs.get(position);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return params == null ? 0 : params.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // item id. A fragment restored from saved state therefore never passes through here, is
        // absent from fragmentRefs, and is not returned by getLatestFragment.
        Fragment fragment = PageOtherUserHomeFragment.newInstance(params.get(position));
        latestFragment = new WeakReference<>((PageOtherUserHomeFragment) fragment);
        fragmentRefs.put(position, latestFragment);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id. Using the position means
        // that if the list is reordered, the fragment already created for a position is reused for
        // whatever entry now sits there.
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, object);
    }
}
