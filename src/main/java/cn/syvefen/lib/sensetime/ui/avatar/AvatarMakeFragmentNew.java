/*
 * Declares an AndroidX Fragment subclass that adds no members of its own.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import androidx.fragment.app.Fragment;

public class AvatarMakeFragmentNew extends Fragment {
}
