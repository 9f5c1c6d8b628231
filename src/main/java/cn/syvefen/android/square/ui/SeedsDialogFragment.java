/*
 * A bottom-sheet dialog that lists operations from the base class's operates in a horizontal
 * RecyclerView. Picking one with no reasons submits it at once with an empty ReasonEntry. Picking
 * one that has reasons fills a flow layout of radio buttons instead, and each tap on a reason
 * submits the operation with that reason through submitListener. With autoSelectSingle set and
 * exactly one operation, the list is hidden and that operation is handled straight away. When
 * UserSession reports the activity as blocked, the reason panel is never shown. After the reasons
 * are added, the sheet's peek height is reset to the root view's height on a posted runnable, once
 * layout has run.
 */
package cn.syvefen.android.square.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.UserSession;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.adapter.TypeAdapter;
import cn.syvefen.android.square.bean.ReasonEntry;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.FlowLayout;
import com.syvefen.android.share.R;

import java.util.List;

import app.util2.CollectionUtils2;

public class SeedsDialogFragment extends BaseSeedsDialogFragment {

    private TypeAdapter typeAdapter;
    private RecyclerView recyclerView;
    private FlowLayout flowLayout;
    /**
     * Tracks the last checked reason so only one stays checked; the reason buttons are inflated
     * one by one, not grouped.
     */
    private RadioButton checkedButton;
    private TextView cancelView;
    private View gapView;
    private TextView seedsTipView;
    /**
     * This flag is read only in initViews, so it must be set before the dialog's views are
     * created.
     */
    private boolean autoSelectSingle;

