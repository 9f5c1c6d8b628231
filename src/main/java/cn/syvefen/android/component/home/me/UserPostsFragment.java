/*
 * Shows the current user's own posts in a RecyclerView driven by a LightAdapter. Header slot 0
 * holds a follow count, slot 1 an optional topic filter and slot 2 an empty-state marker, and a
 * new-post tip can appear as a footer. The value of tagId picks one of two loading paths: -1 pages
 * the unfiltered list through loadPosts, using the last post id as cursor and UserHomeCache as a
 * fallback, while any other value pages one topic through loadByTag, using lastId as cursor.
 * Results arrive on the main thread, where they refill the adapter, settle the empty state and
 * tips, and restart exposure tracking through RecycleAutoUtils. EventBus events and the topic
 * header's callbacks either patch loaded posts in place or restart a load.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.user.view.NetListErrorView;
import cn.syvefen.android.component.square.post.IHomeRecyclerView;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.MusicParams;
import cn.syvefen.android.square.bean.PostEvent;
import cn.syvefen.android.square.component.TopicItemClick;
import cn.syvefen.android.square.event.PostVisibleEvent;
import cn.syvefen.android.square.post.CollectPostProvider;
import cn.syvefen.android.square.post.CollectPostProviderA;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.post.bean.UserTopicList;
import cn.syvefen.android.square.post.usertopic.UserHomeEmptyProvider;
import cn.syvefen.android.square.post.usertopic.UserHomeTopicDailog;
import cn.syvefen.android.square.post.usertopic.UserHomeTopicProvider;
import cn.syvefen.android.square.publish.event.CoauthorEvent;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.utils.UserHomeCache;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import square.analytics.DelicateTopicEvents;
import square.analytics.SquareEvents;
import app.user.api.UserApiHelper;
import app.eventbus.EventBusHelper;
import follow.FollowEvent;
import holder.PostBirthdayEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.model3.CameraMessage;
import praise.PraiseStatusEvent;
import app.profile.UserSession;
import post.track.PostRouter;
import app.rxutil.RxUtils2;
import io.reactivex.schedulers.Schedulers;
import app.util2.CollectionUtils2;
import app.util2.NetworkUtils;
import app.util2.SharedPrefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 用户帖子列表
 */
@RegisterEventBus
public class UserPostsFragment extends LazyFragment implements EventHandler<CameraMessage>, IHomeRecyclerView {

    /**
     * Holds the Post rows plus headers addressed by slot: 0 for the follow count, 1 for the topic
     * list, 2 for the empty marker. It also holds any footers.
     */
    private LightAdapter<Post> adapter;
    private SuperRecyclerView recyclerView;
    private NetListErrorView errorView;
    private CollectPostProviderA collectProvider;
    private UserHomeHeaderProvider headerProvider;
    private TipFooterProvider tipFooterProvider;
    /**
     * Sentinel footer item. While Object.class is registered to tipFooterProvider, this marker
     * renders as the new-post tip, and hideNewPostTip removes both.
     */
    private final Object footerMarker = new Object();

    /**
     * Exposure tracker, created in initViewsAndEvents. It is null before then, so every caller
     * checks for null first.
     */
    private RecycleAutoUtils autoUtils;
    /**
     * Becomes true once a response or error has arrived for the current list, and is reset on each
     * clean reload. showGenderTip refuses to run while it is false.
     */
    private boolean dataLoaded = false;
    /**
     * Starts true and is cleared by the first loadPosts call that gets past its view check.
     * isRefreshPending exposes it.
     */
    private boolean refreshPending = true;
    /**
     * Lets scheduleTips choose onFirstTipResult exactly once, for the first unfiltered load that
     * completes.
     */
    private boolean firstLoad = true;
    /**
     * Main-thread handler for the delayed error view. onDestroyView sets it to null, so each use
     * checks for null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes onResume issue the initial refresh only on the first resume.
     */
    boolean firstResume = true;
    /**
     * Set in onAttach only when the parent fragment implements IPageParams, so it may stay null.
     */
    private IPageParams pageParams;
    private UserHomeHeaderHelper headerHelper;
    /**
     * Last value passed to setVisibleState. onPause and onResume read it to decide whether to stop
     * or start exposure.
     */
    private boolean visible;
    private UserHomeTopicProvider topicProvider;
    /**
     * Topics shown in the header row. When non-empty, index 0 is the synthetic entry with id -1
     * that onUserTagsLoaded inserts.
     */
    private ArrayList<UserTopic> userTopics = new ArrayList<>();
    /**
     * -1 selects the unfiltered list; any other value is the id of the topic currently shown.
     */
    private Long tagId = -1L;
    /**
     * Id of the last post on the previous topic page. -1 means the next request is a first page
     * and omits the cursor.
     */
    private Long lastId = -1L;
    /**
     * Screen width seen in the last configuration change, 0 before any change.
     */
    int screenWidthDp = 0;

