/*
 * Shows a dice-game sheet opened from a chat, taking the peer user, ids, a mode number and a JSON
 * list of point sums from the intent. The mode picks which panel and texts show. Mode 0 loads
 * roles from the server, lets the user fetch a new set and sends them as an invite. The other
 * modes show the list that was passed in, and the receive button rolls two dice and sends the play
 * message. Every close path goes through finish(), which plays the slide-out animation.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.adapter.DiceRoleAdapter;
import cn.syvefen.android.component.chat.api.ImApis;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.bean2.StringPayload;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.profile.UserSession;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

@RegisterEventBus
@StatusBar(show = false)
@Router(path = "/chat/diceGame")
public class DiceGameActivity extends BaseActivity {
    private RecyclerView roleList;
    private String toUserId;
    /**
     * Mode from the "type" extra, defaulting to 0. Only 0 to 4 are handled, and any other value
     * leaves every panel at its layout default.
     */
    private int diceType;
    private ImUserBean toUser;
    /**
     * Stays null when the "list" extra is empty or cannot be parsed, and onReceiveClick passes it
     * on as it is.
     */
    private List<DicePointSum> pointSums;
    /**
     * Read only by onReceiveClick, which passes it with the play message.
     */
    private String msgId;
    private DropFinishLayout finishLayout;

    private DiceRoleAdapter roleAdapter;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_activity_dice_game);
        toUser = (ImUserBean) getIntent().getSerializableExtra("toUser");
        toUserId = getIntent().getStringExtra("toUserId");
        msgId = getIntent().getStringExtra("msgId");
        diceType = getIntent().getIntExtra("type", 0);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DicePointSum objects rather than plain maps.
        Type type = new TypeToken<List<DicePointSum>>() {
        }.getType();
        String str = getIntent().getStringExtra("list");
        if (!TextUtils.isEmpty(str)) {
            // Malformed JSON is only logged, so pointSums stays null and a non-zero mode shows an
            // empty list.
            try {
                pointSums = new Gson().fromJson(str, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Modes 1 and 2 show the invite-state panel, with the waiting text or the invalid text.
        // Modes 3 and 4 show the receive button, labelled "let receive" or "play again". Mode 0
        // shows the invite panel with its own tips.
        switch (diceType) {
            case 1:
                vh.setVisible(R.id.fl_invite_state, true);
                vh.setText(R.id.tv_state, getString(R.string.c_ct_wait_receive));
                vh.setText(R.id.tv_tips, getString(R.string.c_ct_dice_tips1));
                break;
            case 2:
                vh.setVisible(R.id.fl_invite_state, true);
                vh.setText(R.id.tv_state, getString(R.string.c_ct_invite_invalid));
                vh.setText(R.id.tv_tips, getString(R.string.c_ct_dice_tips1));
                break;
            case 3:
                vh.setVisible(R.id.fl_receive, true);
                vh.setText(R.id.tv_state, getString(R.string.c_ct_invite_invalid));
                vh.setText(R.id.tv_tips, getString(R.string.c_ct_dice_tips1));
                vh.setText(R.id.tv_re_state, getString(R.string.c_ct_let_receive));
                break;
            case 4:
                vh.setVisible(R.id.fl_receive, true);
                vh.setText(R.id.tv_state, getString(R.string.c_ct_invite_invalid));
                vh.setText(R.id.tv_tips, getString(R.string.c_ct_dice_tips1));
                vh.setText(R.id.tv_re_state, getString(R.string.c_ct_dice_play_again));
                break;
            case 0:
                vh.setVisible(R.id.rl_invite, true);
                vh.setText(R.id.tv_tips, getString(R.string.c_ct_dice_tips));
                break;
        }
        roleList = (RecyclerView) vh.getView(R.id.rv_dice_role);
        finishLayout = (DropFinishLayout) vh.getView(R.id.finish_layout);
        // 100 dp is converted to pixels here. When the layout reports a finish, the sheet closes
        // through finish().
        finishLayout.setDropHeight((int) DisplayUtils.dpToPx(100));
        finishLayout.setCanFinishByDrop(true);
        finishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onScroll(int dy) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        roleList.setLayoutManager(manager);

        // The adapter calls addEmptyRole back to append a placeholder row.
        roleAdapter = new DiceRoleAdapter(this, this::addEmptyRole);
        roleList.setAdapter(roleAdapter);
        // Only mode 0 asks the server for roles; each response replaces the whole list.
        if (diceType == 0) {
            ImApis.loadDiceRoles(new SimpleHttpCallback<List<DicePointSum>>() {
                @Override
                public void onNext(List<DicePointSum> list) {
                    roleAdapter.clear();
                    roleAdapter.addAll(list);
                }
            });
        } else if (!CollectionUtils2.isEmpty(pointSums)) {
            //其他情况下，仅仅显示当前色子
            roleAdapter.clear();
            roleAdapter.addAll(pointSums);
        }
    }

    @Override
    protected void bindEvent() {
        vh.setOnClickListener(R.id.fl_exchange, this::onExchangeClick);
        vh.setOnClickListener(R.id.fl_invide, this::onInviteClick);
        vh.setOnClickListener(R.id.tv_close, this::onCloseClick);
        vh.setOnClickListener(R.id.fl_receive, this::onReceiveClick);
    }

    /**
     * Fetches a fresh role set the same way init does for mode 0, and replaces the list's
     * contents.
     */
    private void onExchangeClick(View v) {
        PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_RollDiceNext");
        ImApis.loadDiceRoles(new SimpleHttpCallback<List<DicePointSum>>() {
            @Override
            public void onNext(List<DicePointSum> list) {
                roleAdapter.clear();
                roleAdapter.addAll(list);
            }
        });
    }

    /**
     * Sends whatever rows the adapter holds now, posts an empty StringPayload on the bus, then
     * closes.
     */
    private void onInviteClick(View v) {
        PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_RollDiceInvite");
        ChatMessageSender.sendDiceGameInvite("dice_game_invide", toUserId, toUser, roleAdapter.getAllData());
        EventBusHelper.post(new StringPayload());
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }


    /**
     * Overridden so every close, whether by button, drag, send or bus event, uses the push_top_out
     * exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_top_out);
    }

    /**
     * The replay counter is stored per user under the current user id followed by "dice_games",
     * starting at 0. The toast fires only when the stored value is exactly 4 before the increment.
     * For example, stored values 0 to 3 give no toast, the fifth replay reads 4, shows it and
     * stores 5, and later replays go past 4 with no toast.
     */
    private void onReceiveClick(View v) {
        if (diceType == 4) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_RollDiceAgain");
            int next = SharedPrefs.getIntOr(UserSession.getCurrentUserIdEcpt() + "dice_games", 0);
            if (next == 4) {
                ToastUtils.showText(getString(R.string.c_ct_dice_play_alert));
            }
            next++;
            SharedPrefs.putInt(UserSession.getCurrentUserIdEcpt() + "dice_games", next);
        }
        if (diceType == 3) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_RollDiceStart");
        }
        // nextInt(6) returns 0 to 5, so adding 1 gives each die a face from 1 to 6.
        Random r = new SecureRandom();
        int firstPoint = r.nextInt(6) + 1;
        int secondPoint = r.nextInt(6) + 1;
        // Action 1204 is the value handleEvent matches, so any subscribed instance of this sheet
        // that receives it finishes.
        EventBusHelper.post(new CameraMessage(1204, pointSums));
        // The dice values go out as decimal strings together with the current point sums and the
        // message id.
        ChatMessageSender.sendDiceInvite(firstPoint + "", secondPoint + "", pointSums, "dice_game_play", msgId, toUserId, toUser);
        EventBusHelper.post(new StringPayload());
        finish();
    }

    /**
     * Appends a null row as an empty slot and redraws the whole list.
     */
    private void addEmptyRole() {
        roleAdapter.add(null);
        roleAdapter.notifyDataSetChanged();
    }


    /**
     * Slides the sheet in from the bottom and turns off swipe-back, so it closes only through the
     * drag, close, send or bus paths. The window is set to full width, pinned to the top, and as
     * tall as the real screen height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_bottom_in, 0);
        setSwipeBackEnable(false);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        params.height = DisplayUtils.getRealScreenHeight();
        params.alpha = 1.0f;
        mWindow.setAttributes(params);
    }

    /**
     * Closes this sheet whenever any code posts a CameraMessage with action 1204, including
     * onReceiveClick here.
     */
    @Subscribe
    public void handleEvent(CameraMessage msg) {
        if (msg.action == 1204) {
            finish();
        }
    }
}
