/*
 * Supplies ExpressionTuyaBean images to an AdapterView, using the same cell layout and the same
 * optional leading header slot as ExpressionAdapter. With a header, position p maps to expressions
 * index p - 1, and the header has a null item and id 0. Taps act only in select mode, where they
 * toggle the bean in a string-id list and two parallel bean lists that callers read through the
 * getters. Outside select mode, and on the header, taps change nothing.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;

import app.source.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ExpressionTuyaAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * This is not assigned in the constructor, so it starts false until setHasHeader(true) is
     * called; until then, position 0 is an ordinary item.
     */
    private boolean hasHeader;
    private final int headerType;
    private List<ExpressionTuyaBean> expressions;
    private List<ExpressionTuyaBean> selectedBeans;
    private List<ExpressionTuyaBean> selectedBeanList;
    /**
     * Holds ids as String.valueOf(item.id), matching the conversion used in every lookup.
     */
    private List<String> selectedIds;
    private boolean selectMode;

    private class ExpressionTuyaViewHolder {
        private ImageView expressionImage;
        private ImageView selectView;

        private ExpressionTuyaViewHolder() {
        }
    }

    ExpressionTuyaAdapter(Context context, List<ExpressionTuyaBean> list) {
        this.headerType = 0;
        this.selectMode = false;
        this.expressions = list;
        this.context = context;
        this.selectedIds = new ArrayList();
        this.selectedBeans = new ArrayList();
        this.selectedBeanList = new ArrayList();
    }

    /**
     * When select mode is off, a tap returns without doing anything.
     */
    private void onItemClick(ExpressionTuyaBean item, ExpressionTuyaViewHolder holder, View view) {
        if (this.selectMode) {
            // The remove branch returns early; otherwise the bean is added to all three lists and
            // the mark is updated in place.
            if (this.selectedIds.contains(String.valueOf(item.id))) {
                holder.selectView.setImageResource(R.drawable.c_st_icon_expression_pre);
                this.selectedIds.remove(String.valueOf(item.id));
                this.selectedBeans.remove(item);
                this.selectedBeanList.remove(item);
                return;
            }
            holder.selectView.setImageResource(R.drawable.c_st_icon_expression_selected);
            this.selectedIds.add(String.valueOf(item.id));
            this.selectedBeans.add(item);
            this.selectedBeanList.add(item);
        }
    }

    List<ExpressionTuyaBean> getSelectedBeanList() {
        return this.selectedBeanList;
    }

    @Override
    public ExpressionTuyaBean getItem(int position) {
        if (position == 0 && this.hasHeader) {
            return null;
        }
        // Example: with a header, position 1 gives expressions[0]; without one, position 1 gives
        // expressions[1].
        return this.hasHeader ? this.expressions.get(position - 1) : this.expressions.get(position);
    }

    List<String> getSelectedIds() {
        return this.selectedIds;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Redraws all cells so that marks show or hide to match the new mode.
        notifyDataSetChanged();
    }

    void setHasHeader(boolean hasHeader) {
        // This does not notify the view, so the count and position shift take effect on the next
        // refresh.
        this.hasHeader = hasHeader;
    }

    @Override
    public int getCount() {
        // The header adds one extra slot, e.g. 5 beans give a count of 6.
        return this.hasHeader ? this.expressions.size() + 1 : this.expressions.size();
    }

    @Override
    public long getItemId(int position) {
        if (position == 0 && this.hasHeader) {
            return 0L;
        }
        return this.hasHeader ? this.expressions.get(position - 1).id : this.expressions.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && this.hasHeader) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionTuyaViewHolder expressionTuyaViewHolder;
        final ExpressionTuyaBean item = getItem(position);
        if (convertView == null) {
            expressionTuyaViewHolder = new ExpressionTuyaViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.c_st_item_expression_layout, (ViewGroup) null);
            expressionTuyaViewHolder.expressionImage = (ImageView) convertView.findViewById(R.id.iv_expression);
            expressionTuyaViewHolder.selectView = (ImageView) convertView.findViewById(R.id.selectView);
            convertView.setTag(expressionTuyaViewHolder);
        } else {
            expressionTuyaViewHolder = (ExpressionTuyaViewHolder) convertView.getTag();
        }
        // Header cells hide the mark and use this adapter as their click listener.
        if (getItemViewType(position) == 0) {
            expressionTuyaViewHolder.selectView.setVisibility(View.GONE);
            convertView.setOnClickListener(this);
        } else {
            // The placeholder is set before the asynchronous load, so a recycled cell does not
            // show a stale image.
            expressionTuyaViewHolder.expressionImage.setImageResource(R.drawable.ic_photo_loading);
            if (this.selectMode) {
                expressionTuyaViewHolder.selectView.setVisibility(View.VISIBLE);
                // The mark comes from selectedIds because a recycled convertView may have shown a
                // different bean before.
                if (this.selectedIds.contains(String.valueOf(item.id))) {
                    expressionTuyaViewHolder.selectView.setImageResource(R.drawable.c_st_icon_expression_selected);
                } else {
                    expressionTuyaViewHolder.selectView.setImageResource(R.drawable.c_st_icon_expression_pre);
                }
            } else {
                expressionTuyaViewHolder.selectView.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(this.context, CDNSwitchUtils.preHandleUrl(item.packUrl), expressionTuyaViewHolder.expressionImage);
            // Reassigned on each getView call because the lambda captures this item and holder.
            convertView.setOnClickListener(view -> onItemClick(item, expressionTuyaViewHolder, view));
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return this.hasHeader ? 2 : 1;
    }

    @Override
    public void onClick(View v) {
        // Header cells route here; the method returns without further action whether or not the
        // keyed tag is present.
        if (v.getTag(R.id.key_data) != null) {
            return;
        }
    }
}
