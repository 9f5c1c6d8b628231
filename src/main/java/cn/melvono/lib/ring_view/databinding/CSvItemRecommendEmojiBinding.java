/*
 * View binding for a layout made of one TextView: the root doubles as emojiText, so binding needs
 * no ID lookup.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

public final class CSvItemRecommendEmojiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emojiText;

  private CSvItemRecommendEmojiBinding(@NonNull TextView rootView, @NonNull TextView emojiText) {
    this.rootView = rootView;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CSvItemRecommendEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSvItemRecommendEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_sv_item_recommend_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSvItemRecommendEmojiBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException named rootView; a root that is not a TextView throws
    // ClassCastException at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView emojiText = (TextView) rootView;

    // Both fields get the same view object.
    return new CSvItemRecommendEmojiBinding((TextView) rootView, emojiText);
  }
}
