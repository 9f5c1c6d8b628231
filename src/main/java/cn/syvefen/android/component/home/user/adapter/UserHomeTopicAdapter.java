/*
 * Builds a topic section holding a horizontal RecyclerView of UserTopic items, hidden until topics
 * arrive. onCreateView must run before updateTopics, because it creates layoutRoot, topicLine and
 * topicAdapter, which updateTopics dereferences. updateTopics shows the section and replaces the
 * adapter's list. The tap guide and add button are hidden on creation, and nothing in this class
 * shows them again.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.component.TopicItemClick;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.post.usertopic.TopicHomeDecoration;
import cn.syvefen.android.square.post.usertopic.UserTopicItemAdapter;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.BaseItemView;

public class UserHomeTopicAdapter extends BaseItemView {
    /**
     * 点击引导动画
     */
    LottieAnimationView tapGuide;
    /**
     * 添加入口按钮
     */
    ImageView addButton;
    /**
     * 展示个人话题列表
     */
    RecyclerView topicRecyclerView;
    /**
     * Created in onCreateView with horizontal orientation.
     */
    LinearLayoutManager layoutManager;
    /**
     * Starts with an empty list in onCreateView and is filled only through updateTopics.
     */
    UserTopicItemAdapter topicAdapter;
    /**
     * 话题区域
     */
    private View layoutRoot;
    /**
     * Hidden both on creation and on every update.
     */
    View topicLine;
    private Context context;
    /**
     * Passed into each UserTopicItemAdapter that onCreateView builds.
     */
    private TopicItemClick topicItemClick;

    public UserHomeTopicAdapter(Context context, TopicItemClick click) {
        this.context = context;
        this.topicItemClick = click;
    }

    /**
     * An empty list still makes the section visible, just with no items, and notifyDataSetChanged
     * redraws the whole list.
     */
    public void updateTopics(List<UserTopic> userTopics) {
        layoutRoot.setVisibility(View.VISIBLE);
        topicLine.setVisibility(View.GONE);
        topicAdapter.setTopics(userTopics);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }


    @Override
    public View onCreateView(ViewGroup parent) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        topicAdapter = new UserTopicItemAdapter(new ArrayList<>(), topicItemClick);

        View view = LayoutInflater.from(context).inflate(R.layout.c_usr_home_topic, null);
        layoutRoot = view.findViewById(R.id.layout_root);
        topicRecyclerView = (RecyclerView) view.findViewById(R.id.user_topic_rv);
        // The margins are zeroed in code, which overrides any margins the layout XML gives the
        // list.
        ConstraintLayout.LayoutParams layoutP = (ConstraintLayout.LayoutParams) topicRecyclerView.getLayoutParams();
        layoutP.setMargins(0, 0, 0, 0);
        addButton = ((ImageView) view.findViewById(R.id.user_topic_add));
        tapGuide = ((LottieAnimationView) view.findViewById(R.id.user_topic_tap_guide));
        topicLine = view.findViewById(R.id.topic_line);
        // The section stays hidden until the first updateTopics call.
        layoutRoot.setVisibility(View.GONE);
        tapGuide.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);

        topicRecyclerView.setLayoutManager(layoutManager);
        topicRecyclerView.setAdapter(topicAdapter);
        topicRecyclerView.setHasFixedSize(false);
        topicRecyclerView.addItemDecoration(new TopicHomeDecoration());
        topicLine.setVisibility(View.GONE);
        return view;
    }
}
