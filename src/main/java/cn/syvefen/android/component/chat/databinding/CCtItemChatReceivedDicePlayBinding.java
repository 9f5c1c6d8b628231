/*
 * Binds the c_ct_item_chat_received_dice_play layout, which has a LinearLayout root with one icon
 * and two text views. inflate builds the tree and hands its root to bind. bind finds the three
 * children by ID and stops at the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReceivedDicePlayBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; unlike the other layouts, it has no separate layout
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playStateIcon;

  @NonNull
  public final TextView dramaIntroduceText;

  @NonNull
  public final TextView nameText;

  private CCtItemChatReceivedDicePlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playStateIcon, @NonNull TextView dramaIntroduceText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.playStateIcon = playStateIcon;
    this.dramaIntroduceText = dramaIntroduceText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedDicePlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedDicePlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout parameters; the view is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_dice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedDicePlayBinding bind(@NonNull View rootView) {
    int id;
    // No cast happens before the lookups here, so a root of the wrong type is found only at the
    // constructor call. This happens after all three children have been searched.
    missingId: {
      id = R.id.iv_play_state;
      ImageView playStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (playStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_drama_introduce;
      TextView dramaIntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (dramaIntroduceText == null) {
        break missingId;
      }

      // If iv_play_state and tv_drama_introduce are found but tv_name is not, id keeps
      // R.id.tv_name, and that name appears in the exception.
      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new CCtItemChatReceivedDicePlayBinding((LinearLayout) rootView, playStateIcon,
          dramaIntroduceText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
