/*
 * Shows a bottom-sheet menu offering voice chat, video chat and cancel, and forwards each tap to
 * any registered action listeners. Whether video is available comes from the fragment arguments
 * when the views are built; when it is not, the video row's icon and label are restyled, but the
 * video button stays clickable. The listeners learn of that choice through the flag passed with
 * each video click.
 */
package cn.syvefen.android.component.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;

import java.util.List;

public class CommunicateMenuDialog extends BaseBottomSheetDialogFragment {
    /**
     * Read from the "canVideo" argument; with no arguments it stays false, so the video row is
     * restyled and every video click reports false.
     */
    private boolean canVideo;
    /**
     * Holds the click receivers; while it is null, every button tap does nothing.
     */
    private List<CommunicateDialogActionListener> listeners;

    @Override
    protected int getLayoutId() {
        return R.layout.c_ct_dialog_communicate_menu;
    }

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null){
            canVideo = getArguments().getBoolean("canVideo");
        }
        // The icon and label are only swapped for the unavailable case; the layout's own styling
        // is kept when video is allowed.
        if (!canVideo){
            View iconRight = rootView.findViewById(R.id.img_flag);
            iconRight.setBackgroundResource(R.drawable.c_ct_icon_video_chat_enable);
            if (getContext() != null) {
                TextView name = rootView.findViewById(R.id.tv_name);
                name.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ct_color_s_20));
            }
        }

        rootView.findViewById(R.id.btn_voice_chat).setOnClickListener(v -> {
            if (listeners != null){
                for (CommunicateDialogActionListener listener :
                        listeners) {
                    listener.onVoiceButtonClick(this);
                }
            }
        });
        rootView.findViewById(R.id.btn_video_chat).setOnClickListener(v -> {
            if (listeners != null){
                for (CommunicateDialogActionListener listener :
                        listeners) {
                    // The flag is passed on rather than checked here, so each listener decides
                    // what a tap on an unavailable video option does.
                    listener.onVideoButtonClick(this, canVideo);
                }
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v->{
            if (listeners != null) {
                for (CommunicateDialogActionListener listener : listeners) {
                    listener.onCancel(this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listeners once the fragment is destroyed, so later clicks cannot reach them.
        listeners = null;
    }

    public interface CommunicateDialogActionListener {
        void onVoiceButtonClick(CommunicateMenuDialog dialog);
        void onVideoButtonClick(CommunicateMenuDialog dialog, boolean canVideo);
        void onCancel(DialogFragment dialog);
    }
}
