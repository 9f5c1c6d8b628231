/*
 * Gives typed access to a gift layout whose children are inflated straight into a caller's parent,
 * so that parent becomes the binding's root. inflate adds the layout's views to the parent and
 * hands the parent to bind. bind looks up the countdown image and the gift count text among the
 * parent's children and throws if either is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpGiftLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView countDownView;
    @NonNull
    public final TextView giftNumText;
    @NonNull
    private final View rootView;

    private CVpGiftLayoutBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = view;
        this.countDownView = imageView;
        this.giftNumText = textView;
    }

    @NonNull
    public static CVpGiftLayoutBinding bind(@NonNull View view) {
        // id always holds the id being searched, so the exception names the first missing view. If
        // the image is found but tv_gift_num is not, the message names tv_gift_num.
        int id = R.id.countDownView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_gift_num;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new CVpGiftLayoutBinding(view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGiftLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is required because the inflated views become its children and it becomes the
        // root. A null parent fails with an exception that names "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.c_vp_gift_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
