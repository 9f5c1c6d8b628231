/*
 * Gets its gift through fragment arguments, so the gift is restored when the framework re-creates
 * the dialog. onViewCreated wires both buttons to dismiss, picks the url through effectUrl and
 * hands it to Glide, whose listener hides the progress bar on success and on failure. The binding
 * exists from onCreateView until onDestroyView clears it, which is why the Glide callbacks check
 * it for null.
 */
package com.syvefen.ringgift.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvefen.ringgift.bean.GiftExtraInfo;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.databinding.DialogNewGiftDynamicEffectBinding;

/**
 * Previews a gift's dynamic effect: the gift's animated gif (its ext animationGif, else its
 * picture) plays in the dialog with a progress bar until it is loaded; close and thank dismiss.
 */
public class GiftDynamicEffectDialog extends DialogFragment {
    private static final String KEY_GIFT = "giftInfo";

    private DialogNewGiftDynamicEffectBinding binding;

    public static GiftDynamicEffectDialog newInstance(GiftInfo giftInfo) {
        GiftDynamicEffectDialog dialog = new GiftDynamicEffectDialog();
        Bundle args = new Bundle();
        // Kept as a Serializable argument rather than a field, so it survives re-creation of the
        // fragment.
        args.putSerializable(KEY_GIFT, giftInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogNewGiftDynamicEffectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dismissAllowingStateLoss does not throw when the state has already been saved, unlike
        // dismiss.
        binding.closeBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.thankBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        // Without arguments, for example when built without newInstance, the gift is null and so
        // is the url.
        GiftInfo giftInfo = getArguments() == null ? null : (GiftInfo) getArguments().getSerializable(KEY_GIFT);
        String url = effectUrl(giftInfo);
        // Nothing to load: hide the spinner and leave the image empty.
        if (TextUtils.isEmpty(url)) {
            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // The load can end after the view is destroyed, when binding is already null.
                if (binding != null) binding.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide continue its own failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (binding != null) binding.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on and set the drawable into gifImage.
                return false;
            }
        }).into(binding.gifImage);
    }

    /**
     * Prefers a non-empty ext animationGif, else falls back to commodityUrl, which may itself be
     * empty. Example: an ext whose animationGif is empty gives commodityUrl.
     */
    private static String effectUrl(GiftInfo giftInfo) {
        if (giftInfo == null) return null;
        GiftExtraInfo ext = giftInfo.getExt();
        if (ext != null && !TextUtils.isEmpty(ext.getAnimationGif())) return ext.getAnimationGif();
        return giftInfo.commodityUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view hierarchy; Glide callbacks arriving later see null and skip.
        binding = null;
    }
}
