/*
 * Inflates the c_ct_act_remark layout and binds its three required descendants, an EditText, a
 * TextView and a CommonNavigateBar, to public fields under a LinearLayout root. Inflation always
 * passes through bind, which looks the children up in a fixed order and either returns a fully
 * populated holder or throws. The holder keeps no state beyond these view references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

public final class CCtActRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarkContent;

  @NonNull
  public final TextView textRemainCount;

  @NonNull
  public final CommonNavigateBar titleBar;

  private CCtActRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText remarkContent,
      @NonNull TextView textRemainCount, @NonNull CommonNavigateBar titleBar) {
    this.rootView = rootView;
    this.remarkContent = remarkContent;
    this.textRemainCount = textRemainCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching happens in the next step if
    // requested, so bind always receives the inflated layout root.
    View root = inflater.inflate(R.layout.c_ct_act_remark, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActRemarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if remark_content is found but
      // text_remain_count is not, id still holds R.id.text_remain_count at the break, and only
      // that name is reported even if title_bar is also absent.
      id = R.id.remark_content;
      EditText remarkContent = ViewBindings.findChildViewById(rootView, id);
      if (remarkContent == null) {
        break missingId;
      }

      id = R.id.text_remain_count;
      TextView textRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (textRemainCount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new CCtActRemarkBinding((LinearLayout) rootView, remarkContent, textRemainCount,
          titleBar);
    }
    // getResourceName gives the package-qualified name, of the form package:id/entry, for
    // whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
