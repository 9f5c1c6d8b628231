/*
 * Wraps the c_vp_view_heart_beat_state layout: three divider views and four TextViews under a
 * ConstraintLayout root. inflate builds the layout and hands it to bind, which looks up each id in
 * order and either throws at the first missing one or builds the binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * 视图绑定类，用于绑定心动状态视图
 */
public final class CVpViewHeartBeatStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The three divider fields are camelCase, but their ids in R are snake_case (divider_line1 to
     * divider_line3), so searching for the field name will not find the id.
     */
    @NonNull
    public final View dividerLine1;
    
    @NonNull
    public final View dividerLine2;
    
    @NonNull
    public final View dividerLine3;
    
    @NonNull
    public final TextView tvChoose;
    
    @NonNull
    public final TextView tvOfficial;
    
    @NonNull
    public final TextView tvPrepare;
    
    @NonNull
    public final TextView tvPublishResult;
    
    /**
     * Private; bind passes the views in field order, and the four TextView parameters share a
     * type, so an order slip would still compile.
     */
    private CVpViewHeartBeatStateBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
            @NonNull TextView tvChoose, @NonNull TextView tvOfficial, @NonNull TextView tvPrepare,
            @NonNull TextView tvPublishResult) {
        this.root = rootView;
        this.dividerLine1 = dividerLine1;
        this.dividerLine2 = dividerLine2;
        this.dividerLine3 = dividerLine3;
        this.tvChoose = tvChoose;
        this.tvOfficial = tvOfficial;
        this.tvPrepare = tvPrepare;
        this.tvPublishResult = tvPublishResult;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static CVpViewHeartBeatStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CVpViewHeartBeatStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params; attaching, when asked for, is
        // done next and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_view_heart_beat_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CVpViewHeartBeatStateBinding bind(@NonNull View rootView) {
        // Remembers the last looked-up id so the exception can name the missing view
        int id;
        missingId: {
            // Stores the snake_case id first, so if divider_line1 is absent, the exception message
            // shows divider_line1 rather than the field name.
            id = R.id.divider_line1;
            View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine1 == null) {
                break missingId;
            }
            
            id = R.id.divider_line2;
            View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine2 == null) {
                break missingId;
            }
            
            id = R.id.divider_line3;
            View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine3 == null) {
                break missingId;
            }
            
            id = R.id.tvChoose;
            TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
            if (tvChoose == null) {
                break missingId;
            }
            
            id = R.id.tvOfficial;
            TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficial == null) {
                break missingId;
            }
            
            id = R.id.tvPrepare;
            TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepare == null) {
                break missingId;
            }
            
            id = R.id.tvPublishResult;
            TextView tvPublishResult = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishResult == null) {
                break missingId;
            }
            
            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CVpViewHeartBeatStateBinding((ConstraintLayout) rootView, dividerLine1,
                    dividerLine2, dividerLine3, tvChoose, tvOfficial, tvPrepare, tvPublishResult);
        }
        // Converts the remembered id to its resource name for the message; lookups after the first
        // missing view never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
