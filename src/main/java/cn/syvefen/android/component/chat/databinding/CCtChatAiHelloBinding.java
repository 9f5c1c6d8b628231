/*
 * Binds the c_ct_chat_ai_hello layout: a ConstraintLayout root with a head image, a RecyclerView
 * of items and two text views, one with id tv_more and a title. inflate builds the tree and passes
 * its root to bind, which checks the four children in order and fails with the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtChatAiHelloBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order matters: textView is stored as tvMore and textView2 as tvTitle, matching the
     * order in which bind looks them up.
     */
    private CCtChatAiHelloBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.imgHead = imageView;
        this.rvItems = recyclerView;
        this.tvMore = textView;
        this.tvTitle = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtChatAiHelloBinding bind(@NonNull View view) {
        int id = R.id.imgHead;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.rvItems;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // Ids here mix naming styles (tv_more next to tvTitle); each constant must match
                // the android:id in the layout exactly, or the lookup returns null and bind
                // throws.
                id = R.id.tv_more;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new CCtChatAiHelloBinding((ConstraintLayout) view, imageView, recyclerView, textView, textView2);
                    }
                }
            }
        }
        // Reached only after a null lookup; since id was last set to the failing constant, the
        // message names that view, for example rvItems when imgHead exists but the list does not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtChatAiHelloBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtChatAiHelloBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_chat_ai_hello, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
