/*
 * Shows the expressions passed in the "list" extra in a selectable grid before a pack is named.
 * Selected items can be moved to the front or deleted, but a delete is refused if it would leave
 * fewer than six. "Next step" hands the edited list, with the first item's packUrl, to
 * SetExpressionPackNameActivity. The activity adds a weak reference to itself to ActivityRegistry.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import app.setting2.ActivityRegistry;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 确认表情包设置
 *
 */
public class ExpressionConfirmActivity extends BaseActivity {
    GridView expressionGrid;

    ExpressionAdapter adapter;
    /**
     * The list handed to the adapter in setupAdapter; move and delete edit it in place and then
     * notify the adapter.
     */
    ArrayList<Expression> expressions;

    private void initView() {
        expressionGrid = (GridView) findViewById(R.id.expression_grid);
        $clicks(R.id.exp_next_step, this::onNextStepClick);
        $clicks(R.id.expression_back, this::onBackClick);
        $clicks(R.id.expression_move, this::onMoveClick);
        $clicks(R.id.expression_delete, this::onDeleteClick);
        setupAdapter();
    }

    private void setupAdapter() {
        expressions = getIntent().getParcelableArrayListExtra("list");
        // A missing or empty extra closes the screen, and the early return leaves adapter null.
        if (CollectionUtils2.isEmpty(expressions)) {
            finish();
            return;
        }

        adapter = new ExpressionAdapter(this, expressions);
        adapter.setHasHeader(false);
        adapter.setSelectMode(true);
        expressionGrid.setAdapter(adapter);
    }

    private void onNextStepClick(Object o) throws Exception {
        // Takes packUrl from whichever expression is first now, so after a move it is the first
        // moved item.
        SetExpressionPackNameActivity.startCreate(expressions, expressions.get(0).packUrl);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onMoveClick(Object o) throws Exception {
        // Removing and then inserting at index 0 moves the selection to the front in the order
        // getSelectedExpressions returns it, e.g. [a,b,c,d] with [c,a] selected becomes [c,a,b,d].
        expressions.removeAll(adapter.getSelectedExpressions());
        expressions.addAll(0, adapter.getSelectedExpressions());
        // Both selection collections are cleared so the moved items do not stay marked.
        adapter.getSelectedExpressions().clear();
        adapter.getSelectedIds().clear();
        adapter.notifyDataSetChanged();
    }

    private void onDeleteClick(Object o) throws Exception {
        // With 8 items, deleting 3 would leave 5, so the toast shows and nothing is removed;
        // deleting 2 leaves 6 and goes ahead.
        if (expressions.size() - adapter.getSelectedExpressions().size() < 6) {
            ToastUtils.showText(getString(R.string.has_nodelete));
            return;
        }
        expressions.removeAll(adapter.getSelectedExpressions());

        adapter.getSelectedExpressions().clear();
        adapter.getSelectedIds().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_ac_expression_confirm);
        initView();
        // The weak reference keeps the registry from holding this activity in memory after it
        // finishes.
        ActivityRegistry.getActivities().add(new WeakReference<>(this));
    }

    public static void start(Context context, ArrayList<Expression> expressions) {
        Intent intent = new Intent(context, ExpressionConfirmActivity.class);
        intent.putParcelableArrayListExtra("list", expressions);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
