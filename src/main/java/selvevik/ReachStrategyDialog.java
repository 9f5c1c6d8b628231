/*
 * A full-width dialog that shows a SceneResult: title, content, a head image loaded with Glide, an
 * optional close button and one button per usable ButtonVO. setSceneResult must be called before
 * showing, because setUiBeforeShow reads it and does nothing when it is null. Showing records an
 * exposure event. A button click navigates to that button's jump URL, records a click event and
 * dismisses the dialog. The close button reports through traceLog and dismisses. The trace methods
 * call traceLog directly, so the caller must assign it before the dialog can be shown or clicked.
 */
package selvevik;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.middle.scene.ButtonVO;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.widget.base.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.DisplayUtils;

public class ReachStrategyDialog extends BaseDialog {
    private LayoutInflater inflater;
    private TextView titleView;
    private ImageView headImage;
    private LinearLayout buttonContainer;
    private TextView contentView;
    private SceneResult sceneResult;
    private ImageView closeButton;
    /**
     * Assigned by the caller; it is used on exposure, on a button click and on close.
     */
    public BaseGlobalWindowTask.ITraceLog traceLog;

    public ReachStrategyDialog(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context) {
        // A scale of 1 makes the dialog span the full width.
        widthScale(1f);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 按钮点击事件
     */
    private void onButtonClick(ButtonVO buttonVO, View button) {
        // Navigation uses the dialog's own context. The click is then traced with the current
        // sceneResult before dismiss.
        SoulRouter.instance().build(buttonVO.getJumpUrl())
                .navigate(getContext());
        traceSuccessClick(sceneResult);
        dismiss();
    }

    /**
     * 关闭弹框事件
     */
    private void onCloseClick(View button) {
        // The close click goes only to traceLog; no analytics event is sent here.
        traceLog.traceCloseClick();
        dismiss();
    }

    public void setSceneResult(SceneResult sceneResult) {
        this.sceneResult = sceneResult;
    }

    /**
     * 触达位置点击
     */
    public void traceSuccessClick(SceneResult sceneResult) {
        // The same two keys identify the position and strategy in both the click and the exposure
        // events.
        Map<String, Object> map = new HashMap<>();
        map.put("positionDetailCode", sceneResult.getPositionDetailCode());
        map.put("reach_strategy_id", sceneResult.getId());
        // Click events use the clk category; exposure events use exp.
        RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Strategy_Position_Click", map);
        traceLog.traceSuccessClick();
    }


    public void traceExpose(SceneResult sceneResult) {
        Map<String, Object> map = new HashMap<>();
        map.put("positionDetailCode", sceneResult.getPositionDetailCode());
        map.put("reach_strategy_id", sceneResult.getId());
        RingAnalyticsV2.getInstance().onEvent("exp", "Reach_Strategy_Position_Expose", map);
        traceLog.traceExpose();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public View onCreateView() {
        // Inflated with no parent, so BaseDialog places the view itself.
        View v = inflater.inflate(R.layout.c_usr_dialog_new_tool, null);
        // Returning true consumes every touch that reaches the content root, so it is not handled
        // by the views behind it.
        v.setOnTouchListener((v1, event) -> true);
        titleView = v.findViewById(R.id.tv_title);
        contentView = v.findViewById(R.id.tv_content);
        headImage = v.findViewById(R.id.img_head);
        closeButton = v.findViewById(R.id.ivClose);
        buttonContainer = v.findViewById(R.id.llButtonContainer);
        return v;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setUiBeforeShow() {
        // With no scene there is no content to show and no exposure event is sent.
        if (sceneResult == null) {
            return;
        }
        titleView.setText(sceneResult.getTitle());
        contentView.setText(sceneResult.getContent());
        List<ButtonVO> buttons = sceneResult.getButtonList();
        if (buttons != null) {
            for (ButtonVO buttonVO : buttons) {
                // Null entries, entries with jump type -1 and entries with an empty label produce
                // no button.
                if (buttonVO == null || buttonVO.getJumpType() == -1 || TextUtils.isEmpty(buttonVO.getButtonMessage())) {
                    continue;
                }
                TextView button = new TextView(getContext());
                button.setText(buttonVO.getButtonMessage());
                button.setOnClickListener(view -> onButtonClick(buttonVO, view));
                // Each button fills the width with weight 1, is 40dp tall and has 8dp margins on
                // each side, so several buttons share the row.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(40));
                ll.weight = 1;
                ll.setMarginStart((int) DisplayUtils.dpToPx(8));
                ll.setMarginEnd((int) DisplayUtils.dpToPx(8));

                // Jump type 0 gets the cancel style and 1 gets the blue style; any other type
                // keeps the default TextView look.
                if (buttonVO.getJumpType() == 0) {
                    button.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_01));
                    button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.c_usr_shape_rect_cancel_no_night));
                } else if (buttonVO.getJumpType() == 1) {
                    button.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
                    button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rect_blue_no_night));
                }
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                buttonContainer.addView(button, ll);
            }
        }

        // The close button is wired only when the scene asks for it; otherwise it is removed from
        // the layout.
        if (sceneResult.isShowCloseBtn()) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this::onCloseClick);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        // Glide loads with the application context, and the image URL passes through
        // CDNSwitchUtils before loading.
        Glide.with(AppHolder.getContext())
                .load(CDNSwitchUtils.preHandleUrl(sceneResult.getShowImage())).into(headImage);
        // The exposure is recorded each time setUiBeforeShow runs with a non-null scene.
        traceExpose(sceneResult);
    }
}
