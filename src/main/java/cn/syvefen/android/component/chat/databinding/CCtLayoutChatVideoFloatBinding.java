/*
 * Binds the c_ct_layout_chat_video_float layout, a FrameLayout root with ten required descendants
 * of mixed types, including a VideoRelativeLayout and two LottieAnimationView instances. The
 * one-argument inflate passes no parent. The three-argument inflate creates the tree detached,
 * optionally adds it to the parent, and hands it to bind. bind resolves the ten IDs in the order
 * the fields are listed and returns the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.VideoRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtLayoutChatVideoFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout audioLayout;

    @NonNull
    public final ImageView imgBgFloat;

    /**
     * lotPoint and lottie are found under the distinct IDs lot_point and lottie, so they are two
     * independent animation views.
     */
    @NonNull
    public final LottieAnimationView lotPoint;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final ImageView statusIv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final RelativeLayout videoConnecting;

    /**
     * videoContainer is the only field typed to a platform class, VideoRelativeLayout; the view
     * under video_container must be that class.
     */
    @NonNull
    public final VideoRelativeLayout videoContainer;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final TextView waitConnect;

    private CCtLayoutChatVideoFloatBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout audioLayout, @NonNull ImageView imgBgFloat,
            @NonNull LottieAnimationView lotPoint, @NonNull LottieAnimationView lottie,
            @NonNull ImageView statusIv, @NonNull TextView statusTv,
            @NonNull RelativeLayout videoConnecting, @NonNull VideoRelativeLayout videoContainer,
            @NonNull FrameLayout videoLayout, @NonNull TextView waitConnect) {
        this.rootView = rootView;
        this.audioLayout = audioLayout;
        this.imgBgFloat = imgBgFloat;
        this.lotPoint = lotPoint;
        this.lottie = lottie;
        this.statusIv = statusIv;
        this.statusTv = statusTv;
        this.videoConnecting = videoConnecting;
        this.videoContainer = videoContainer;
        this.videoLayout = videoLayout;
        this.waitConnect = waitConnect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatVideoFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view the layout's own root for bind; the parent
        // only supplies layout params, and attaching it afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_chat_video_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatVideoFloatBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.audio_layout;
            RelativeLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioLayout == null) {
                break missingId;
            }

            id = R.id.img_bg_float;
            ImageView imgBgFloat = ViewBindings.findChildViewById(rootView, id);
            if (imgBgFloat == null) {
                break missingId;
            }

            id = R.id.lot_point;
            LottieAnimationView lotPoint = ViewBindings.findChildViewById(rootView, id);
            if (lotPoint == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            // statusIv and statusTv use camelCase IDs, unlike the snake_case IDs around them, so
            // the field names here match the IDs as written.
            id = R.id.statusIv;
            ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
            if (statusIv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.video_connecting;
            RelativeLayout videoConnecting = ViewBindings.findChildViewById(rootView, id);
            if (videoConnecting == null) {
                break missingId;
            }

            id = R.id.video_container;
            VideoRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.wait_connect;
            TextView waitConnect = ViewBindings.findChildViewById(rootView, id);
            if (waitConnect == null) {
                break missingId;
            }

            // Construction happens only after all ten views are non-null, so every public field is
            // set for the holder's lifetime; the root cast requires a FrameLayout top element.
            return new CCtLayoutChatVideoFloatBinding((FrameLayout) rootView, audioLayout,
                    imgBgFloat, lotPoint, lottie, statusIv, statusTv, videoConnecting,
                    videoContainer, videoLayout, waitConnect);
        }
        // getResourceName turns the int ID into its full package:type/entry name for the message;
        // for example, a missing wait_connect gives text ending in id/wait_connect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
