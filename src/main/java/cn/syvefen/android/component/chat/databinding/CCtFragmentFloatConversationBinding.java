/*
 * Holds typed references to the views of the floating conversation layout, so callers do not
 * repeat id lookups. Both inflate overloads inflate the layout without letting the inflater attach
 * it, add it to the parent themselves when asked, then hand the new root to bind. bind resolves
 * eight child ids in a fixed order, stops at the first one that is absent, and throws with that
 * id's resource name. Only when every lookup succeeds does it build the instance. The root
 * LinearLayout is stored twice: as the private root that getRoot returns and as the public
 * rootView field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.floatconversation.FloatChatMediaMenu;
import cn.syvefen.android.view.SwitchRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * {@link ViewBinding} that wraps R.layout.c_ct_fragment_float_conversation.
 */
public final class CCtFragmentFloatConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatChatMediaMenu chatMediaMenu;

  @NonNull
  public final ImageView imvSwitchFull;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchRecyclerView listConversation;

  /**
   * Not a child found by id: bind passes the root itself for both this field and the private root,
   * so this is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshConversation;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvSignatureName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is why each field
   * can be marked NonNull.
   */
  private CCtFragmentFloatConversationBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatChatMediaMenu chatMediaMenu,
      @NonNull ImageView imvSwitchFull, @NonNull ImageView ivClose,
      @NonNull SwitchRecyclerView listConversation, @NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshConversation, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvSignatureName) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.chatMediaMenu = chatMediaMenu;
    this.imvSwitchFull = imvSwitchFull;
    this.ivClose = ivClose;
    this.listConversation = listConversation;
    this.rootView = rootView;
    this.refreshConversation = refreshConversation;
    this.topBar = topBar;
    this.tvSignatureName = tvSignatureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CCtFragmentFloatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view tree is built with no parent and left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentFloatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build matching layout params for
    // the root; attaching is done by the addView below, never by the inflater.
    View root = inflater.inflate(R.layout.c_ct_fragment_float_conversation, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentFloatConversationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the error message below reports.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // For example, if appBarLayout is found but chat_media_menu is not, the break leaves id
      // equal to R.id.chat_media_menu and the exception names that view.
      id = R.id.chat_media_menu;
      FloatChatMediaMenu chatMediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaMenu == null) {
        break missingId;
      }

      id = R.id.imv_switch_full;
      ImageView imvSwitchFull = ViewBindings.findChildViewById(rootView, id);
      if (imvSwitchFull == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_conversation;
      SwitchRecyclerView listConversation = ViewBindings.findChildViewById(rootView, id);
      if (listConversation == null) {
        break missingId;
      }

      // The cast comes only after the first five lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than at the start of bind.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.refresh_conversation;
      SwipeRefreshLayout refreshConversation = ViewBindings.findChildViewById(rootView, id);
      if (refreshConversation == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_signature_name;
      TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new CCtFragmentFloatConversationBinding((LinearLayout) rootView, appBarLayout,
          chatMediaMenu, imvSwitchFull, ivClose, listConversation, rootView_, refreshConversation,
          topBar, tvSignatureName);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
