/*
 * Exposes the single text view of the c_ct_alert_voice layout together with its RelativeLayout
 * root. inflate loads the layout and delegates to bind, which looks up tv_alert_content and throws
 * if it is absent. The root is cast only after that lookup succeeds.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Use the static factory methods to create new instances:
 * {@link CCtAlertVoiceBinding#inflate(LayoutInflater)} or
 * {@link CCtAlertVoiceBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAlertVoiceBinding#bind(View)}.
 */
public final class CCtAlertVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertContentText;

  private CCtAlertVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertContentText) {
    this.rootView = rootView;
    this.alertContentText = alertContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAlertVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAlertVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_alert_voice, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAlertVoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds only one lookup, so a break can only mean tv_alert_content is
    // missing, and the message names that id.
    missingId: {
      id = R.id.tv_alert_content;
      TextView alertContentText = ViewBindings.findChildViewById(rootView, id);
      if (alertContentText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the child check
      // has passed.
      return new CCtAlertVoiceBinding((RelativeLayout) rootView, alertContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
