/*
 * Binds the c_vp_fragment_emoji_container layout to two typed fields, an ImageView and a
 * NoAnimViewPager, under a ConstraintLayout root. Both inflate paths end in bind, which checks
 * tabEmoji and then viewpager and throws an exception naming the first one not found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentEmojiContainerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ImageView tabEmoji;
@NonNull
public final NoAnimViewPager viewpager;

private CVpFragmentEmojiContainerBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView tabEmoji,
                                         @NonNull NoAnimViewPager viewpager) {
    this.rootView = rootView;
    this.tabEmoji = tabEmoji;
    this.viewpager = viewpager;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CVpFragmentEmojiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CVpFragmentEmojiContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_emoji_container, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentEmojiContainerBinding bind(@NonNull View rootView) {
    // Records the id under search, so breaking out of the labeled block leaves it pointing at the
    // missing view.
    int id;
    missingId:
    {
        id = R.id.tabEmoji;
        ImageView tabEmoji = ViewBindings.findChildViewById(rootView, id);
        if (tabEmoji == null) {
            break missingId;
        }

        id = R.id.viewpager;
        NoAnimViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
        if (viewpager == null) {
            break missingId;
        }

        // Reached only when both lookups returned non-null; the cast fails if the root element is
        // not a ConstraintLayout.
        return new CVpFragmentEmojiContainerBinding((ConstraintLayout) rootView, tabEmoji, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
