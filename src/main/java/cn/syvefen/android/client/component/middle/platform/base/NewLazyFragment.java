package cn.syvefen.android.client.component.middle.platform.base;

import androidx.fragment.app.Fragment;

/**
 * A page fragment hosted inside another screen; the host hands it the back press first.
 */
public abstract class NewLazyFragment extends Fragment {

    /** True when the page used the back press itself (it closed something of its own). */
    public boolean handleBack() {
        return false;
    }
}
