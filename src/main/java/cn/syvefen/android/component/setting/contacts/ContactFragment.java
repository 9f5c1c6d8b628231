/*
 * Shows a contact list in one of two modes, chosen by the integer given to newInstance and read
 * back in initViewsAndEvents. Mode 2 lists contacts with a letter index bar and multi-select
 * handled by ContactAdapter, and mode 1 hides the bar. The host feeds data through showContacts
 * and search and reads the choice through getSelects. These all delegate to the adapter that is
 * created during view setup, so they must only be called after it. Contact events posted on the
 * event bus arrive in handleEvent on the main thread.
 */
package cn.syvefen.android.component.setting.contacts;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.contact.ContactHolder;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.contacts.adapter.ContactAdapter;
import cn.syvefen.android.component.setting.view.ContactIndexBar;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.android.lib.common.tool.RecycleViewDivider;
import cn.syvefen.android.lib.common.utils.RecyclerViewUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration with the event bus lets handleEvent receive ContactHolder posts, and the fragment
 * also listens for letters tapped on the index bar.
 */
@RegisterEventBus
public class ContactFragment extends BaseFragment implements ContactIndexBar.OnLetterUpdateListener {

    public static ContactFragment newInstance(int contactType) {

        Bundle args = new Bundle();
        args.putInt("type", contactType);
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private int contactType;
    public EasyRecyclerView listView;
    private ContactIndexBar indexBar;
    public ContactAdapter adapter;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_st_frag_contact;
    }

    /**
     * Empties the adapter's displayed rows and leaves its list of selected contacts as it is.
     */
    public void clearSelects() {
        adapter.clear();
    }

    public void showContacts(ArrayList<Contact> contacts) {
        // A null list is ignored, and an empty one swaps in the empty-state layout instead of
        // adding rows.
        if (contacts == null) {
            return;
        }
        if (contacts.size() == 0) {
            listView.setEmptyView(R.layout.c_st_layout_contact_empty);
            listView.showEmpty();
        } else {
            adapter.addContacts(contacts);
        }

    }

    public void setOnSelectChangeListener(ContactAdapter.OnSelectChangeListener listener) {
        adapter.setOnSelectChangeListener(listener);
    }

    public ArrayList<Contact> getSelects() {
        return adapter.getSelectedContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ContactHolder holder) {
        // In mode 2 the sender has already flipped the flag, so its negation sends a newly
        // selected contact through the adapter's select branch and a cleared one through deselect.
        // Mode 1 drops the displayed rows instead.
        if (contactType == 2) {
            adapter.toggleSelect(!holder.contact.isSelect(), holder.contact);

        } else if (contactType == 1) {
            adapter.clear();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        contactType = getArguments().getInt("type");
        listView = vh.getView(R.id.list_common);
        listView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        listView.getRecyclerView().addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_7)));
        listView.setRefreshing(false);

        adapter = new ContactAdapter(getContext(), contactType);
        listView.setAdapter(adapter);
        indexBar = vh.getView(R.id.cnb_contact);
        if (contactType == 2) {
            indexBar.setVisibility(View.VISIBLE);
            indexBar.setOnLetterUpdateListener(this);
        } else {
            indexBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLetterUpdate(String letter) {
        // This is only wired up in mode 2. A result of -1 means no row past the selected section
        // starts with that letter, so the list stays where it is.
        int position = adapter.findPositionByLetter(letter);
        if (position == -1) return;
        RecyclerViewUtils.moveToPosition(listView.getRecyclerView(), position);
    }

    public void search(String citykey) {
        adapter.filter(citykey);
    }

}