    /**
     * 填充理由流布局
     */
    private void fillReasonFlow(@Nullable Context context, int index, int type) {
        // Shows the gap and the tip text for this type before the reasons are added.
        refreshTipText(true, type);
        List<ReasonEntry> list = operates.get(index).reasons;
        // Buttons are appended without clearing first; both callers empty flowLayout beforehand.
        for (ReasonEntry reason : list) {
            //流布局 item
            View reasonView = LayoutInflater.from(context).inflate(R.layout.item_dialog_flow, flowLayout, false);
            RadioButton rb = reasonView.findViewById(R.id.rb_content);
            // A drawableRight of 0 means no icon, so the button keeps its default drawables.
            if (reason.drawableRight != 0) {
                rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, reason.drawableRight, 0);
            }
            rb.setOnClickListener(v -> onReasonChecked(rb, reason, v));
            rb.setText(reason.content);
            flowLayout.addView(reasonView);
        }
    }

    /**
     * 选中理由
     */
    private void onReasonChecked(RadioButton rb, ReasonEntry reason, View v) {
        //取消之前选中的
        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        rb.setChecked(true);
        checkedButton = rb;

        //直接提交
        if (submitListener != null) {
            // Each tap submits at once; selectedOperate was set by the caller before the reasons
            // were built.
            submitListener.onSubmit(selectedOperate, reason);
        }
    }

    /**
     * 调整弹出框高度（单条数据时）
     */
    private void resizeSheetOnLayout(@NonNull View view) {
        // The dialog is resized only when it is a BottomSheetDialog. The peek height becomes the
        // root view's current height, which is only correct after layout.
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog sheetDialog = (BottomSheetDialog) getDialog();
            setBottomSheetPeekHeight(sheetDialog, view.getHeight());
        }
    }

    /**
     * 调整弹出框高度（点击选项后）
     */
    private void resizeSheetOnPost(@NonNull View view) {
        // This method matches resizeSheetOnLayout and is posted after an option is tapped.
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog sheetDialog = (BottomSheetDialog) getDialog();
            setBottomSheetPeekHeight(sheetDialog, view.getHeight());
        }
    }


    /**
     * 选中事件
     */
    private boolean onItemSelected(View v, Operate operate, View itemView, int position) {
        // Clearing first drops the reasons of a previously selected operation.
        flowLayout.removeAllViews();
        flowLayout.setVisibility(View.GONE);

        // The operation is read from operates by position, not from the operate argument.
        selectedOperate = operates.get(position);
        refreshTipText(false, -1);
        //不需要选择理由
        if (operates.get(position).reasons == null || operates.get(position).reasons.isEmpty()) {
            if (submitListener != null) {
                submitListener.onSubmit(selectedOperate, new ReasonEntry("", ""));
            }
        } else {
            //启号中不弹理由面板
            if (UserSession.isActivityBlocked(getActivity())) {
                // When blocked, the method returns true with the reason panel still hidden and
                // nothing submitted. Every other path returns false.
                return true;
            }
            //初始化理由
            flowLayout.setVisibility(View.VISIBLE);
            fillReasonFlow(itemView.getContext(), position, operates.get(position).type);
            // Posting waits for the new reasons to be laid out, so the measured height includes
            // them.
            v.post(() -> resizeSheetOnPost(v));
        }
        return false;
    }

    /**
     * 取消
     */
    private void onCanceClicked(View v) {
        dismiss();
    }

    /**
     * 刷新提示文字
     */
    private void refreshTipText(boolean show, int type) {
        gapView.setVisibility(show ? View.VISIBLE : View.GONE);
        seedsTipView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Types 2 and 30 show the dislike prompt and type 4 the report prompt. Any other type
        // clears the text.
        if (type == 2 || type == 30) {
            seedsTipView.setText(getString(R.string.dialog_choose_dislike_reason));
        } else if (type == 4) {
            seedsTipView.setText(getString(R.string.dialog_choose_report_reason));
        } else {
            seedsTipView.setText(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seeds_fragment;
    }

    @Override
    protected void initViews(@NonNull View v) {
        super.initViews(v);
        recyclerView = v.findViewById(R.id.rv_type);
        flowLayout = v.findViewById(R.id.fl_seeds);
        cancelView = v.findViewById(R.id.tv_cancel);
        gapView = v.findViewById(R.id.v_gap);
        seedsTipView = v.findViewById(R.id.tv_seeds_tip);

        // The tip and gap start hidden until reasons are shown.
        refreshTipText(false, -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(v.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        typeAdapter = new TypeAdapter(v.getContext());
        // 列表初始化
        recyclerView.setAdapter(typeAdapter);
        // operates may be null here, in which case the adapter keeps no data.
        if (operates != null) {
            typeAdapter.updateDataSet(operates);
        }

        //只有一条数据且设置了自动选中单条时不显示recyclerView
        if (autoSelectSingle && !CollectionUtils2.isEmpty(operates) && operates.size() == 1) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.GONE);

            selectedOperate = operates.get(0);
            refreshTipText(false, -1);
            //不需要选择理由
            if (operates.get(0).reasons == null || operates.get(0).reasons.isEmpty()) {
                if (submitListener != null) {
                    submitListener.onSubmit(selectedOperate, new ReasonEntry("", ""));
                }
            } else {
                //启号中不弹理由面板
                if (UserSession.isActivityBlocked(getActivity())) {
                    return;
                }

                // The list is hidden only when reasons will be shown. The no-reason path submits
                // at once and leaves the list visible.
                recyclerView.setVisibility(View.GONE);
                //初始化理由
                flowLayout.setVisibility(View.VISIBLE);
                fillReasonFlow(v.getContext(), 0, operates.get(0).type);
                // This must come after fillReasonFlow, which makes the gap visible through
                // refreshTipText(true, ...).
                gapView.setVisibility(View.GONE);
                v.post(() -> resizeSheetOnLayout(v));
            }
        } else {
            //rv item 点击事件
            flowLayout.setVisibility(View.GONE);
            // The click listener is attached only on this path, so in the auto-selected single
            // case list taps do nothing.
            typeAdapter.setOnItemClickListener(((item, view, position) -> onItemSelected(v, item, view, position)));
        }

        //取消点击事件
        cancelView.setOnClickListener(this::onCanceClicked);
    }

    public void setAutoSelectSingle(boolean autoSelectSingle) {
        this.autoSelectSingle = autoSelectSingle;
    }

}
