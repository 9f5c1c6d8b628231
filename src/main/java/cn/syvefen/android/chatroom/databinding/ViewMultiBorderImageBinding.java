/*
 * Binds a layout whose views go straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate requires that parent, adds the layout's views into it and
 * then binds the parent, where bind finds ivBorder and ivContent or throws a NullPointerException
 * naming the first one missing. The root is kept as a plain View with no cast, so any parent type
 * is accepted.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;

public final class ViewMultiBorderImageBinding implements ViewBinding {
    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    private final View rootView;

    private ViewMultiBorderImageBinding(@NonNull View rootView, @NonNull ImageView ivBorder,
                                        @NonNull ImageView ivContent) {
        this.rootView = rootView;
        this.ivBorder = ivBorder;
        this.ivContent = ivContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    /**
     * The only inflate overload; parent is required because the layout's views are added into it,
     * and no standalone root is ever created.
     */
    @NonNull
    public static ViewMultiBorderImageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // The annotation alone does not reject null, so this check makes a null parent fail with a
        // clear message before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate attaches the inflated views to parent,
        // which is why parent, not the returned view, is bound next.
        inflater.inflate(R.layout.view_multi_border_image, parent);
        // The binding's root is the caller's parent, so getRoot returns that container rather than
        // a view created here.
        return bind(parent);
    }
    @NonNull
    public static ViewMultiBorderImageBinding bind(@NonNull View rootView) {
        // id follows the lookups so the message names the first absent view; if ivBorder is found
        // but ivContent is not, id ends at R.id.ivContent.
        int id;
        {
            id = R.id.ivBorder;
            ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivBorder != null) {
                id = R.id.ivContent;
                ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
                if (ivContent != null) {
                    return new ViewMultiBorderImageBinding(rootView, ivBorder, ivContent);
                }
            }
        }
        // Only reached when a lookup returned null; the id left over is resolved to its resource
        // name for the exception message.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
