/*
 * Reads userHomeParams from the arguments in onViewCreated, then on the first onResume builds a
 * PageUserHomeFragment from them and puts it in the container. The firstResume flag makes the
 * child load a one-time step. If the params are null at that point, no child is created and every
 * forwarding method stays a no-op.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserHomeParams;

/**
 * Hosts a PageUserHomeFragment inside R.id.container and forwards intents, refreshes and header
 * updates to it. Each forwarding method does nothing until the child exists.
 */
public class PageOtherUserHomeFragment extends Fragment {
    /**
     * Cleared after the first onResume even when no child was created, so a later resume never
     * retries the load.
     */
    private boolean firstResume = true;
    public UserHomeParams userHomeParams = null;
    private PageUserHomeFragment userFragment = null;
    private View rootView = null;

    /**
     * Depends on onViewCreated having filled userHomeParams before onResume runs. replace removes
     * whatever the container held, and the child is created with index 0.
     */
    private void loadUserHomeFragment() {
        if (this.userHomeParams == null) {
            return;
        }
        PageUserHomeFragment fragment = PageUserHomeFragment.newInstance(this.userHomeParams, 0);
        this.userFragment = fragment;
        getChildFragmentManager().beginTransaction().replace(R.id.container, this.userFragment).commit();
    }

    /**
     * The params travel as a Serializable under the "userHomeParams" key, which is the key
     * onViewCreated reads back.
     */
    public static PageOtherUserHomeFragment newInstance(UserHomeParams userHomeParams) {
        PageOtherUserHomeFragment pageOtherUserHomeFragment = new PageOtherUserHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userHomeParams", userHomeParams);
        pageOtherUserHomeFragment.setArguments(bundle);
        return pageOtherUserHomeFragment;
    }

    public void onChildNewIntent(@Nullable Intent intent) {
        PageUserHomeFragment pageUserHomeFragment = this.userFragment;
        if (pageUserHomeFragment != null) {
            pageUserHomeFragment.handleNewIntent(intent);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void refreshChild() {
        PageUserHomeFragment pageUserHomeFragment = this.userFragment;
        if (pageUserHomeFragment != null) {
            pageUserHomeFragment.refresh();
        }
    }

    public void updateChildHeader(String name, CharSequence signature, String extra) {
        PageUserHomeFragment pageUserHomeFragment = this.userFragment;
        // The instanceof test also fails for null, so nothing happens before the child exists.
        if (pageUserHomeFragment instanceof PageUserHomeFragment) {
            pageUserHomeFragment.updateHeader(name, signature, extra);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.c_usr_frag_userhome, (ViewGroup) null);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            loadUserHomeFragment();
            this.firstResume = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Reads the arguments before calling super. A fragment built without newInstance has no
        // arguments, so userHomeParams keeps whatever was set on the public field.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.userHomeParams = (UserHomeParams) arguments.getSerializable("userHomeParams");
        }
        super.onViewCreated(view, bundle);
    }
}
