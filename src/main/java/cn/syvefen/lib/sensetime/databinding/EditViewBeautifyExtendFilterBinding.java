/*
 * Binds the edit_view_beautify_extend_filter layout. Its LinearLayout root contains a
 * SlideBottomLayout, a seek bar with its progress text, fold and delete icons, an
 * EasyRecyclerView, a RecyclerView for filter types and several containers. Both inflate overloads
 * create the tree and pass its root to bind, and the three-argument one can add the root to parent
 * first. bind finds eleven children by id and either returns an instance with every field set or
 * throws for the first missing id. The fields are public and final, so callers reach the views
 * directly through the binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class EditViewBeautifyExtendFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a child LinearLayout found by the id bg, distinct from rootView, which bind never
     * looks up by id.
     */
    @NonNull
    public final LinearLayout bg;

    /**
     * Some fields drop the underscores of their ids: ivDelete comes from iv_delete, and the same
     * holds for llType, rcSticker and rvFilterType. Search the layout by the id, not the field
     * name.
     */
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ChangeTintImageView ivFold;

    @NonNull
    public final LinearLayout llSeekbarW;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final EasyRecyclerView rcSticker;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RecyclerView rvFilterType;

    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final SlideBottomLayout slideLayout;

    @NonNull
    public final TextView tvSeekBarProgressW;

    private EditViewBeautifyExtendFilterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bg, @NonNull ImageView ivDelete,
            @NonNull ChangeTintImageView ivFold, @NonNull LinearLayout llSeekbarW,
            @NonNull LinearLayout llType, @NonNull EasyRecyclerView rcSticker,
            @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvFilterType,
            @NonNull SeekBar seekBarW, @NonNull SlideBottomLayout slideLayout,
            @NonNull TextView tvSeekBarProgressW) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivDelete = ivDelete;
        this.ivFold = ivFold;
        this.llSeekbarW = llSeekbarW;
        this.llType = llType;
        this.rcSticker = rcSticker;
        this.rlContent = rlContent;
        this.rvFilterType = rvFilterType;
        this.seekBarW = seekBarW;
        this.slideLayout = slideLayout;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditViewBeautifyExtendFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields an unattached root with no parent layout params. Add getRoot() to a container to
        // show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditViewBeautifyExtendFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_view_beautify_extend_filter, parent, false);
        // Adding the view after inflation, instead of letting inflate attach it, keeps root as the
        // LinearLayout, so the cast in bind succeeds. Passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditViewBeautifyExtendFilterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.bg;
            LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivFold;
            ChangeTintImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.llSeekbarW;
            LinearLayout llSeekbarW = ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarW == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.rc_sticker;
            // The generic lookup casts to the local's declared type. An id placed on a view of
            // another class throws ClassCastException here rather than returning null.
            EasyRecyclerView rcSticker = ViewBindings.findChildViewById(rootView, id);
            if (rcSticker == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rv_filter_type;
            RecyclerView rvFilterType = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterType == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.slideLayout;
            SlideBottomLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all eleven lookups pass. A root of another
            // type throws ClassCastException here.
            return new EditViewBeautifyExtendFilterBinding((LinearLayout) rootView, bg, ivDelete,
                    ivFold, llSeekbarW, llType, rcSticker, rlContent, rvFilterType, seekBarW,
                    slideLayout, tvSeekBarProgressW);
        }
        // For example, if seekBarW is missing, id is R.id.seekBarW when the break is taken, and
        // slideLayout and tvSeekBarProgressW are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
