/*
 * Binds the views of the frag_prev_image layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent by hand, and pass the new root to bind. bind looks up each required child by
 * resource id in a fixed order and casts each one to its expected widget type. It constructs the
 * binding only once every lookup has returned a view. The root view is cast to ConstraintLayout
 * and stored twice, as the private root and as the public parentLayout field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * Typed holder for the views of R.layout.frag_prev_image. Every field is final and non-null.
 * Instances come only from bind, which either finds every required view or throws, so callers
 * never need null checks on these fields.
 */
public final class FragPrevImageBinding implements ViewBinding {
    /**
     * The view given to bind. The cast to ConstraintLayout happens in bind only after all child
     * lookups succeed, so a root of another type shows up as a ClassCastException rather than as
     * the missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * Held as a plain View and never cast, so any view type declared under this id binds without
     * error.
     */
    @NonNull
    public final View circle;
    @NonNull
    public final LinearLayout circleLayout;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView downloadToCol;
    @NonNull
    public final TextView edit;
    @NonNull
    public final EditText etGifAddText;
    @NonNull
    public final FrameLayout flGray;
    @NonNull
    public final ImageView gLSurfaceView;
    @NonNull
    public final ImageView gif;
    @NonNull
    public final RelativeLayout gifLayout;
    @NonNull
    public final ImageView ivAbnormal;
    @NonNull
    public final ImageView ivToPublish;
    /**
     * Not looked up by id. bind passes the root view for both this field and rootView, so
     * parentLayout and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final ConstraintLayout rlBottomNormal;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final TextView shareToSouler;
    @NonNull
    public final TextView toPublish;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDownGif;
    @NonNull
    public final TextView tvGifAddText;

    /**
     * Private so that instances come only from bind. Each argument is stored unchanged, and the
     * argument order must match the call in bind, where the root appears first and again as the
     * sixteenth argument.
     */
    private FragPrevImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ConstraintLayout bottomLayout, @NonNull View circle, @NonNull LinearLayout circleLayout, @NonNull ImageView close, @NonNull TextView downloadToCol, @NonNull TextView edit, @NonNull EditText etGifAddText, @NonNull FrameLayout flGray, @NonNull ImageView gLSurfaceView, @NonNull ImageView gif, @NonNull RelativeLayout gifLayout, @NonNull ImageView ivAbnormal, @NonNull ImageView ivToPublish, @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout rlBottomNormal, @NonNull ImageView shadow, @NonNull TextView shareToSouler, @NonNull TextView toPublish, @NonNull ConstraintLayout topLayout, @NonNull TextView tvConfirm, @NonNull TextView tvDownGif, @NonNull TextView tvGifAddText) {
        this.rootView = rootView;
        this.back = back;
        this.bottomLayout = bottomLayout;
        this.circle = circle;
        this.circleLayout = circleLayout;
        this.close = close;
        this.downloadToCol = downloadToCol;
        this.edit = edit;
        this.etGifAddText = etGifAddText;
        this.flGray = flGray;
        this.gLSurfaceView = gLSurfaceView;
        this.gif = gif;
        this.gifLayout = gifLayout;
        this.ivAbnormal = ivAbnormal;
        this.ivToPublish = ivToPublish;
        this.parentLayout = parentLayout;
        this.rlBottomNormal = rlBottomNormal;
        this.shadow = shadow;
        this.shareToSouler = shareToSouler;
        this.toPublish = toPublish;
        this.topLayout = topLayout;
        this.tvConfirm = tvConfirm;
        this.tvDownGif = tvDownGif;
        this.tvGifAddText = tvGifAddText;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance that bind received, which is the top of the
        // inflated hierarchy.
        return this.rootView;
    }

    @NonNull
    public static FragPrevImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no container to resolve
        // against, and the view stays detached until the caller adds getRoot() to a hierarchy.
        return FragPrevImageBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragPrevImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. A non-null parent
        // only supplies layout params for the root, and attaching is done separately just below.
        View view = inflater.inflate(R.layout.frag_prev_image, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // The view is added as the parent's last child before bind runs, so a failing bind leaves
        // it already attached.
        if(attachToParent) {
            parent.addView(view);
        }
        return FragPrevImageBinding.bind(view);
    }

    @NonNull
    public static FragPrevImageBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. When a lookup returns null and control
        // falls out of the nested ifs, the throw at the end reports exactly the first missing
        // view, and no later lookups run.
        int id = R.id.back;
        // Each lookup is cast to the widget type its field declares. A view that exists under the
        // right id but has a different class throws ClassCastException here instead of the
        // missing-view error.
        ImageView back = (ImageView)ViewBindings.findChildViewById(view, id);
        if(back != null) {
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if(bottomLayout != null) {
                id = R.id.circle;
                View circle = ViewBindings.findChildViewById(view, id);
                if(circle != null) {
                    id = R.id.circleLayout;
                    LinearLayout circleLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if(circleLayout != null) {
                        id = R.id.close;
                        ImageView close = (ImageView)ViewBindings.findChildViewById(view, id);
                        if(close != null) {
                            id = R.id.download_to_col;
                            TextView downloadToCol = (TextView)ViewBindings.findChildViewById(view, id);
                            if(downloadToCol != null) {
                                id = R.id.edit;
                                TextView edit = (TextView)ViewBindings.findChildViewById(view, id);
                                if(edit != null) {
                                    id = R.id.etGifAddText;
                                    EditText etGifAddText = (EditText)ViewBindings.findChildViewById(view, id);
                                    if(etGifAddText != null) {
                                        id = R.id.flGray;
                                        FrameLayout flGray = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                        if(flGray != null) {
                                            id = R.id.gLSurfaceView;
                                            ImageView gLSurfaceView = (ImageView)ViewBindings.findChildViewById(view, id);
                                            if(gLSurfaceView != null) {
                                                id = R.id.gif;
                                                ImageView gif = (ImageView)ViewBindings.findChildViewById(view, id);
                                                if(gif != null) {
                                                    id = R.id.gifLayout;
                                                    RelativeLayout gifLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                    if(gifLayout != null) {
                                                        id = R.id.iv_abnormal;
                                                        ImageView ivAbnormal = (ImageView)ViewBindings.findChildViewById(view, id);
                                                        if(ivAbnormal != null) {
                                                            id = R.id.iv_to_publish;
                                                            ImageView ivToPublish = (ImageView)ViewBindings.findChildViewById(view, id);
                                                            if(ivToPublish != null) {
                                                                // parentLayout has no lookup in this chain. It is
                                                                // filled from the root view in the constructor call
                                                                // below.
                                                                id = R.id.rlBottomNormal;
                                                                ConstraintLayout rlBottomNormal = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                                if(rlBottomNormal != null) {
                                                                    id = R.id.shadow;
                                                                    ImageView shadow = (ImageView)ViewBindings.findChildViewById(view, id);
                                                                    if(shadow != null) {
                                                                        id = R.id.share_to_souler;
                                                                        TextView shareToSouler = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if(shareToSouler != null) {
                                                                            id = R.id.to_publish;
                                                                            TextView toPublish = (TextView)ViewBindings.findChildViewById(view, id);
                                                                            if(toPublish != null) {
                                                                                id = R.id.topLayout;
                                                                                ConstraintLayout topLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                                                if(topLayout != null) {
                                                                                    id = R.id.tv_confirm;
                                                                                    TextView tvConfirm = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                    if(tvConfirm != null) {
                                                                                        id = R.id.tv_down_gif;
                                                                                        TextView tvDownGif = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                        if(tvDownGif != null) {
                                                                                            id = R.id.tvGifAddText;
                                                                                            TextView tvGifAddText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                            if(tvGifAddText != null) {
                                                                                                // Reached only when all 22 child lookups succeeded.
                                                                                                // The root is cast to ConstraintLayout here and
                                                                                                // passed twice, as rootView and as parentLayout.
                                                                                                return new FragPrevImageBinding(((ConstraintLayout)view), back, bottomLayout, circle, circleLayout, close, downloadToCol, edit, etGifAddText, flGray, gLSurfaceView, gif, gifLayout, ivAbnormal, ivToPublish, ((ConstraintLayout)view), rlBottomNormal, shadow, shareToSouler, toPublish, topLayout, tvConfirm, tvDownGif, tvGifAddText);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. For example, if the layout lacks R.id.edit,
        // the checks for back through downloadToCol pass, id is set to R.id.edit, that lookup
        // yields null, every enclosing if is skipped, and the message carries the full resource
        // name of edit.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
