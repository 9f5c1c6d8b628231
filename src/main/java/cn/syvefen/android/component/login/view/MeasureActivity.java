/*
 * Runs a multi-round text quiz and sends each finished round to the server. The rounds (a list of
 * problem lists) and the running Answer come from intent extras as JSON, or from the server when
 * either extra is missing. Each round's problems are shown as pages in a ViewPager. A tap on
 * either card posts a Position event over EventBus, and handleEvent records the choice and then
 * either moves to the next card or submits the round. The server's result opens an H5 result page,
 * and if more rounds remain the Answer moves to the next round and the pager is rebuilt.
 * answer.grades (a 1-based round number), answer.measureNum and index are the state that all of
 * these steps share.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.abtest.ABTestManager;

import app.eventbus.EventBusHelper;

import app.geometry.Position;

import app.profile.UserSession;

import app.rxutil.RxUtils2;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.IBaseApi;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.bean.H5ShareEvent;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.Problem;
import cn.syvefen.android.client.component.middle.platform.bean.TextProblem;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import web.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * 测评界面
 */
@RegisterEventBus
@Router(path = "/measure/MeasureActivity")
@ClassExposed
public class MeasureActivity extends BaseActivity implements IPageParams {

    private boolean fromMeasureHome = true;
    private ViewPager viewPager;
    /**
     * The outer list holds one entry per round and is read at answer.grades - 1. Each inner list
     * is that round's problems in page order.
     */
    private List<List<TextProblem>> problems;
    /**
     * This object is sent to the server as it is. grades is the current 1-based round, measureNum
     * counts the answers recorded in this round, and result holds one entry per problem position.
     */
    private Answer answer;
    /**
     * 当前测评轮次
     */
    private int grade;

    /**
     * Sent once to the result page as the register flag, then cleared by openResultPage, so later
     * rounds send "0".
     */
    private boolean firstMeasure = false;//是否第一次参与测评
    private boolean firstRound = true;

    //当前问题索引
    private int index;
    /**
     * A new adapter is built by every setupPager call, for the current round only.
     */
    private MeasureAdapter adapter;
    private View goView;

