/*
 * Gives typed access to the c_pt_activity_download_3_d layout: a RelativeLayout root with an
 * ImageView, two LinearLayouts, a ProgressBar and two TextViews. inflate inflates the layout and
 * passes its root to bind. bind looks up the six children in field order, throws on the first
 * absent one, and otherwise builds the instance through the private constructor. The instance only
 * stores these final references; any progress or visibility changes are made on its fields by
 * callers.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class CPtActivityDownload3DBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final ProgressBar pbDownload;
    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvRetry;

    /**
     * Parameters follow field order. llError and llLoading are both LinearLayouts, and tvPercent
     * and tvRetry are both TextViews, so swapping either pair in bind would compile but wire the
     * wrong views.
     */
    private CPtActivityDownload3DBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.ivBack = imageView;
        this.llError = linearLayout;
        this.llLoading = linearLayout2;
        this.pbDownload = progressBar;
        this.tvPercent = textView;
        this.tvRetry = textView2;
    }

    @NonNull
    public static CPtActivityDownload3DBinding bind(@NonNull View view) {
        // The IDs mix two naming styles (iv_back, pb_download and tv_percent beside llError,
        // llLoading and tvRetry). Field names do not always match them; for example, ivBack comes
        // from iv_back. id holds whichever ID is being looked up, so if pb_download is absent the
        // exception names pb_download.
        int id = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.llError;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.llLoading;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = R.id.pb_download;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.tv_percent;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvRetry;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // Reached only when all six lookups returned non-null. The root is
                                // cast here, after the children are found.
                                return new CPtActivityDownload3DBinding((RelativeLayout) view, imageView, linearLayout, linearLayout2, progressBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int ID into its full package:type/entry name for the
        // message. An ID with no name would make this call throw Resources.NotFoundException
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CPtActivityDownload3DBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the caller must attach getRoot() itself, for example through
        // setContentView.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CPtActivityDownload3DBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root rather than the parent.
        // viewGroup only supplies layout params here, and it must be non-null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.c_pt_activity_download_3_d, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
