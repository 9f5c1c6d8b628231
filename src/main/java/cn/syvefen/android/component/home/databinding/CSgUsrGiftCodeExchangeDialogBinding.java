/*
 * Binds the gift-code exchange dialog layout: inflate builds
 * R.layout.c_sg_usr_gift_code_exchange_dialog, and bind looks up ivClose, etInput, ivInputClear,
 * tvSubmit and tvContact in that order under the root. The holder is built only when all five
 * exist, so its fields are never null; otherwise bind throws a NullPointerException naming the
 * first missing id. etInput is taken as an EditText, so that id must belong to an EditText or a
 * subclass.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.component.home.R;

/** Binds the gift-code exchange dialog: the code input with its clear button, submit, close and the contact link. */
public final class CSgUsrGiftCodeExchangeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivInputClear;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvContact;

  private CSgUsrGiftCodeExchangeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull EditText etInput, @NonNull ImageView ivInputClear, @NonNull TextView tvSubmit, @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.etInput = etInput;
    this.ivInputClear = ivInputClear;
    this.tvSubmit = tvSubmit;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSgUsrGiftCodeExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSgUsrGiftCodeExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; when asked, addView below attaches the root, and bind then reads that
    // same root.
    View root = inflater.inflate(R.layout.c_sg_usr_gift_code_exchange_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSgUsrGiftCodeExchangeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break exits with the id of the view just found
    // missing and skips the later lookups.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivInputClear;
      ImageView ivInputClear = ViewBindings.findChildViewById(rootView, id);
      if (ivInputClear == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new CSgUsrGiftCodeExchangeDialogBinding((FrameLayout) rootView, ivClose, etInput, ivInputClear, tvSubmit, tvContact);
    }
    // getResourceName gives the id's full resource name, so when only tvSubmit is absent the
    // message ends in a name ending with id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
