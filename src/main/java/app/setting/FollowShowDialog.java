/*
 * Full-width dialog that reads the current follow-count setting from the server and lets the user
 * switch it between two options, "all" and "me". onCreateView inflates the layout and caches its
 * views, and setUiBeforeShow relies on those views. setUiBeforeShow fetches the setting, marks the
 * matching option and wires the click listeners. Picking the option not already in effect updates
 * the icons, sends the new value, posts a FlagHolder event on success and closes the dialog;
 * picking the current option does nothing.
 */
package app.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.component.setting.R;

import com.sinping.iosdialog.dialog.widget.base.BaseDialog;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.eventbus.EventBusHelper;
import app.model3.FlagHolder;

/**
 * 关注数展示范围设置弹窗
 */
public class FollowShowDialog extends BaseDialog {
    private LayoutInflater inflater;
    /**
     * Holds the setting as fetched. The enable methods compare against it to skip a request when
     * the choice has not changed. It is not updated after a change, because the dialog closes.
     */
    private boolean showFollowCount;
    private TextView cancelText;
    private ImageView followAllImage;
    private ImageView followMeImage;
    private ImageView selectShowAllView;
    private TextView allText;
    private ImageView selectShowMeView;
    private TextView meText;

    public FollowShowDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // 1.0f makes the dialog span the full available width.
        this.widthScale(1.0f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateView() {
        View view = inflater.inflate(R.layout.c_st_dialog_follow_show_set, null);
        selectShowAllView = view.findViewById(R.id.select_show_all);
        selectShowMeView = view.findViewById(R.id.select_show_me);
        followAllImage = view.findViewById(R.id.follow_all_image);
        followMeImage = view.findViewById(R.id.follow_me_image);
        allText = view.findViewById(R.id.all_text);
        meText = view.findViewById(R.id.me_text);
        cancelText = view.findViewById(R.id.cancel);

        return view;
    }

    @Override
    public void setUiBeforeShow() {
        NoticeApiHelper.fetchPushMsgSetting(new SimpleHttpCallback<PMSSetting>() {

            @Override
            public void onNext(PMSSetting pmsSetting) {
                // Only the selected icon is set here; the other icon keeps whatever the layout
                // declares.
                showFollowCount = pmsSetting.showFollowCount;

                if (showFollowCount) {
                    selectShowAllView.setImageResource(R.drawable.c_st_icon_setup_select);
                } else {
                    selectShowMeView.setImageResource(R.drawable.c_st_icon_setup_select);
                }

                // Listeners are attached only after the fetch succeeds, so until then, or if it
                // never succeeds, taps on the options do nothing.
                cancelText.setOnClickListener(v -> {
                    dismiss();
                });

                // The image, select icon and label of an option all lead to the same handler.
                followAllImage.setOnClickListener(v -> {
                    enableShowAll();
                });

                followMeImage.setOnClickListener(v -> {
                    enableShowMe();
                });
                selectShowAllView.setOnClickListener(v -> {
                    enableShowAll();
                });
                allText.setOnClickListener(v -> {
                    enableShowAll();
                });
                selectShowMeView.setOnClickListener(v -> {
                    enableShowMe();
                });
                meText.setOnClickListener(v -> {
                    enableShowMe();
                });
            }

        });
    }

    private void enableShowAll() {
        // Guards on the fetched value: a tap on the option already in effect sends nothing and
        // leaves the dialog open.
        if (!showFollowCount) {
            // The icons switch before the request so the choice shows at once; if the request
            // fails, the dialog closes without reverting them.
            selectShowAllView.setImageResource(R.drawable.c_st_icon_setup_select);
            selectShowMeView.setImageResource(R.drawable.c_st_icon_setup_unselect);
            NoticeApiHelper.setFollowCountShow(true, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String message) {
                    dismiss();
                }

                @Override
                public void onNext(Object data) {
                    // Tells subscribers elsewhere the new value, and is posted only when the
                    // request succeeds.
                    EventBusHelper.post(new FlagHolder(true));
                    dismiss();
                }
            });
        }
    }

    private void enableShowMe() {
        // Mirror of enableShowAll for the other option: it sends false and posts FlagHolder(false)
        // on success.
        if (showFollowCount) {
            selectShowAllView.setImageResource(R.drawable.c_st_icon_setup_unselect);
            selectShowMeView.setImageResource(R.drawable.c_st_icon_setup_select);
            NoticeApiHelper.setFollowCountShow(false, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String message) {
                    dismiss();
                }

                @Override
                public void onNext(Object data) {
                    EventBusHelper.post(new FlagHolder(false));
                    dismiss();
                }
            });
        }
    }
}
