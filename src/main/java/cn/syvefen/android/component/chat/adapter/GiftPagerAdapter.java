/*
 * Feeds a two-page pager: page 0 is a GuardPropFragment built for the user given to the
 * constructor, and page 1 is an AvatarCardFragment, each with a fixed title.
 */
package cn.syvefen.android.component.chat.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.fragment.AvatarCardFragment;
import cn.syvefen.android.component.chat.fragment.GuardPropFragment;

public class GiftPagerAdapter extends FragmentPagerAdapter {

    private ImUserBean user;

    public GiftPagerAdapter(FragmentManager fm, ImUserBean user) {
        super(fm);
        this.user = user;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 yields null; getCount keeps the pager to those two.
        if (position == 0) {
            return GuardPropFragment.newInstance(user);
        } else if (position == 1) {
            return AvatarCardFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every position other than 0 gets the second page's title.
        if (position == 0) {
            return "守护挂件";
        } else {
            return "超萌捏脸卡";
        }
    }
}