    @Override
    public String id() {
        return "Plant_SoulTest";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    /**
     * The tracked type is the zero-based round, so round 1 is sent as "0".
     */
    private void submitResult() {
        LoadingDialog.getInstance().show();
        PlatformTrackRecorder.recordEventWithPairs("exp", "PlantSoulTest_QuizDone", "type", String.valueOf(answer.grades - 1));
        // The results are kept only when every problem of the round has been answered. For a
        // 10-problem round, answering the last card gives measureNum 10, which matches the size,
        // so the results are kept. Any other count sends a null result list.
        if (answer.measureNum != problems.get(answer.grades - 1).size()) {
            answer.result = null;
        }
        // On error, only the loading dialog is closed. The pager stays on the last card, so
        // tapping a card again resubmits.
        ApiConstants.APIA.subscribe2(RRetrofit.createRes(IBaseApi.class).submitMeasure(answer), new SimpleHttpCallback<MeasureResult2>() {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onNext(MeasureResult2 measureResult) {
                // The measure result is handled only after the A/B test resync callback fires,
                // whether or not the resync succeeded.
                ABTestManager.resync(success -> onResult(measureResult, success));
            }

            private void onResult(MeasureResult2 measureResult, boolean notUsed) {
                onMeasureResult(measureResult);
            }
        });
    }

    /**
     * Parses both JSON extras. Gson returns null for a missing extra, and a parse error leaves the
     * fields unchanged. Either case leaves problems or answer null, which makes init fetch the
     * problems from the server.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        try {
            fromMeasureHome = intent.getBooleanExtra("fromMeasureHomeActivity", true);
            firstMeasure = intent.getBooleanExtra("isFirstMeasure", false);
            problems = new Gson().fromJson(intent.getStringExtra("problems"), new TypeToken<List<List<TextProblem>>>() {
            }.getType());
            answer = new Gson().fromJson(intent.getStringExtra("answer"), Answer.class);
        } catch (JsonParseException exception) {
        }
    }

    /**
     * Needs setContentView to have run first, because setupPager uses the found ViewPager and
     * needs problems and answer to be non-null.
     */
    private void initViews() {
        viewPager = findViewById(R.id.measure_cardView);
        goView = findViewById(R.id.measure_go);
        setupPager();

    }

    /**
     * Compares against the current round's size. For a round of 10 problems, only i == 9 is the
     * last.
     */
    private boolean isLastProblem(int i) {
        return i == problems.get(answer.grades - 1).size() - 1;
    }

    /**
     * Hands RESULT_OK with isFinish set to false back to the caller before closing.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isFinish", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void reloadPager() {
        setupPager();
    }

    /**
     * Fetches the raw body and parses it here with Gson. Every failure path shows the same toast
     * and goes through listCallback.onError, which closes the loading view and finishes the
     * activity. Success goes through onNext, which stores the rounds and builds the views.
     */
    private void loadProblems() {
        showLoading();
        IBaseApi api = RRetrofit.createRes(IBaseApi.class);
        SimpleHttpCallback<List<List<TextProblem>>> listCallback = new SimpleHttpCallback<List<List<TextProblem>>>() {
            @Override
            public void onNext(List<List<TextProblem>> newProblems) {
                dismissLoading();
                problems = newProblems;
                onProblemsLoaded();
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                dismissLoading();
                finish();
            }
        };
        api.getMeasureList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showText("未获取到测试题~");
                listCallback.onError(-1, "未获取到测试题");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    ToastUtils.showText("未获取到测试题~");
                    listCallback.onError(-1, "未获取到测试题");
                    return;
                }
                // body().string() reads the stream once. I/O and JSON errors are handled the same
                // way as an empty body.
                try {
                    final List<List<TextProblem>> probs = new Gson().fromJson(response.body().string(), new TypeToken<List<List<TextProblem>>>() {
                    }.getType());
                    if (probs == null) {
                        ToastUtils.showText("未获取到测试题~");
                        listCallback.onError(-1, "未获取到测试题");
                        return;
                    }
                    listCallback.onNext(probs);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showText("未获取到测试题~");
                    listCallback.onError(-1, "未获取到测试题");
                }
            }
        });
    }

    /** The loaded problems are shown from the round the answer holds (the first, when none came). */
    private void onProblemsLoaded() {
        if (answer == null) {
            answer = new Answer();
            answer.grades = 1;
        }
        initViews();
    }

    /**
     * Stores the answered round in grade for share tracking, opens the result page, then moves on
     * only if another round exists. With 3 rounds and grades 2, isNext is true, grades becomes 3
     * and the pager shows problems.get(2). With grades 3, the method returns after opening the
     * page and the pager keeps the finished round.
     */
    private void onMeasureResult(MeasureResult2 measureResult) {
        SharedPrefs.putBoolean("sp_visitore_doMeasure", Boolean.TRUE);
        LoadingDialog.getInstance().dismiss();
        grade = answer.grades;
        //判断是否还有下一轮
        boolean isNext = answer.grades < problems.size();
        openResultPage(measureResult, isNext);
        // This is always the negation of isNext.
        boolean lastRound = answer.grades >= problems.size();
        if (lastRound) {
            //最后一轮，直接返回
            return;
        }
        // Must run before the pager is rebuilt, so the new adapter reads the next round with
        // measureNum 0 and starts on card 0.
        advanceGrade();
        if (this.getIntent().getBooleanExtra("isFirstMeasure", false)) {
            // On a first measure the rebuild is delayed 1500 ms through handler. onDestroy clears
            // that handler, so a pending rebuild never runs after the activity is gone.
            handler.postDelayed(() -> reloadPager(), 1500);
        } else {
            setupPager();
        }
        firstRound = false;
    }

    /**
     * Re-answering a position that already has an entry, after going back, only overwrites like
     * and keeps the first x and y. Otherwise a new entry is appended, so its list position matches
     * the problem position as long as answers arrive in card order, which index stepping in
     * handleEvent follows. Positions beyond the adapter are ignored.
     */
    private void recordAnswer(int i, int like, float x, float y) {
        if (answer.result.size() > i) {
            answer.result.get(i).like = like;
        } else if (i < adapter.getCount()) {
            Problem problem = adapter.getProblems().get(i);
            Answer.AnswerResult answerResult = new Answer.AnswerResult();
            answerResult.id = problem.id;
            answerResult.type = "txt";
            answerResult.like = like;
            answerResult.x = x;
            answerResult.y = y;
            answer.result.add(answerResult);
        } else {
            return;
        }
        // measureNum follows the position just answered, not the number of entries. Re-answering
        // card 2 of 5 after answering all five sets it to 2, and answering card 5 again sets it
        // back to 5.
        answer.measureNum = i + 1;
        vh.setVisible(R.id.rlBottom, true);
    }

    /**
     * Resumes on the last answered card. measureNum 0 gives index 0 and measureNum 4 gives index
     * 3. The offscreen limit equals the round size, so every card of the round stays built. The
     * back bar shows only past the first card.
     */
    private void setupPager() {
        adapter = new MeasureAdapter(problems.get(answer.grades - 1));
        index = answer.measureNum - 1 < 0 ? 0 : answer.measureNum - 1;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        viewPager.setOffscreenPageLimit(problems.get(answer.grades - 1).size());
        vh.setVisible(R.id.rlBottom, index > 0);
    }

    private void advanceGrade() {
        // Clears the previous round's answers, because recordAnswer and instantiateItem index
        // result by position within the round.
        answer.result.clear();
        answer.grades++;
        answer.measureNum = 0;
    }

    /**
     * 卡片的 点赞 踩 事件
     */
    @Subscribe
    public void handleEvent(Position action) {
        Logger.debug(String.format("handleEvent() called with: action = [%s]", action));
        // The adapter posts 401 for a tap on the first card and 402 for the second, recorded as
        // like 1 and -1. Both cases record at index, then submit on the last problem or step one
        // card forward, staying inside the adapter.
        switch (action.index) {
            case 401:
                recordAnswer(index, 1, action.offsetX, action.offsetY);
                if (isLastProblem(index)) {
                    submitResult();
                } else {
                    if (index < adapter.getCount() - 1) {
                        index++;
                    }
                    viewPager.setCurrentItem(index);
                }
                break;
            case 402:
                recordAnswer(index, -1, action.offsetX, action.offsetY);
                if (isLastProblem(index)) {
                    submitResult();
                } else {
                    if (index < adapter.getCount() - 1) {
                        index++;
                    }
                    viewPager.setCurrentItem(index);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Created in init and used only for the delayed rebuild in onMeasureResult.
     */
    private Handler handler;

    @Override
    protected void init(Bundle savedInstanceState) {
        handler = new Handler();
        setContentView(R.layout.c_lg_act_measure);
        readIntentExtras();
        if (problems == null || answer == null) {
            fromMeasureHome = false;
            loadProblems();
        } else {
            initViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the share library.
        SLShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // During round 1 a dialog is shown and the activity stays open. From round 2 on, or when
        // no answer exists yet, it returns a result and finishes.
        if (answer != null && answer.grades < 2) {
            DialogUtils.showMessage(this, getString(R.string.c_lg_done_can_effect));
        } else {
            finishWithResult();
        }
    }

    /**
     * viewPager is null until the views are built, for example while problems are still loading.
     * index never goes below 0.
     */
    public void onClickActionPre(View view) {
        if (viewPager == null) {
            return;
        }
        if (index > 0) {
            index--;
        }
        viewPager.setCurrentItem(index);
        vh.setVisible(R.id.rlBottom, index > 0);
    }

    public void onClickQA(View view) {
        Login.openH5Url(Const.H5URL.testQuestion, null);
    }

    /**
     * Opens the homepage on its first tab with refresh and login flags set, then closes this quiz.
     */
    public void onClick_guang(View view) {
        SoulRouter.getInstance().route("/common/homepage").withInt("home_idex", 0).withBoolean("refreshPlanet", true).withBoolean("isLogin", true).navigate(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed pager rebuild.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe
    public void onH5SharePlatformChooseEvent(H5ShareEvent event) {
        // Maps the share platform id to a channel label. Any other id leaves an empty string.
        int platformId = event.getPlatform();
        String platform = "";
        switch (platformId){
            case 4:
                platform = "Wechat";
                break;
            case 2:
                platform = "Moments";
                break;
            case 1:
                platform = "QZone";
                break;
            case 5:
                platform = "QQ";
                break;
            case 3:
                platform = "Weibo";
                break;
        }

        // Tracks only share events whose type is the key openResultPage passes to the H5 page.
        // grade is the round whose result was shown.
        if (TextUtils.equals(H5_TYPE_START_TEST_KEY, event.getType())) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "SoulQuiz_ShareMatchItem", "mode", String.valueOf(grade), "channel", platform);
        }
    }

    /**
     * Built from the class name, so the type key does not match share events coming from other
     * pages.
     */
    public static final String H5_TYPE_START_TEST_KEY = MeasureActivity.class.getName() + "h5_type_start_test";

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * isNext is "1" only when this is not a first measure and more rounds remain. sex is "0" only
     * for a known female user and "1" otherwise, including when there is no current user.
     */
    public void openResultPage(MeasureResult2 result, boolean isNext) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUserIdEcpt", UserSession.getCurrentUserIdEcpt());
        params.put("from", "1");
        params.put("isNext", !getIntent().getBooleanExtra("isFirstMeasure", false) && isNext ? "1" : "0");
        params.put("token", UserSession.getToken());
        params.put("register", firstMeasure ? "1" : "0");//第一次参与测评
        Mine u = UserSession.getCurrentUser();
        params.put("sex", u != null && u.gender == Gender.FEMALE ? "0" : "1");
        SoulRouter.getInstance().route("/H5/H5PopActivity")
                .withString("url", UrlBuilder.build(Const.H5URL.hepaiOwn, params))
                .withBoolean("isShare", true)
                .withString("extra_key_type", H5_TYPE_START_TEST_KEY)
                .withBoolean("notFinishBySlip", true)
                .navigate();
        firstMeasure = false;
    }

    /**
     * Builds one page per problem of a round. Card taps are throttled and animated, then posted as
     * Position events carrying the last touch-down point. The activity handles those events.
     */
    class MeasureAdapter extends PagerAdapter {
        List<TextProblem> problems;

        MeasureAdapter(List<TextProblem> problems) {
            this.problems = problems;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return problems == null ? 0 : problems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page object is the inflated root view itself.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemRoot;
            TextView problemTitle;
            TextView answerATxt;
            TextView answerBTxt;
            TextView page;
            FrameLayout flCardOne;
            FrameLayout flCardTwo;

            itemRoot = LayoutInflater.from(MeasureActivity.this).inflate(R.layout.c_lg_item_card_text, null);
            problemTitle = itemRoot.findViewById(R.id.card_ab_txt_title);
            answerATxt = itemRoot.findViewById(R.id.card_ab_txt_a);
            answerBTxt = itemRoot.findViewById(R.id.card_ab_txt_b);
            page = itemRoot.findViewById(R.id.card_page);
            flCardOne = itemRoot.findViewById(R.id.flCardOne);
            flCardTwo = itemRoot.findViewById(R.id.flCardTwo);
            // The listener returns false, so the click still fires. It only records where the
            // touch began.
            flCardOne.setOnTouchListener(MeasureAdapter.this::onCardTouch);
            flCardTwo.setOnTouchListener(MeasureAdapter.this::onCardTouch);
            RxUtils2.throttleClicks(o -> bindLikeClick(flCardOne, flCardTwo, o), flCardOne);
            RxUtils2.throttleClicks(o -> bindDislikeClick(flCardTwo, flCardOne, o), flCardTwo);

            TextProblem problem = problems.get(position);
            problemTitle.setText(problem.name);
            answerATxt.setText(problem.a);
            answerBTxt.setText(problem.b);
            // Shows the 1-based position over the round size, such as "3/10".
            page.setText((position + 1) + "/" + getCount());

            // Restores the recorded choice for this position, so a card revisited with the back
            // button shows its earlier selection.
            Answer.AnswerResult result = null;
            if (answer != null && answer.result != null && answer.result.size() > position) {
                result = answer.result.get(position);
            }
            if (result != null) {
                flCardOne.setSelected(result.like == 1);
                flCardTwo.setSelected(result.like == -1);
            } else {
                flCardOne.setSelected(false);
                flCardTwo.setSelected(false);
            }
            container.addView(itemRoot);
            return itemRoot;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Shared by both cards of every page. Holds the last ACTION_DOWN point in the touched
         * card's own coordinates.
         */
        private float touchX, touchY;

        private boolean onCardTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        }

        private void bindLikeClick(FrameLayout flCardOne, FrameLayout flCardTwo, Object obj) throws Exception {
            // The event post is passed to AnimUtil.clickAnim as a callback, while the selection of
            // both cards changes at once.
            AnimUtil.clickAnim(flCardOne, this::postLikeEvent);
            flCardOne.setSelected(true);
            flCardTwo.setSelected(false);
        }

        private void postLikeEvent() {
            EventBusHelper.post(new Position(401, touchX, touchY));
        }

        private void bindDislikeClick(FrameLayout flCardTwo, FrameLayout flCardOne, Object obj) throws Exception {
            AnimUtil.clickAnim(flCardTwo, this::postDislikeEvent);
            flCardTwo.setSelected(true);
            flCardOne.setSelected(false);
        }

        private void postDislikeEvent() {
            EventBusHelper.post(new Position(402, touchX, touchY));
        }

        List<TextProblem> getProblems() {
            return problems;
        }

    }

}
