/*
 * Bottom-sheet dialog that lists game matches in a horizontal RecyclerView through
 * GameMenuAdapter. The adapter is built once in initViews from the stored list and click listener,
 * so both must be set before the view is created; a listener set later never reaches the adapter.
 */
package cn.syvefen.lib_input.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.adapter.GameMenuAdapter;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.syvefen.android.planet.bean.GameMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏选择弹框
 */
@ClassExposed
public class GameMenuDialog extends BaseBottomSheetDialogFragment {
    private List<GameMatch> matches;

    /**
     * Starts with an empty list, so the dialog shows no items.
     */
    public GameMenuDialog() {
        this(new ArrayList<>());
    }

    /**
     * Keeps the caller's list by reference; the adapter receives that same instance.
     */
    public GameMenuDialog(List<GameMatch> matches) {
        this.matches = matches;
    }

    private GameMenuAdapter.ItemClickListener itemClickListener;

    public void setItemClickListener(GameMenuAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_menu;
    }

    @Override
    protected void initViews(View v) {
        RecyclerView rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new GameMenuAdapter(matches, itemClickListener));
    }
}