    /**
     * Unregisters the tip provider and removes the marker. Clearing tipFooterProvider makes
     * showGenderTip build a new provider next time.
     */
    private void hideNewPostTip() {
        adapter.unregister(Object.class);
        adapter.removeFooter(footerMarker);
        tipFooterProvider = null;
    }

    /**
     * Cursor for incremental paging of the unfiltered list; it is an empty string when adapter.getLastData()
     * is null, the same value a refresh sends.
     */
    private String getCurrentPostId() {
        if (adapter.getLastData() == null) return "";
        return String.valueOf(adapter.getLastData().id);
    }

    /**
     * Retry asks for the next page without clearing. loadPosts reroutes to loadByTag if a topic is
     * selected.
     */
    private void onRetryClick(View v) {
        loadPosts(false);
    }

    private void clearPendingState() {
    }

    /**
     * Becoming visible turns exposure on permanently. From then on, each visibility change starts
     * or stops exposure reporting; before that, a hide is ignored.
     */
    public void setVisibleState(boolean fragIsVisible) {
        visible = fragIsVisible;
        if (autoUtils != null) {
            if (fragIsVisible) {
                autoUtils.exposeEnabled = true;
            }

            if (autoUtils.exposeEnabled) {
                if (fragIsVisible) {
                    startAutoPlay();
                } else {
                    stopAutoPlay();
                }
            }
        }
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    /**
     * Callback for RecycleAutoUtils. It records the post id, watch duration and chosen flag ("1"
     * or "0") under a fixed Meta value.
     */
    private static void trackPostWatch(Post m, long duration) {
        PlatformTrackRecorder.recordExposureWithPairs(
                "HomePage_PostWatch",
                "pId",
                String.valueOf(m.id),
                "vTime",
                String.valueOf(duration),
                "Choicenesstag",
                m.isChosen() ? "1" : "0",
                "Meta",
                "-100"
        );
    }

    /**
     * Load-more listener. It acts only when incremental is false, fetching the next page of the
     * active path without clearing, and page is not used. For example, with tagId 5 it calls
     * loadByTag(false), which sends the stored lastId.
     */
    private void onPageLoadRequest(int page, boolean incremental) {
        if (!incremental) {
            if (tagId == -1) {
                loadPosts(false);
            } else {
                loadByTag(false);
            }
        }
    }

    /**
     * Records the click, then routes music stories to the story detail page with MusicParams built
     * from the song id, and every other type to the generic post detail.
     */
    private void onPostClick(int position, Post m) {
        if (m == null) return;
        PlatformTrackRecorder.recordEventWithPairs(
                "clk",
                "HomePage_PostDetail",
                "pId",
                String.valueOf(m.id)
        );
        // songInfoResModel is dereferenced without a check, so a MUSIC_STORY post must carry it.
        if (m.type == Media.MUSIC_STORY) {
            SongInfoModel model =new SongInfoModel();
            model.songId = m.songInfoResModel.songId;
            SoulRouter.instance().build("/music/StoryDetail")
                    .withParcelable("musicParams", new MusicParams(model,m.id,"MINE_PAGE"))
                    .withBoolean("showComments", true)
                    .withSerializable("showPost", m)
                    .navigate(getActivity());
        } else {
            SLogHolder.logger.e("User_Personal", "个人主页点击帖子进入详情。postId:" + m.id);
            PostRouter.openPostDetail(m.id, "MINE_PAGE", "MINE_PAGE");
        }
    }

    /**
     * Entry point for the unfiltered list; a selected topic is handed to loadByTag. A refresh
     * reloads topics, empties the list, drops the empty header and tip, and sends an empty cursor;
     * otherwise the last post's id is the cursor. Nothing happens before the views exist.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void loadPosts(boolean refresh) {

        if (recyclerView == null) return;
        if (tagId != -1) {
            loadByTag(refresh);
            return;
        }
        if (refresh) {
            clearPendingState();
            if (tagId == -1) {
                // Reloading topics on each refresh keeps header slot 1 in step with the posts.
                loadUserTags();
            }
            adapter.clearData();
            dataLoaded = false;
            adapter.removeHeader(2);
            hideNewPostTip();
        }
        refreshPending = false;


        // Copy of refresh for the error fallback, so that only a refresh falls back to the cached
        // page.
        final boolean onClean = refresh;


        // With the network up but nothing listed, the error view appears after 5 seconds unless
        // onPostsLoaded clears the handler's callbacks first.
        if (NetworkUtils.isNetworkAvailable() && adapter.getDataCount() <= 0) {
            if (handler != null) {
                handler.postDelayed(() -> errorView.setVisibility(View.VISIBLE), 5_000);
            }
        }
        SquareEvents.reportHomepageExposure(UserSession.getCurrentUserIdEcpt(), "UserPostsFragment", pageParams == null ? "" : pageParams.id());

        // map caches refresh results, and onErrorReturn logs the failure and, for a refresh,
        // substitutes the page stored in UserHomeCache. Work runs on io and results are delivered
        // on the main thread, so most failures reach onPostsLoaded as a value.
        UserApiHelper.fetchUserHomePosts(UserSession.getCurrentUserIdEcpt(), refresh ? "" : getCurrentPostId(), false, true, "").map(httpResult -> processPostResponse(refresh, httpResult)).onErrorReturn(ex -> onPostError(onClean, ex)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(postResult -> onPostsLoaded(refresh, postResult), this::onPostsLoadFailed);

    }

    /**
     * Runs on io inside the map step. For a refresh it saves the first page in a separate
     * Observable on io so the mapping does not wait, and the data passes through unchanged.
     */
    private static HomePagePostInfo processPostResponse(boolean isClean, HttpResult<HomePagePostInfo> httpResult) throws Exception {
        HomePagePostInfo res = httpResult.getData();
        if (isClean) {
            Observable.create(emitter -> cachePostInfo(res, emitter)).subscribeOn(Schedulers.io()).subscribe();
        }
        return res;
    }

    /**
     * Writes the page that onPostError reads back when a later refresh fails.
     */
    private static void cachePostInfo(HomePagePostInfo i, ObservableEmitter r) throws Exception {
        UserHomeCache.savePostInfo(i);
    }

    /**
     * Logs the failure with a fixed client error code. A refresh gets the cached first page; a
     * page request gets null.
     */
    private static HomePagePostInfo onPostError(boolean restore, Throwable n) throws Exception {
        SLogHolder.logger.writeClientError(100_903_002, "个人帖子获取失败。msg：" + (n == null ? "" : n.getMessage().toString()));
        return restore ? UserHomeCache.getPostInfo() : null;
    }

    /**
     * Main-thread consumer for the unfiltered path. It cancels the pending error view, then
     * ignores results that arrive after destroy, before the views exist, or after a topic was
     * chosen in the meantime.
     */
    private void onPostsLoaded(boolean isClean, HomePagePostInfo r) throws Exception {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isDestroyed) {
            return;
        }

        if (recyclerView == null || adapter == null) {
            return;
        }
        if (tagId != -1) {
            return;
        }
        errorView.setVisibility(View.GONE);
        // A null response or an empty list becomes an empty list, so addData adds nothing and
        // setHasMore(false) below stops paging.
        List<Post> data = r == null || CollectionUtils2.isEmpty(r.getPostList()) ? Collections.emptyList() : r.getPostList();
        dataLoaded = true;
        if (isClean) {
            adapter.clearData();
            // With a topic header present, the post provider hides its first-item action.
            if (userTopics != null && userTopics.size() > 0) {
                collectProvider.setHideFirstAction(true);
            }
        }

        // The empty header is removed before data is added, and checkEmptyState puts it back if
        // the count is still zero.
        adapter.removeHeader(2);
        adapter.addData(data);



        // Tips run only after a refresh. Female users get the birthday event; everyone else goes
        // through showGenderTip, which itself acts only for male users.
        if (isClean) {
            if (UserSession.getCurrentUser().gender == Gender.FEMALE) {
                postBirthdayEvent();
            } else {
                showGenderTip();
            }
        }
        // An empty page ends load-more; any non-empty page keeps it on.
        adapter.setHasMore(!CollectionUtils2.isEmpty(data));

        // The empty state is decided only when there are no footers, so a showing tip footer
        // suppresses the empty header.
        if(adapter.getFooters() == null || adapter.getFooters().size() == 0) {
            checkEmptyState(tagId);
        }

        scheduleTips(isClean);
    }

