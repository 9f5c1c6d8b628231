/*
 * Binds the layout R.layout.c_ct_layout_music_url_recognize: inflate builds its view tree and
 * hands the root to bind, which finds five required child views by id and stores them with the
 * LinearLayout root in final fields. Callers then read the public fields and getRoot instead of
 * searching the tree themselves. A binding is created only once every child has been found, so
 * each field is non-null for the binding's whole life.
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

public final class CCtLayoutMusicUrlRecognizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final TextView musicDesc;

  @NonNull
  public final TextView musicName;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private CCtLayoutMusicUrlRecognizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconClose,
      @NonNull ImageView musicIcon, @NonNull TextView musicDesc, @NonNull TextView musicName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconClose = iconClose;
    this.musicIcon = musicIcon;
    this.musicDesc = musicDesc;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutMusicUrlRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutMusicUrlRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is done by hand
    // below so that bind always receives the inflated root. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.c_ct_layout_music_url_recognize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutMusicUrlRecognizeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id still set to that view's
    // id. A complete set of views returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.tv_music_desc;
      TextView musicDesc = ViewBindings.findChildViewById(rootView, id);
      if (musicDesc == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CCtLayoutMusicUrlRecognizeBinding((LinearLayout) rootView, contentLayout,
          iconClose, musicIcon, musicDesc, musicName);
    }
    // Turns the int id into its full resource name, for example one ending in id/music_icon when
    // the third lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
