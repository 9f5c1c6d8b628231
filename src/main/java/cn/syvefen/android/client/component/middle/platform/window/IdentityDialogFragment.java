package cn.syvefen.android.client.component.middle.platform.window;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that names itself with a number ({@link #getIdentity()}), so the code that
 * shows it can tell one kind of dialog from another (the planet's cool-location guide is 7).
 */
public abstract class IdentityDialogFragment extends DialogFragment {

    /** The number that names this kind of dialog. */
    public abstract int getIdentity();
}
