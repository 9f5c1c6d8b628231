/*
 * Maps a numeric chat message type to the preview label shown for it. Most labels come from string
 * resources through the IM library's context. Any type not listed here falls through the switch,
 * and the caller's own previewText is returned unchanged.
 */
package app.chat.message;

import app.config.ConfigCenter;
import app.context.AppHolder;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.IMManager;

public class MessagePreviewText {
    public static String getPreviewText(int chatType, String previewText) {
        switch (chatType)
        {
            case 2:// 图片
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_pic_im_only);
                break;
            case 4:// 语音
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_voice_im_only);
                break;
            case 6:// 音乐
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.music_im_only);
                break;
            case 7:
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_position_im_only);
                break;
            case 8:
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.expression_im_only);
                break;
            case 9:// 猜拳
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_caiquan_im_only);
                break;
            case 10:// 骰子
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_shaizi_im_only);
                break;
            case 11:// 分享
            // Types 11, 14 and 16 all share the same share label.
            case 14:
            case 16:
                previewText = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                break;
            case 13:
                // This label and the link label below are fixed literals, not resources, so they
                // stay the same whatever the app's string resources hold.
                previewText = "[快来加入超好玩的轰趴派对]";
                break;
            case 18://链接
                previewText="[链接]";
                break;
            case 20://视频派对分享
                // The format gets one argument: ConfigCenter's value for "video_party_name", with
                // "视频派对" passed as the second argument. This case uses AppHolder's context instead
                // of IMManager's.
                previewText = String.format(AppHolder.getContext().getString(R.string.c_ct_share_video_party_im_only),ConfigCenter.INSTANCE.getString("video_party_name","视频派对"));
                break;
        }
        return previewText;
    }
}
