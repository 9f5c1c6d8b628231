/*
 * Binds the c_ms_new_music_category_item layout by finding nineteen required views under a
 * LinearLayout root and keeping each in a public final field. inflate creates the tree, optionally
 * adds it to a parent, and delegates to bind. bind does all lookups in one fixed sequence and
 * stops at the first view it cannot find. That id is then turned into a resource name and thrown,
 * so a successful binding always has every field set. Callers configure the views themselves;
 * nothing here sets text, listeners or adapters.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class CMsNewMusicCategoryItemBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to LinearLayout; returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View musicBeforeGap;

  @NonNull
  public final ImageView musicCategoryBack;

  @NonNull
  public final TextView musicCategoryTitle;

  @NonNull
  public final LinearLayout musicCategoryTitleLayout;

  @NonNull
  public final TextView musicChangeCategoryTxt;

  @NonNull
  public final TextView musicCurrentCategory;

  @NonNull
  public final View musicEndGap;

  @NonNull
  public final TextView musicFocus;

  @NonNull
  public final ImageView musicItemChange;

  @NonNull
  public final TextView musicItemChangeTxt;

  @NonNull
  public final TextView musicItemTitle;

  /**
   * Held like every other view: the binding only finds it. Adapter and layout manager setup is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView musicListRv;

  @NonNull
  public final ImageView musicOnlyBack;

  @NonNull
  public final ConstraintLayout musicOnlyLayout;

  @NonNull
  public final LinearLayout musicRandomLikeTitleLayout;

  @NonNull
  public final RelativeLayout musicSelectCategoryLayout;

  @NonNull
  public final ImageView musicSimilarBack;

  @NonNull
  public final RingAvatarView musicUserAvatar;

  @NonNull
  public final TextView musicUserName;

  /**
   * Only bind reaches this constructor, and it passes views in the same order it looked them up.
   * Adding a view to the layout means adding a parameter, a field, an assignment and a lookup
   * together.
   */
  private CMsNewMusicCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull View musicBeforeGap, @NonNull ImageView musicCategoryBack,
      @NonNull TextView musicCategoryTitle, @NonNull LinearLayout musicCategoryTitleLayout,
      @NonNull TextView musicChangeCategoryTxt, @NonNull TextView musicCurrentCategory,
      @NonNull View musicEndGap, @NonNull TextView musicFocus, @NonNull ImageView musicItemChange,
      @NonNull TextView musicItemChangeTxt, @NonNull TextView musicItemTitle,
      @NonNull RecyclerView musicListRv, @NonNull ImageView musicOnlyBack,
      @NonNull ConstraintLayout musicOnlyLayout,
      @NonNull LinearLayout musicRandomLikeTitleLayout,
      @NonNull RelativeLayout musicSelectCategoryLayout, @NonNull ImageView musicSimilarBack,
      @NonNull RingAvatarView musicUserAvatar, @NonNull TextView musicUserName) {
    this.rootView = rootView;
    this.musicBeforeGap = musicBeforeGap;
    this.musicCategoryBack = musicCategoryBack;
    this.musicCategoryTitle = musicCategoryTitle;
    this.musicCategoryTitleLayout = musicCategoryTitleLayout;
    this.musicChangeCategoryTxt = musicChangeCategoryTxt;
    this.musicCurrentCategory = musicCurrentCategory;
    this.musicEndGap = musicEndGap;
    this.musicFocus = musicFocus;
    this.musicItemChange = musicItemChange;
    this.musicItemChangeTxt = musicItemChangeTxt;
    this.musicItemTitle = musicItemTitle;
    this.musicListRv = musicListRv;
    this.musicOnlyBack = musicOnlyBack;
    this.musicOnlyLayout = musicOnlyLayout;
    this.musicRandomLikeTitleLayout = musicRandomLikeTitleLayout;
    this.musicSelectCategoryLayout = musicSelectCategoryLayout;
    this.musicSimilarBack = musicSimilarBack;
    this.musicUserAvatar = musicUserAvatar;
    this.musicUserName = musicUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMsNewMusicCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the root therefore starts without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMsNewMusicCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent is given only for layout
    // params, and the optional attach is done by hand so bind always receives the new root itself.
    View root = inflater.inflate(R.layout.c_ms_new_music_category_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, despite the @Nullable marking.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as its root is a LinearLayout and contains
   * every id below; the first missing one aborts with an exception.
   */
  @NonNull
  public static CMsNewMusicCategoryItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root, so every id here must sit
      // on a child view.
      id = R.id.music_before_gap;
      View musicBeforeGap = ViewBindings.findChildViewById(rootView, id);
      if (musicBeforeGap == null) {
        break missingId;
      }

      id = R.id.music_category_back;
      ImageView musicCategoryBack = ViewBindings.findChildViewById(rootView, id);
      if (musicCategoryBack == null) {
        break missingId;
      }

      id = R.id.music_category_title;
      TextView musicCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicCategoryTitle == null) {
        break missingId;
      }

      id = R.id.music_category_title_layout;
      // findChildViewById is generic and the assignment's type decides the cast. If this id exists
      // but is not a LinearLayout, a ClassCastException is thrown instead of the missing-view
      // message.
      LinearLayout musicCategoryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicCategoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.music_change_category_txt;
      TextView musicChangeCategoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (musicChangeCategoryTxt == null) {
        break missingId;
      }

      id = R.id.music_current_category;
      TextView musicCurrentCategory = ViewBindings.findChildViewById(rootView, id);
      if (musicCurrentCategory == null) {
        break missingId;
      }

      id = R.id.music_end_gap;
      View musicEndGap = ViewBindings.findChildViewById(rootView, id);
      if (musicEndGap == null) {
        break missingId;
      }

      id = R.id.music_focus;
      TextView musicFocus = ViewBindings.findChildViewById(rootView, id);
      if (musicFocus == null) {
        break missingId;
      }

      id = R.id.music_item_change;
      ImageView musicItemChange = ViewBindings.findChildViewById(rootView, id);
      if (musicItemChange == null) {
        break missingId;
      }

      id = R.id.music_item_change_txt;
      TextView musicItemChangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (musicItemChangeTxt == null) {
        break missingId;
      }

      id = R.id.music_item_title;
      TextView musicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicItemTitle == null) {
        break missingId;
      }

      id = R.id.music_list_rv;
      RecyclerView musicListRv = ViewBindings.findChildViewById(rootView, id);
      if (musicListRv == null) {
        break missingId;
      }

      id = R.id.music_only_back;
      ImageView musicOnlyBack = ViewBindings.findChildViewById(rootView, id);
      if (musicOnlyBack == null) {
        break missingId;
      }

      id = R.id.music_only_layout;
      // Same typed-cast rule as the other lookups: the view under this id must be a
      // ConstraintLayout or a subclass of it.
      ConstraintLayout musicOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicOnlyLayout == null) {
        break missingId;
      }

      id = R.id.music_random_like_title_layout;
      LinearLayout musicRandomLikeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicRandomLikeTitleLayout == null) {
        break missingId;
      }

      id = R.id.music_select_category_layout;
      RelativeLayout musicSelectCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicSelectCategoryLayout == null) {
        break missingId;
      }

      id = R.id.music_similar_back;
      ImageView musicSimilarBack = ViewBindings.findChildViewById(rootView, id);
      if (musicSimilarBack == null) {
        break missingId;
      }

      id = R.id.music_user_avatar;
      RingAvatarView musicUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (musicUserAvatar == null) {
        break missingId;
      }

      id = R.id.music_user_name;
      TextView musicUserName = ViewBindings.findChildViewById(rootView, id);
      if (musicUserName == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; only the root cast can still fail, with a
      // ClassCastException for a non-LinearLayout root.
      return new CMsNewMusicCategoryItemBinding((LinearLayout) rootView, musicBeforeGap,
          musicCategoryBack, musicCategoryTitle, musicCategoryTitleLayout, musicChangeCategoryTxt,
          musicCurrentCategory, musicEndGap, musicFocus, musicItemChange, musicItemChangeTxt,
          musicItemTitle, musicListRv, musicOnlyBack, musicOnlyLayout, musicRandomLikeTitleLayout,
          musicSelectCategoryLayout, musicSimilarBack, musicUserAvatar, musicUserName);
    }
    // id still holds the failing lookup. For instance, if only music_user_avatar is absent, the
    // eighteen earlier checks pass and the message names music_user_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
