/*
 * Wraps the p2v_default_widget tree, a FrameLayout root with a RenderSeek and a TextureView, as a
 * typed holder. inflate creates the tree and passes it to bind. bind checks the render_seek and
 * tv_view ids and throws naming the first one that is missing. rootFrame is the root itself, so it
 * and getRoot refer to the same FrameLayout.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.RenderSeek;

public final class P2vDefaultWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RenderSeek renderSeekView;

  @NonNull
  public final TextureView textureView;

  private P2vDefaultWidgetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull RenderSeek renderSeekView, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.renderSeekView = renderSeekView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2vDefaultWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2vDefaultWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p2v_default_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2vDefaultWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of the wrong type therefore fails with a
      // ClassCastException even when both children exist.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.render_seek;
      RenderSeek renderSeekView = ViewBindings.findChildViewById(rootView, id);
      if (renderSeekView == null) {
        break missingId;
      }

      id = R.id.tv_view;
      // The TextureView is bound from the tv_view id. A view of another class under that id passes
      // the null check and fails with a ClassCastException at this assignment.
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new P2vDefaultWidgetBinding((FrameLayout) rootView, rootFrame, renderSeekView,
          textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