    /**
     * The first completed load schedules onFirstTipResult and later refreshes schedule
     * onFollowupTipResult, both through RxUtils2.runOnMain. Incremental pages after the first
     * schedule nothing.
     */
    private void scheduleTips(boolean isClean) {
        if (firstLoad) {
            firstLoad = false;
            RxUtils2.runOnMain(this::onFirstTipResult);
        } else if (isClean) {
            RxUtils2.runOnMain(this::onFollowupTipResult);
        }
    }

    /**
     * Errors that get past onErrorReturn mark the current load-more as failed, unless the fragment
     * is destroyed.
     */
    private void onPostsLoadFailed(Throwable err) throws Exception {
        if (isDestroyed) {
            return;
        }

        if (recyclerView != null && adapter != null) {
            adapter.loadMoreFailed();
        }
    }

    /**
     * Both tip callbacks ignore the flag and only restart exposure of visible rows.
     */
    private void onFirstTipResult(Boolean show) throws Exception {
        startAutoPlay();
    }

    private void onFollowupTipResult(Boolean show) throws Exception {
        startAutoPlay();
    }

    /**
     * Exposes the rows currently on screen. It does nothing before initViewsAndEvents creates
     * autoUtils.
     */
    public void startAutoPlay() {
        if (autoUtils != null) {
            autoUtils.exposeVisibleItems();
        }
    }

