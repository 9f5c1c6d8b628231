/*
 * Binds the twenty-two child views of the c_vp_dialog_adjust_sound layout to public fields.
 * inflate builds the tree from the layout resource, and bind resolves each child by id under the
 * root, then hands all of them, with the root, to the private constructor. Lookups run in a fixed
 * order and stop at the first absent id, which bind reports in a NullPointerException, so a
 * returned object never carries a null field. The binding sets no values, listeners or adapters;
 * callers read the views from the fields and configure them.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.SwitchView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogAdjustSoundBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot; all lookups search below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPlayControl;

    /**
     * bind checks only that each RelativeLayout exists under its id; what it contains is up to the
     * layout.
     */
    @NonNull
    public final RelativeLayout rlHeadset;

    @NonNull
    public final RelativeLayout rlTogether;

    /**
     * Only located by bind; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView rvEffect;

    /**
     * Both SeekBars are bound without a range or listener, so their limits come from the layout or
     * from the caller.
     */
    @NonNull
    public final SeekBar sbAccompany;

    @NonNull
    public final SeekBar sbVoice;

    /**
     * Typed as plain View, so bind accepts any view class under id spaceLine.
     */
    @NonNull
    public final View spaceLine;

    /**
     * SwitchView is imported from an outside package; the three fields of that type differ only by
     * the id they were found under.
     */
    @NonNull
    public final SwitchView switchOriginalView;

    @NonNull
    public final SwitchView switchTogether;

    @NonNull
    public final SwitchView switchView;

    /**
     * The TextView fields are found and cast like the rest, and none gets text from the binding.
     */
    @NonNull
    public final TextView tvAccompanyValue;

    @NonNull
    public final TextView tvAccompanyVolume;

    @NonNull
    public final TextView tvChooseSong;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHeadset;

    @NonNull
    public final TextView tvOriginalSet;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTogether;

    @NonNull
    public final TextView tvTogetherDesc;

    @NonNull
    public final TextView tvVoiceValue;

    @NonNull
    public final TextView tvVoiceVolume;

    /**
     * Private, so bind is the only caller, and every child argument has passed a null check there
     * before reaching this point.
     */
    private CVpDialogAdjustSoundBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNext, @NonNull ImageView ivPlayControl,
            @NonNull RelativeLayout rlHeadset, @NonNull RelativeLayout rlTogether,
            @NonNull RecyclerView rvEffect, @NonNull SeekBar sbAccompany,
            @NonNull SeekBar sbVoice, @NonNull View spaceLine,
            @NonNull SwitchView switchOriginalView, @NonNull SwitchView switchTogether,
            @NonNull SwitchView switchView, @NonNull TextView tvAccompanyValue,
            @NonNull TextView tvAccompanyVolume, @NonNull TextView tvChooseSong,
            @NonNull TextView tvDesc, @NonNull TextView tvHeadset, @NonNull TextView tvOriginalSet,
            @NonNull TextView tvTitle, @NonNull TextView tvTogether,
            @NonNull TextView tvTogetherDesc, @NonNull TextView tvVoiceValue,
            @NonNull TextView tvVoiceVolume) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.ivPlayControl = ivPlayControl;
        this.rlHeadset = rlHeadset;
        this.rlTogether = rlTogether;
        this.rvEffect = rvEffect;
        this.sbAccompany = sbAccompany;
        this.sbVoice = sbVoice;
        this.spaceLine = spaceLine;
        this.switchOriginalView = switchOriginalView;
        this.switchTogether = switchTogether;
        this.switchView = switchView;
        this.tvAccompanyValue = tvAccompanyValue;
        this.tvAccompanyVolume = tvAccompanyVolume;
        this.tvChooseSong = tvChooseSong;
        this.tvDesc = tvDesc;
        this.tvHeadset = tvHeadset;
        this.tvOriginalSet = tvOriginalSet;
        this.tvTitle = tvTitle;
        this.tvTogether = tvTogether;
        this.tvTogetherDesc = tvTogetherDesc;
        this.tvVoiceValue = tvVoiceValue;
        this.tvVoiceVolume = tvVoiceVolume;
    }

    /**
     * Returns the ConstraintLayout itself, narrowing the View return type of ViewBinding.getRoot
     * so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to resolve against, and the
     * caller must attach getRoot to a container itself.
     */
    @NonNull
    public static CVpDialogAdjustSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params, with attachToRoot false; when attachToParent is true,
     * the root is added by hand, so parent must then be non-null.
     */
    @NonNull
    public static CVpDialogAdjustSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_adjust_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only on failure: with rvEffect and tvTitle both absent, the message names
     * rvEffect because its check comes first. On success, each of the twenty-two lookups runs
     * exactly once.
     */
    @NonNull
    public static CVpDialogAdjustSoundBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // findChildViewById looks among the descendants of rootView, so each id must appear
            // somewhere inside this layout's tree.
            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPlayControl;
            ImageView ivPlayControl = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayControl == null) {
                break missingId;
            }

            id = R.id.rlHeadset;
            RelativeLayout rlHeadset = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadset == null) {
                break missingId;
            }

            id = R.id.rlTogether;
            RelativeLayout rlTogether = ViewBindings.findChildViewById(rootView, id);
            if (rlTogether == null) {
                break missingId;
            }

            id = R.id.rvEffect;
            RecyclerView rvEffect = ViewBindings.findChildViewById(rootView, id);
            if (rvEffect == null) {
                break missingId;
            }

            id = R.id.sbAccompany;
            SeekBar sbAccompany = ViewBindings.findChildViewById(rootView, id);
            if (sbAccompany == null) {
                break missingId;
            }

            id = R.id.sbVoice;
            SeekBar sbVoice = ViewBindings.findChildViewById(rootView, id);
            if (sbVoice == null) {
                break missingId;
            }

            id = R.id.spaceLine;
            View spaceLine = ViewBindings.findChildViewById(rootView, id);
            if (spaceLine == null) {
                break missingId;
            }

            id = R.id.switchOriginalView;
            SwitchView switchOriginalView = ViewBindings.findChildViewById(rootView, id);
            if (switchOriginalView == null) {
                break missingId;
            }

            id = R.id.switchTogether;
            SwitchView switchTogether = ViewBindings.findChildViewById(rootView, id);
            if (switchTogether == null) {
                break missingId;
            }

            // switchView is checked after switchOriginalView and switchTogether; the three are
            // separate ids, so any one of them missing fails bind on its own.
            id = R.id.switchView;
            SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvAccompanyValue;
            TextView tvAccompanyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccompanyValue == null) {
                break missingId;
            }

            id = R.id.tvAccompanyVolume;
            TextView tvAccompanyVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvAccompanyVolume == null) {
                break missingId;
            }

            id = R.id.tvChooseSong;
            TextView tvChooseSong = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseSong == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvHeadset;
            TextView tvHeadset = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadset == null) {
                break missingId;
            }

            id = R.id.tvOriginalSet;
            TextView tvOriginalSet = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalSet == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTogether;
            TextView tvTogether = ViewBindings.findChildViewById(rootView, id);
            if (tvTogether == null) {
                break missingId;
            }

            id = R.id.tvTogetherDesc;
            TextView tvTogetherDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTogetherDesc == null) {
                break missingId;
            }

            id = R.id.tvVoiceValue;
            TextView tvVoiceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceValue == null) {
                break missingId;
            }

            id = R.id.tvVoiceVolume;
            TextView tvVoiceVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceVolume == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, and
            // only after all twenty-two lookups have passed.
            return new CVpDialogAdjustSoundBinding((ConstraintLayout) rootView, ivNext,
                    ivPlayControl, rlHeadset, rlTogether, rvEffect, sbAccompany, sbVoice, spaceLine,
                    switchOriginalView, switchTogether, switchView, tvAccompanyValue,
                    tvAccompanyVolume, tvChooseSong, tvDesc, tvHeadset, tvOriginalSet, tvTitle,
                    tvTogether, tvTogetherDesc, tvVoiceValue, tvVoiceVolume);
        }
        // id still holds the last value assigned, the one whose check failed, and getResourceName
        // turns it into a package:id/entry string, for instance one ending in id/tvVoiceVolume
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
