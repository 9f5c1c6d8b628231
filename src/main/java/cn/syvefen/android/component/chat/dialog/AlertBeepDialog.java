/*
 * Shows a full-width dialog that lists the default concern alerts, with every alert whose name
 * equals beepName marked selected. onCreateView inflates the layout, builds and marks the list,
 * and creates the adapter, whose item clicks are forwarded to the listener given through
 * setOnItemClickListener. It then binds the views. Tapping the music row only dismisses the
 * dialog.
 */
package cn.syvefen.android.component.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.AlertBeepAdapter;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;

import com.sinping.iosdialog.dialog.widget.base.BaseDialog;

import java.util.List;

public class AlertBeepDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private RelativeLayout musicLayout;
    private List<ConcernAlert> alerts;
    private AlertBeepAdapter adapter;
    private LayoutInflater inflater;
    private String beepName;
    private OnItemClickListener listener;

    public AlertBeepDialog(@NonNull Context context, String beepName) {
        super(context);
        this.beepName = beepName;
        // init only sets the width scale and the inflater, and building the views waits until
        // onCreateView.
        this.init(context);
    }

    private void init(@NonNull Context context) {
        widthScale(1f);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateView() {
        View view = inflater.inflate(R.layout.c_ct_dialog_alert_beep, null);

        // The list must be built before the adapter is created, because the adapter is handed this
        // alerts reference.
        markSelectedAlert();
        adapter = new AlertBeepAdapter(alerts, (view12, alert) -> dispatchItemClick(view12, alert));

        bindViews(view);
        return view;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void setUiBeforeShow() {

    }

    /**
     * Rebuilds the list from the defaults on each call, so a selection made earlier is discarded.
     * A null beepName marks nothing, because equals(null) is false.
     */
    private void markSelectedAlert() {
        // 构建数据
        alerts = ConcernAlertUtils.createDefaultAlerts();

        for (ConcernAlert alert : alerts) {
            if (alert.getAlertName().equals(beepName))
                alert.setSelected(true);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ConcernAlert alert);
    }

    private void onMusicClick(View view) {
        dismiss();
    }

    /**
     * The listener must be set through setOnItemClickListener before the user taps an item.
     */
    private void dispatchItemClick(View view, ConcernAlert alert) {
        listener.onItemClick(view, alert);
    }

    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_style);
        musicLayout = view.findViewById(R.id.rl_music);

        // Vertical, non-reversed list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        musicLayout.setOnClickListener(view1 -> onMusicClick(view1));

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