    /**
     * Pages the posts of tagId, 20 per request. A clean load resets the cursor and clears the list
     * as a refresh does; otherwise the last page's lastId is sent. The tag is captured in v, so
     * callbacks can drop responses meant for a tag the user has since left.
     */
    public void loadByTag(boolean clean) {
        if (clean){
            lastId = -1L;
            adapter.clearData();
            dataLoaded = false;
            adapter.removeHeader(2);
            hideNewPostTip();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagId",tagId);
        map.put("userIdEcpt",UserSession.getCurrentUserIdEcpt());
        map.put("pageSize",20);
        // A -1 cursor means first page, so the lastId key is left out of the request.
        if (lastId!=-1) {
            map.put("lastId",lastId);
        }
        final Long v = tagId;

        // The UNBOUND scope ties the subscription to no lifecycle, so results can arrive after the
        // view is gone; onTagPostsResult checks isDestroyed itself.
        UserApiHelper.fetchTopicPosts(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe((r)->onTagPostsResult(v, clean, r), (err)->onTagLoadError(v, err));
    }

    /**
     * dataLoaded is set before the staleness check. The response is used only while this.tagId
     * still refers to the tag captured at request time. A failed response leaves the list as it is
     * but still re-checks the empty state.
     */
    private void onTagPostsResult(Long tagId, boolean clean, HttpResult<TopicList> r) throws Exception {
        dataLoaded = true;
        if (tagId!=this.tagId){
            return;
        }
        if (r.success()) {

            if (isDestroyed) {
                return;
            }

            if (recyclerView == null || adapter == null) {
                return;
            }

            TopicList data = r.getData();
            List<Post> postList = data.postList;
            if (clean){
                adapter.clearData();
                if (userTopics != null && userTopics.size() > 0) {
                    collectProvider.setHideFirstAction(true);
                }
            }

            adapter.addData(postList);
            adapter.setHasMore(!CollectionUtils2.isEmpty(postList));
            if (postList!=null&& !postList.isEmpty()){
                // The cursor advances to the last post's id; for example, a page ending with id
                // 880 makes the next request send lastId 880. An empty page keeps the old cursor,
                // but setHasMore(false) has already stopped load-more.
                lastId = postList.get(postList.size() - 1).id;
            }
        }

        checkEmptyState(tagId);
    }

    /**
     * A failed topic request still counts as loaded, so the empty header appears if nothing is
     * listed for that tag.
     */
    private void onTagLoadError(Long tagId, Throwable e) throws Exception {
        dataLoaded = true;
        checkEmptyState(tagId);
    }

    /**
     * Fetches the user's topics for header slot 1. Errors are ignored, so the header keeps its
     * previous state.
     */
    public void loadUserTags() {
        UserApiHelper.fetchUserTopics(UserSession.getCurrentUserIdEcpt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(this::onUserTagsLoaded, e-> ignoreError(e));
    }

    /**
     * Shows the header when topics exist or hasPool is set; hasPool with a null list turns it into
     * an empty list. The provider gets a deep copy taken before the "all" entry (id -1) is
     * inserted at index 0. For example, [A, B] gives the provider [A, B] and userTopics [all, A,
     * B]. Slot 1 is then replaced with a refreshed UserTopicList.
     */
    private void onUserTagsLoaded( HttpResult<UserSelectTags> r) throws Exception {
        if (r.success()) {
            UserSelectTags data = r.getData();
            if (data != null) {
                ArrayList<UserTopic> list = r.getData().getTagInfoDTOS();
                if (data.getHasPool() && list == null) {
                    list = new ArrayList<>();
                }
                if (list != null && list.size() > 0 || data.getHasPool()) {
                    collectProvider.setHideFirstAction(true);
                    collectProvider.setUserTopics(deepCopy(list));
                    // Redraws every row once the dialog reported through this listener is
                    // dismissed.
                    collectProvider.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    list.add(0, new UserTopic(-1L, "全部", true, false));
                    userTopics = list;
                    adapter.removeHeader(1);
                    UserTopicList headerItem = new UserTopicList(list);
                    headerItem.setRefresh(true);
                    adapter.addHeader(1, headerItem);
                } else {
                    // Without topics, slot 1 is removed only when it really holds a UserTopicList,
                    // so the follow-count header at slot 0 is never touched.
                    userTopics.clear();
                    if (adapter.getHeaders().size() > 1 && adapter.getHeaders().get(1) instanceof UserTopicList) {
                        adapter.removeHeader(1);
                    }
                }
            }
        }
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

    /**
     * Copies by a Java serialization round trip, so UserTopic and its fields must be Serializable.
     * Changes to the copy leave the source untouched. On any exception it logs and returns null.
     */
    public ArrayList<UserTopic> deepCopy(ArrayList<UserTopic> list) {
        try {
            // 序列化
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(list);
            // 反序列化
            ByteArrayInputStream bai = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bai);
            return (ArrayList<UserTopic>) ois.readObject();
        } catch (Exception e) {
            SLogHolder.logger.e("User_Personal", "deepCopy :" + e.getMessage().toString());
        }
        return null;
    }

    /**
     * Ignores calls for a tag other than the current one. With zero posts, it stops the refresh
     * spinner and puts the Integer 1 at header slot 2, which UserHomeEmptyProvider renders.
     * Removing first keeps a single empty header.
     */
    private void checkEmptyState(Long tagId) {
        if (tagId!=this.tagId) return;
        if (adapter.getDataCount() <= 0) {
            recyclerView.setRefreshing(false);
            adapter.removeHeader(2);
            adapter.addHeader(2, 1);
        }
    }

    /**
     * Called from TipFooterProvider; it does nothing while the activity is blocked. Otherwise it
     * removes the marker, leaving the provider registered, and stores the close time that hides
     * the tip for a day. A true flag also opens the publish page. It returns null as the Kotlin
     * Unit result.
     */
    private Unit onNewPostTipClick(Boolean shouldClose) {

        if (UserSession.isActivityBlocked(getActivity())) {
            return null;
        }
        adapter.removeFooter(footerMarker);
        SharedPrefs.putLongById(R.string.c_usr_sp_post_tip_close_time, System.currentTimeMillis());
        if (shouldClose) {
            SoulRouter.instance().build("/publish/NewPublishActivity").withString("source", "UserPostsFragment").navigate();
        }
        return null;
    }

    /**
     * Has autoUtils report every visible row, which setVisibleState and onPause use when the list
     * leaves the screen.
     */
    public void stopAutoPlay() {
        if (autoUtils != null) {
            autoUtils.reportAllVisible();
        }
    }

    /**
     * Shown only after data has loaded, only to male users, and only with at most 6 posts; above 6
     * posts an existing tip is removed. For example, if the tip was closed 10 hours ago it stays
     * hidden, and if it was closed 30 hours ago it returns.
     */
    private void showGenderTip() {
        if (!dataLoaded) return;
        if (UserSession.getCurrentUser().gender != Gender.MALE) return;
        if (adapter == null) {
            return;
        }
        if (adapter.getData().size() > 6) {
            if (adapter.getFooters().contains(footerMarker)) {
                hideNewPostTip();
            }
            return;
        }
        long interval86400000 = 86_400_000;
        long lastTip = SharedPrefs.getLongByIdOr(R.string.c_usr_sp_post_tip_close_time, 0);
        // 86,400,000 ms is 24 hours, so the check is true when the tip was closed within the last
        // day. A stored 0 means it was never closed.
        if (lastTip != 0 && System.currentTimeMillis() - interval86400000 < lastTip) {
            return;
        }
        // Prevents adding a second marker when the tip is already shown.
        if (adapter.getFooters().contains(footerMarker)) {
            return;
        }
        if (tipFooterProvider == null) {
            tipFooterProvider = new TipFooterProvider(isShow -> onNewPostTipClick(isShow));
        }

        // The provider is registered for Object.class before the marker is inserted at footer
        // index 0. The notified position is headers plus posts, right after the last post: with 3
        // headers and 4 posts, it is 7.
        try {
            adapter.register(Object.class, tipFooterProvider);
            adapter.getFooters().add(0, footerMarker);
            adapter.notifyItemInserted(adapter.getHeaders().size() + adapter.getData().size());
        }catch (Exception e){
            SLogHolder.logger.e("User_Personal", "showNewPostTip :" + e.getMessage().toString());
        }
    }

    /**
     * isFirstTip is true when there are no posts, or exactly one post whose content equals a fixed
     * string.
     */
    private void postBirthdayEvent() {
        boolean isFirstTip = adapter.getData() == null
                || adapter.getDataCount() == 0
                || (adapter.getDataCount() == 1 && "您出生了！".equals(adapter.getData().get(0).content));
        
        EventBusHelper.post(new PostBirthdayEvent(isFirstTip));
    }

    @Subscribe
    public void handleEvent(PostEvent event) {
        List<Post> dataList = adapter.getData();
        throw null;
    }

    /**
     * Follow changes redraw every row so the follow state of each post is rebound.
     */
    @Subscribe
    public void handleEvent(FollowEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void handlePraiseStatusEvent(PraiseStatusEvent event) {
        throw null;
    }

    /**
     * Each action is dispatched by its number. 701 copies comments, likes and the liked and
     * followed flags onto every loaded post with the same id. 101 reloads the active path from
     * scratch. 102 removes a post by id. 2003 replaces the gift map and redraws.
     */
    @Override
    @Subscribe
    public void handleEvent( CameraMessage event) {
        if (event == null) return;
        switch (event.action) {
            case 701: {
                Post p = (Post) event.obj;
                for (Post m : adapter.getData()) {
                    if (m.id != p.id) {
                        continue;
                    }
                    m.comments = p.comments;
                    m.likes = p.likes;
                    m.liked = p.liked;
                    m.followed = p.followed;
                }
                break;
            }
            case 101: {
                if (tagId == -1) {
                    loadPosts(true);
                }else {
                    loadByTag(true);
                }
                break;
            }
            case 102: {
                Object ob = event.obj;
                if (ob != null) {
                    // This case requires obj to be a boxed Long post id.
                    long postId = (long) ob;
                    removePostById(postId);
                }
                break;
            }
            case 2003: {
                Post clickedPost = (Post) event.obj;
                List<Post> postList = adapter.getData();
                for (Post post : postList) {
                    if (post.id == clickedPost.id) {
                        post.giftMap = clickedPost.giftMap;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Removes the first post with the id and shows the empty header if the list became empty.
     * Breaking right after removal stops the for-each from continuing over the changed list.
     */
    public void removePostById(long id) {
        List<Post> dataList = adapter.getData();
        for (Post dto : dataList) {
            if (dto.id != id) {
                continue;
            }

            adapter.removeData(dto);

            if (adapter.isDataEmpty()) {
                checkEmptyState(tagId);
            }

            break;
        }
    }

    /**
     * collectProvider is created in initViewsAndEvents, so this must be called after the views are
     * set up.
     */
    public void setUser(User user) {
        collectProvider.setUser(user);
        headerHelper.setAuthSchool(user);
    }

    /**
     * Ignored until the fragment is resumed. Becoming visible also gives the new-post tip another
     * chance to appear.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        if (!isResumed()) {
            return;
        }

        setVisibleState(isFragmentVisible);
        if (isFragmentVisible) {
            showGenderTip();
        }
    }

    @Nullable
    @Override
    public RecyclerView getCurrentRecyclerView() {
        return recyclerView == null ? null : recyclerView.getRecyclerView();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_frgment_collect_post;
    }

    @Override
    protected void initData() {
    }

    /**
     * Sets up the list. Every provider is registered before setAdapter, and the follow-count
     * header goes in slot 0. The topic callbacks switch tags or open the topic editor. The reload
     * button hides the error view and reloads the active path from scratch.
     */
    @Override
    protected void initViewsAndEvents(View view) {

        recyclerView = rootView.findViewById(R.id.recyclerView);
        errorView = rootView.findViewById(R.id.netListErrorView);
        errorView.setOnReloadListener(new NetErrorView.OnReloadListener() {
            @Override
            public void onReload() {
                errorView.setVisibility(View.GONE);
                if (tagId == -1) {
                    loadPosts(true);
                }else {
                    loadByTag(true);
                }
            }
        });
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
        // Pull-to-refresh is off; refreshes come from resume, events, reload and topic changes.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        recyclerView.setOnRetryClickListener(this::onRetryClick);
        // The adapter's own empty view is off because checkEmptyState manages the empty header.
        recyclerView.setAutoEmpty(false);
        autoUtils = new RecycleAutoUtils(recyclerView.getRecyclerView(), false, true);
        autoUtils.setCallback((post, duration) -> trackPostWatch(post, duration));

        adapter = new LightAdapter<>(getContext(), true);
        collectProvider = new CollectPostProviderA(getContext(), true, getChildFragmentManager(), false);
        collectProvider.setPageParams(pageParams);
        getLifecycle().addObserver(collectProvider);
        headerProvider = new UserHomeHeaderProvider();
        adapter.register(UserFollowCount.class, headerProvider);
        headerProvider.setHeaderHelper(headerHelper);
        adapter.addHeader(0, new UserFollowCount());
        adapter.register(Integer.class, new UserHomeEmptyProvider());
        topicProvider = new UserHomeTopicProvider(getChildFragmentManager(), new TopicItemClick() {
            @Override
            public void listener(int position, @NotNull UserTopic tag) {
                // Tapping the topic already selected does nothing. Switching resets the cursor,
                // and -1 returns to the unfiltered list.
                if (tagId.longValue() != tag.tagId) {
                    tagId = tag.tagId;
                    lastId = -1L;
                    DelicateTopicEvents.reportSwitchDelicateTopic(pageParams);
                    if (tagId == -1) {
                        loadPosts(true);
                    }else {
                        loadByTag(true);
                    }
                }
            }

            @Override
            public void add() {
                DelicateTopicEvents.reportSetDelicateTopic(pageParams);
                UserHomeTopicDailog dialog = new UserHomeTopicDailog();
                // Index 0 is the "all" entry inserted by onUserTagsLoaded, so the dialog sees only
                // real topics.
                List<UserTopic> deepCopiedList = new ArrayList<>(deepCopy(userTopics));
                deepCopiedList.remove(0);
                dialog.setSelectedTopics(deepCopiedList);
                dialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // After the editor closes, the selection goes back to all posts, and the
                        // refresh also reloads the topic header.
                        tagId = -1L;
                        lastId = -1L;
                        loadPosts(true);
                    }
                });
                dialog.setPageParams(pageParams);
                dialog.show(getChildFragmentManager(), "");
            }
        });
        adapter.register(UserTopicList.class, topicProvider);
        adapter.register(Post.class, collectProvider);
        collectProvider.setAdapter(adapter);
        collectProvider.setOnItemPartClickListener(new CollectPostProvider.OnItemPartClickListener() {

            @Override
            public void onItemPictureClick(Post post) {
                PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostImage",
                        "pId",
                        String.valueOf(post.id)
                );
            }

            @Override
            public void onItemVideoClick(Post post) {
                PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostVideo",
                        "pId",
                        String.valueOf(post.id)
                );
            }

            @Override
            public void onItemAudioClick(Post post) {
                PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostAudio",
                        "pId",
                        String.valueOf(post.id),
                        "mode",
                        String.valueOf(0),
                        "audioType",
                        "audio"
                );
            }

            @Override
            public void onItemVoteClick(Post post) {
            }

            @Override
            public void onItemPOIClick(Post post) {
                PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostPOI",
                        "pId",
                        String.valueOf(post.id)
                );
            }

            @Override
            public void onItemTagClick(Post post, String id) {
                PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostTag",
                        "pId",
                        String.valueOf(post.id),
                        "tId",
                        id
                );
            }

            @Override
            public void onPartakeCreateBtnClick(Post post) {
                PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostAudio",
                        "pId",
                        String.valueOf(post.id),
                        "mode",
                        String.valueOf(1)
                );
            }
        });
        adapter.setOnLoadMoreListener((this::onPageLoadRequest));
        adapter.setOnDataClickListener(this::onPostClick);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The context is cast to Activity, so the host must be an Activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        ImageUtil.enableWideColor((Activity) context);
        super.onAttach(context);
        if (getParentFragment() instanceof IPageParams) {
            pageParams = (IPageParams) getParentFragment();
        }
    }

