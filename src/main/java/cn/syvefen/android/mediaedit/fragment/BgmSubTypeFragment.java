/*
 * Shows one second-level background-music category as a vertical list. newInstance packs the
 * position, title index and a parcelable track list into the arguments. Once the view exists,
 * onViewCreated reads them, builds a BgmLibAdapter and fills it from the arguments if it is still
 * empty. Item clicks go to the item-select listener, which is read at click time. The library
 * listener is copied into the adapter during setup, so it must be set before the view is created.
 * Hosts can later clear the selection or redraw one track's row.
 */
package cn.syvefen.android.mediaedit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.BgmLibAdapter;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmListBean;
import cn.syvefen.android.mediaedit.entity.BgmSelectTitleIndex;
import cn.syvefen.android.mediaedit.views.BgmLibListener;
import cn.syvefen.android.mediaedit.views.OnItemSelect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils;

/**
 * Description: 配乐第二级分类
 */

public class BgmSubTypeFragment extends Fragment {
    private RecyclerView recyclerView;
    private BgmLibAdapter adapter;
    private int position;
    private BgmLibListener libListener;
    private BgmSelectTitleIndex titleIndex;
    private OnItemSelect<Bgm> itemSelectListener;

    /**
     * Loads tracks only when the adapter holds none, so an adapter that already has data is not
     * refilled.
     */
    private void initAdapter() {
        recyclerView.setAdapter(adapter);
        if (adapter.getDataList().size() == 0) {
            loadBgmsFromArguments();
        }
    }

    /**
     * Returns without change when there are no arguments or no "bgms" entry; otherwise the list is
     * cleared first so tracks are never appended twice.
     */
    private void loadBgmsFromArguments() {
        if (getArguments() == null || getArguments().getParcelable("bgms") == null) {
            return;
        }
        adapter.getDataList().clear();
        BgmListBean bgmListBean = getArguments().getParcelable("bgms");
        List<Bgm> bgmList = bgmListBean.bgmList;
        adapter.addDataList(bgmList);
    }

    /**
     * These keys must match the ones read back in initViewsAndEvents and loadBgmsFromArguments.
     */
    public static BgmSubTypeFragment newInstance(int position, BgmSelectTitleIndex titleIndex, BgmListBean bgms) {
        BgmSubTypeFragment fragment = new BgmSubTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("titleIndex", titleIndex);
        bundle.putParcelable("bgms", bgms);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void clearSelection() {
        // The adapter exists only after onViewCreated, so before that this does nothing.
        if (adapter != null) {
            adapter.clearSelectedState();
        }
    }

    public void notifyBgmChanged(Bgm bgm) {
        if (adapter != null) {
            List<Bgm> dataList = adapter.getDataList();
            // An empty list skips the refresh entirely.
            if (!CollectionUtils.isCollectionEmpty(dataList)) {
                // indexOf matches through Bgm.equals, and only the row at that index is redrawn.
                int index = dataList.indexOf(bgm);
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Takes effect only if called before onViewCreated, because setup hands the current value to
     * the adapter once.
     */
    public void setLibListener(BgmLibListener libListener) {
        this.libListener = libListener;
    }

    protected int getRootLayoutRes() {
        return R.layout.frag_bgm_lib;
    }

    /**
     * Read at click time, so it may be set or replaced after the view exists.
     */
    public void setItemSelectListener(OnItemSelect<Bgm> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    protected void initViewsAndEvents(View view) {
        // Requires arguments as built by newInstance; position and titleIndex are also passed on
        // to the adapter.
        position = getArguments().getInt("position");
        titleIndex = (BgmSelectTitleIndex) getArguments().getSerializable("titleIndex");
        recyclerView = view.findViewById(R.id.rvBgm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; initAdapter fills it afterwards.
        adapter = new BgmLibAdapter(getContext(), R.layout.item_bgm_lib, null, position, titleIndex);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Bgm>() {
            @Override
            public boolean onItemClick(Bgm bgm, @NonNull @NotNull View itemView, int position) {
                // The position here is the clicked row, which shadows the fragment's category
                // position field.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(bgm, position);
                }
                return false;
            }
        });
        adapter.setListener(libListener);
        initAdapter();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getRootLayoutRes(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs after inflation, so findViewById can locate the list.
        initViewsAndEvents(view);
    }
}
