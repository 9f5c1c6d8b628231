/*
 * Binds a layout whose ConstraintLayout root holds a single required avatar view. inflate creates
 * an unattached root, optionally adds it to parent, and passes it to bind. bind looks up the
 * avatar by id and throws a NullPointerException naming the id if it is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

public final class CUsrItemHeadRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RingAvatarView avatar;

  private CUsrItemHeadRecommendBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RingAvatarView avatar) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CUsrItemHeadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrItemHeadRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A new root is created on every call; with attachToParent true the parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.c_usr_item_head_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrItemHeadRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root is cast only after the avatar lookup succeeded, so a missing avatar is reported
      // before a wrong root type would be.
      return new CUsrItemHeadRecommendBinding((ConstraintLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
