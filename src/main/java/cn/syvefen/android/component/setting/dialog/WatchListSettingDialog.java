/*
 * Bottom sheet that lets the user choose who can open their follow lists: a two-row single-select
 * list. On open it asks the server for the current setting to preselect a row. A click on the
 * other row sends the new value, which gives the adapter the new selection at once. On failure it
 * reverts the selection; on success it posts an event and closes. The adapter field is shared
 * between the fetch callback, the click handler and the error handler. A custom item decoration
 * draws inset dividers between rows.
 */
package cn.syvefen.android.component.setting.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.eventbus.EventBusHelper;

import static app.util2.DensityUtils.dpToPx;
import app.model3.FlagHolder;
import app.setting.FollowShowDialog;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WatchListSettingDialog extends BaseBottomSheetDialogFragment {

    /**
     * Assigned in initViews and read later by the network callbacks.
     */
    private BaseSingleSelectAdapter<SettingOption, EasyViewHolder> adapter;

    private static class SettingOption {
        String title;
        String description;

        SettingOption(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Row order carries meaning: index 0 means the follow lists are open to everyone, index 1
     * means only the user can open them. The fetch and save calls below depend on this order.
     */
    private List<SettingOption> buildItems() {
        ArrayList<SettingOption> items = new ArrayList<>();
        items.add(new SettingOption("所有人", "他人可以看到我的关注数和被关注数，也可以进入我的关注列表和被关注列表"));
        items.add(new SettingOption("仅自己", "他人可以看到我的关注数和被关注数，但不能进入我的关注列表和被关注列表"));
        return items;
    }

    // 触发 dialog 展示
    public static void showWatchListSetting(AppCompatActivity activity) {
        // Only the character 'b' opens this bottom sheet; any other value shows FollowShowDialog
        // instead.
        if (LoginABTestUtils.code452 != 'b') {
            new FollowShowDialog(activity).show();
        } else {
            WatchListSettingDialog dialog = newInstance();
            dialog.show(activity.getSupportFragmentManager(), "");
        }


    }

    public static WatchListSettingDialog newInstance() {
        WatchListSettingDialog dialog = new WatchListSettingDialog();
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_st_dialog_bottom_watching_setting;
    }

    @Override
    protected void initViews(View view) {
        // Without a context, nothing is built and the sheet stays empty.
        if (getContext() == null)
            return;
        RecyclerView recycler = view.findViewById(R.id.recycler);

        // Maps showFollowCount true to row 0 and false to row 1. The callback uses the adapter
        // field, which is assigned a few lines below.
        NoticeApiHelper.fetchPushMsgSetting(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pmsSetting) {
                adapter.setSelectionIndex(pmsSetting.showFollowCount ? 0 : 1);
            }
        });

        recycler.setAdapter(adapter = new BaseSingleSelectAdapter<SettingOption, EasyViewHolder>(getContext(),
                R.layout.c_st_item_watching_setting_item, buildItems()) {

            @Override
            public void bindView(@NonNull EasyViewHolder holder, SettingOption item, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.title, item.title);
                holder.setText(R.id.desc, item.description);

                ImageView check = holder.obtainImageView(R.id.check);
                check.setImageResource(R.drawable.c_st_icon_setup_unselect);
            }

            @Override
            protected void onItemSelected(EasyViewHolder holder, int selectIndex) {
                ImageView check = holder.obtainImageView(R.id.check);
                check.setImageResource(R.drawable.c_st_icon_setup_select);
            }

            @Override
            protected void onSingleItemClick(View view, EasyViewHolder holder, SettingOption item, int position) {
                // Clicking the row that is already selected sends no request.
                if (position == getSelectedIndex())
                    return;
                // Moves the selection before the request is answered, so the UI changes right
                // away.
                super.onSingleItemClick(view, holder, item, position);

                // Row 0 sends true (show), row 1 sends false.
                NoticeApiHelper.setFollowCountShow(position == 0, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // There are only two rows, so the previous choice is always the other
                        // index. Example: switching from 0 to 1 and failing restores 0.
                        ToastUtils.showText("切换失败");
                        // 回退之前的选择
                        adapter.setSelectionIndex(position == 0 ? 1 : 0);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Broadcasts the new visibility flag before closing the sheet.
                        EventBusHelper.post(new FlagHolder(position == 0));
                        WatchListSettingDialog.this.dismiss();
                    }
                });
            }

            @Override
            protected EasyViewHolder onCreateViewHolder(View view) {
                return EasyViewHolder.newInstance(view);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        view.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog(v));
        // Half a dp converted to pixels. It is both the gap reserved under each row and the
        // divider's stroke width.
        int lineHeight = dpToPx(0.5f);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_s_04));
        mPaint.setStrokeWidth(lineHeight);

        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The gap is reserved under every row, the last one included, even though no line
                // is drawn there.
                outRect.set(0, 0, 0, lineHeight);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                drawVertical(c, parent);
            }

            private void drawVertical(Canvas c, RecyclerView parent) {
                // The divider is inset 24dp from each padded edge of the list.
                final int left = parent.getPaddingLeft() + dpToPx(24f);
                final int right = parent.getWidth() - parent.getPaddingRight() - dpToPx(24f);
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Skips the last attached child, so no line is drawn below the bottom visible
                    // row.
                    if (i == childCount - 1)
                        continue;

                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The stroke is centered on y, so offsetting by half its width fills the
                    // reserved gap exactly. Example: with lineHeight 2px and no margin, the line
                    // sits at bottom+1 and covers bottom to bottom+2.
                    final float top = child.getBottom() + params.bottomMargin + lineHeight / 2f;
                    c.drawLine(left, top, right, top, mPaint);
                }
            }
        });
    }

    /**
     * Close handler for the cancel button; the clicked view is not needed.
     */
    private void dismissDialog(View view) {
        dismiss();
    }
}