    /**
     * Redraws only when the width in dp changes, then remembers the new width.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenWidthDp != newConfig.screenWidthDp) {
            adapter.notifyDataSetChanged();
        }
        screenWidthDp = newConfig.screenWidthDp;
    }

    /**
     * Clears any pending error-view callback and drops the handler, so later loads skip the
     * delayed error view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Allows the topic header's tap guide again, and reports exposure if the list was visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != topicProvider) {
            topicProvider.setTapGuideAllowed(true);
        }
        if (visible) {
            stopAutoPlay();
        }
    }

    /**
     * The first resume issues the refresh load. A later resume with topics redraws position 1, the
     * topic header row. Every path sets firstResume to false: on the first resume with topics, the
     * inner branch is skipped and the flag is cleared just below it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            loadPosts(true);
        }
        if (userTopics != null && userTopics.size() > 0) {
            if (!firstResume) {
                if (adapter != null) {
                    firstResume = false;
                    adapter.notifyItemChanged(1);
                }
            }
            if (firstResume) {
                firstResume = false;
            }
        } else {
            firstResume = false;
        }
        if (visible) {
            startAutoPlay();
        }
    }

    /**
     * Returning null means this fragment uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Swaps in the event's post instance for the first loaded post with the same id.
     */
    @Subscribe
    public void postChangeVisibleEvent(PostVisibleEvent postEvent) {
        List<Post> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            Post data = dataList.get(i);
            if (data.id == postEvent.post.id) {
                adapter.setData(i, postEvent.post);
                break;
            }
        }
    }

    /**
     * Sets the new coauthor on the matching loaded post and rebinds it in place.
     */
    @Subscribe
    public void postChangeVisibleEvent(CoauthorEvent coauthorEvent) {
        List<Post> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            Post data = dataList.get(i);
            if (data.id == coauthorEvent.getPostId()) {
                data.coauthor = coauthorEvent.getCoauthor();
                adapter.setData(i, data);
                break;
            }
        }
    }

}
