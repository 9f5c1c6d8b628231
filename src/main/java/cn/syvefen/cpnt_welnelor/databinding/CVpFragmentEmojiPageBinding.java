/*
 * Binds the c_vp_fragment_emoji_page layout, a ConstraintLayout holding one
 * UnNestedScrollRecyclerView, to a typed field. Both inflate overloads end in bind, which looks up
 * rvEmoji and either wraps it with the root or throws an exception naming the missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentEmojiPageBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final UnNestedScrollRecyclerView rvEmoji;

private CVpFragmentEmojiPageBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull UnNestedScrollRecyclerView rvEmoji) {
    this.rootView = rootView;
    this.rvEmoji = rvEmoji;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CVpFragmentEmojiPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CVpFragmentEmojiPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_emoji_page, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentEmojiPageBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = R.id.rvEmoji;
        UnNestedScrollRecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
        if (rvEmoji == null) {
            break missingId;
        }

        return new CVpFragmentEmojiPageBinding((ConstraintLayout) rootView, rvEmoji);
    }
    // Only reachable after the single lookup fails, so id is always R.id.rvEmoji here; the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
