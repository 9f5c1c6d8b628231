/*
 * Gives typed access to the dialog_soul_house_im_env layout, a ConstraintLayout holding buttons,
 * two EditText fields and text views. inflate produces the tree and hands its root to bind. bind
 * resolves every child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so only a complete layout yields a binding.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class DialogSoulHouseImEnvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGray;

  @NonNull
  public final Button btnPro;

  /**
   * Declared as TextView although its siblings are Buttons. Since Button extends TextView, a
   * Button or any other TextView subclass under this id binds here.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final Button btnTest;

  /**
   * Bound from the id etIP, whose capitalisation differs from this field's name.
   */
  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final TextView tvTip;

  private DialogSoulHouseImEnvBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGray,
      @NonNull Button btnPro, @NonNull TextView btnSure, @NonNull Button btnTest,
      @NonNull EditText etIp, @NonNull EditText etPort, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnGray = btnGray;
    this.btnPro = btnPro;
    this.btnSure = btnSure;
    this.btnTest = btnTest;
    this.etIp = etIp;
    this.etPort = etPort;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoulHouseImEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoulHouseImEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root. The parent
    // still supplies layout params, and addView attaches only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_soul_house_im_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoulHouseImEnvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGray;
      Button btnGray = ViewBindings.findChildViewById(rootView, id);
      if (btnGray == null) {
        break missingId;
      }

      id = R.id.btnPro;
      Button btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btnSure;
      // The assignment casts to TextView, so a view under btnSure that is not a TextView throws
      // ClassCastException instead of taking the missing-id path.
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.etIP;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new DialogSoulHouseImEnvBinding((ConstraintLayout) rootView, btnGray, btnPro, btnSure,
          btnTest, etIp, etPort, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
