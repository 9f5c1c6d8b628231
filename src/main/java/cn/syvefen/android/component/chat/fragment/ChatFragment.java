package cn.syvefen.android.component.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The message tab of the main screen ("/chat/ChatFragment"). It hosts the conversation list
 * ({@link MsgFragment}) and passes the main screen's tab calls on to it.
 */
public class ChatFragment extends Fragment {

    private static final String MSG_TAG = "chat_msg_fragment";

    private MsgFragment msgFragment;
    /** A refresh asked for before the list's view exists runs once the view is created. */
    private boolean pendingRefresh;
    private boolean userVisible = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment existing = getChildFragmentManager().findFragmentByTag(MSG_TAG);
        if (existing instanceof MsgFragment) {
            msgFragment = (MsgFragment) existing;
            getChildFragmentManager().beginTransaction().remove(existing).commitNowAllowingStateLoss();
        }
        if (msgFragment == null) {
            msgFragment = new MsgFragment();
        }
        getChildFragmentManager().beginTransaction()
                .replace(view.getId(), msgFragment, MSG_TAG)
                .commitNowAllowingStateLoss();
    }

    /** The list's own view is made once this fragment starts; the tab calls held so far reach it then. */
    @Override
    public void onStart() {
        super.onStart();
        msgFragment.setUserVisibleHint(userVisible);
        if (pendingRefresh) {
            pendingRefresh = false;
            msgFragment.refreshConversations(true);
        }
    }

    /** The hosted conversation list, or null before this fragment's view is created. */
    @Nullable
    public MsgFragment getMsgFragment() {
        return msgFragment;
    }

    /** Reloads the conversations now, or as soon as the list is on screen. */
    public void refreshMessagesWhenReady() {
        if (msgFragment != null && msgFragment.isAdded() && msgFragment.getView() != null) {
            msgFragment.refreshConversations(true);
        } else {
            pendingRefresh = true;
        }
    }

    /** The number of conversations in the list; -1 while the list is not built yet. */
    public int getMessageCount() {
        return msgFragment != null ? msgFragment.getConversationCount() : -1;
    }

    public void setMsgListUserVisible(boolean visible) {
        userVisible = visible;
        if (msgFragment != null && msgFragment.isAdded()) {
            msgFragment.setUserVisibleHint(visible);
        }
    }

    /** True when the list consumed the back press (it was showing its search). */
    public boolean hasMsgContent() {
        return msgFragment != null && msgFragment.isAdded() && msgFragment.handleBackPressed();
    }
}
