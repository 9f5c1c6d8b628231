/*
 * Binds the recommended emoji item: a ConstraintLayout root holding a Lottie animation and a
 * TextView. inflate loads the layout and calls bind, which finds the animation before the text and
 * builds the binding only when both are found. Otherwise bind throws a NullPointerException naming
 * the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemRecommentEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the id emoji_icon, so an error about this view names emoji_icon rather than the
     * field name.
     */
    @NonNull
    public final LottieAnimationView emojiImage;

    /**
     * Found under the id interact_text; a missing-view error names that id.
     */
    @NonNull
    public final TextView tvText;

    private CCtItemRecommentEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView emojiImage, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.emojiImage = emojiImage;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRecommentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRecommentEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching happens through addView, which
        // requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.c_ct_item_recomment_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRecommentEmojiBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set, so the code after it reports
        // that view; only success returns from inside.
        missingId: {
            id = R.id.emoji_icon;
            LottieAnimationView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }

            id = R.id.interact_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after both lookups succeed, so a root of another
            // type fails here with a ClassCastException.
            return new CCtItemRecommentEmojiBinding((ConstraintLayout) rootView, emojiImage, tvText);
        }
        // getResourceName turns the saved int id into "package:id/name" text, for example ending
        // in id/interact_text when the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
