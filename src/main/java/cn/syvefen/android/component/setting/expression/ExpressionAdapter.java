/*
 * Supplies expression images to an AdapterView, optionally preceded by one header cell. With a
 * header, adapter position p maps to expressions index p - 1, and position 0 is the header, for
 * which getItem returns null and getItemId returns 0. getCount, getItem, getItemId and
 * getItemViewType all apply this same shift. Tapping the header opens either the media picker
 * route or a camera dialog that leads to the expression capture screen. Tapping an item either
 * previews all expressions or, in select mode, toggles it in three parallel selection lists. The
 * Context is cast to Activity for the header actions, so it must be one.
 */
package cn.syvefen.android.component.setting.expression;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.cynevel.android.component.SoulRouter;

import app.source.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils2;

class ExpressionAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Starts true; setHasHeader changes it without notifying the view, so counts and positions
     * change only after the next data refresh.
     */
    private boolean hasHeader;
    private final int headerType;
    private List<Expression> expressions;
    /**
     * Holds the same items as selectedExpressionList; onItemClick adds to and removes from both
     * together.
     */
    private List<Expression> selectedExpressions;
    private List<Expression> selectedExpressionList;
    /**
     * Ids are stored as String.valueOf(item.id), so every lookup must convert the same way.
     */
    private List<String> selectedIds;
    private boolean selectMode;

    private class ExpressionViewHolder {
        private ImageView expressionImage;
        private ImageView selectView;

        private ExpressionViewHolder() {
        }
    }

    ExpressionAdapter(Context context, List<Expression> list) {
        this.headerType = 0;
        this.selectMode = false;
        this.hasHeader = true;
        this.expressions = list;
        this.context = context;
        this.selectedIds = new ArrayList();
        this.selectedExpressions = new ArrayList();
        this.selectedExpressionList = new ArrayList();
    }

    /**
     * Turns the tapped adapter position into an index into the url list, which has no header
     * entry. With a header, position 3 becomes 2 and position 0 is clamped to 0; without a header,
     * only negative values are clamped to 0.
     */
    private void putPreviewExtras(ArrayList arrayList, int idx, Intent intent) {
        intent.putExtra("KEY_ONLY_SHOW", true);
        intent.putExtra("KEY_DOWNABLE", false);
        intent.putExtra("KEY_PHOTO", arrayList);
        if (this.hasHeader) {
            if (idx >= 1) {
                idx--;
            } else {
                idx = 0;
            }
        } else if (idx < 0) {
            idx = 0;
        }
        intent.putExtra("KEY_IDX", idx);
        intent.putExtra("KEY_IS_EXPRESSION", true);
    }

    private void onItemClick(int position, Expression item, ExpressionViewHolder holder, View view) {
        if (!this.selectMode) {
            if (CollectionUtils2.isEmpty(this.expressions)) {
                return;
            }
            // Every expression's packUrl is passed in list order, so the shifted index from
            // putPreviewExtras points at the tapped image.
            ArrayList arrayList = new ArrayList();
            for (Expression expression : this.expressions) {
                arrayList.add(expression.packUrl);
            }
            ActivityUtils.jump(PreviewActivity.class, intent -> putPreviewExtras(arrayList, position, intent));
        } else if (this.selectedIds.contains(String.valueOf(item.id))) {
            holder.selectView.setImageResource(R.drawable.c_st_icon_expression_pre);
            this.selectedIds.remove(String.valueOf(item.id));
            this.selectedExpressions.remove(item);
            this.selectedExpressionList.remove(item);
        } else {
            holder.selectView.setImageResource(R.drawable.c_st_icon_expression_selected);
            this.selectedIds.add(String.valueOf(item.id));
            this.selectedExpressions.add(item);
            this.selectedExpressionList.add(item);
        }
    }

    private void openEmojiManager() {
        Context context = this.context;
        TakeExpressionActivity.startTakeExpressionWithAlbum((Activity) context, "EMOJI_MANAGER", true);
    }

    List<Expression> getSelectedExpressionList() {
        return this.selectedExpressionList;
    }

    @Override // android.widget.Adapter
    public Expression getItem(int position) {
        // The header slot has no backing expression; getView checks the view type before it
        // dereferences the item.
        if (position == 0 && this.hasHeader) {
            return null;
        }
        return this.hasHeader ? this.expressions.get(position - 1) : this.expressions.get(position);
    }

    public List<Expression> getSelectedExpressions() {
        return this.selectedExpressions;
    }

    List<String> getSelectedIds() {
        return this.selectedIds;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.hasHeader ? this.expressions.size() + 1 : this.expressions.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        if (position == 0 && this.hasHeader) {
            return 0L;
        }
        return this.hasHeader ? this.expressions.get(position - 1).id : this.expressions.get(position).id;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        return (position == 0 && this.hasHeader) ? 0 : 1;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder expressionViewHolder;
        final Expression item = getItem(position);
        if (convertView == null) {
            expressionViewHolder = new ExpressionViewHolder();
            // The view is inflated without a parent, so the root's XML layout params are not
            // applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.c_st_item_expression_layout, (ViewGroup) null);
            expressionViewHolder.expressionImage = (ImageView) convertView.findViewById(R.id.iv_expression);
            expressionViewHolder.selectView = (ImageView) convertView.findViewById(R.id.selectView);
            // Only the plain tag is set; these cells get no R.id.key_data tag, and onClick's check
            // depends on that.
            convertView.setTag(expressionViewHolder);
        } else {
            expressionViewHolder = (ExpressionViewHolder) convertView.getTag();
        }
        // The header cell hides the selection mark and routes clicks to onClick.
        if (getItemViewType(position) == 0) {
            expressionViewHolder.selectView.setVisibility(View.GONE);
            convertView.setOnClickListener(this);
        } else {
            // The placeholder goes in first so that a recycled cell does not briefly show the
            // previous position's image while the new one loads.
            expressionViewHolder.expressionImage.setImageResource(R.drawable.ic_photo_loading);
            if (this.selectMode) {
                expressionViewHolder.selectView.setVisibility(View.VISIBLE);
                // The mark is redrawn from selectedIds rather than from holder state, because a
                // convertView may come from another position.
                if (this.selectedIds.contains(String.valueOf(item.id))) {
                    expressionViewHolder.selectView.setImageResource(R.drawable.c_st_icon_expression_selected);
                } else {
                    expressionViewHolder.selectView.setImageResource(R.drawable.c_st_icon_expression_pre);
                }
            } else {
                expressionViewHolder.selectView.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(this.context, CDNSwitchUtils.preHandleUrl(item.packUrl), expressionViewHolder.expressionImage);
            // Reassigned on each getView call because the lambda captures this position, item and
            // holder.
            convertView.setOnClickListener(view -> onItemClick(position, item, expressionViewHolder, view));
        }
        return convertView;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        return this.hasHeader ? 2 : 1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Cells here carry no key_data tag, so a header tap passes this check and opens a source
        // for new expressions.
        if (v.getTag(R.id.key_data) == null) {
            // This is a config switch that defaults to true. When it is true, the media picker
            // route opens; when it is false, the camera dialog opens and then calls
            // openEmojiManager.
            if (SConfiger.getBoolean("useCommonAlbum_emoji", true)) {
                AlbumConfig albumConfig = new AlbumConfig();
                albumConfig.setAlbumMode(1);
                albumConfig.setMaxSelectNum(9);
                albumConfig.setShowEmoji(true);
                albumConfig.setShowTopConfirmButton(true);
                albumConfig.setSelectionMode(2);
                // The picker allows up to 9 selections and is started for a result with request
                // code 3001 on the hosting Activity, which therefore receives the chosen images.
                SoulRouter.instance().buildRoute("/media/picker").withInt("key_photo_source", 8).withObject("album_config", albumConfig).navigateForResult(3001, (Activity) this.context);
                return;
            }
            StableSolibUtils.openCameraWithDialog(this.context, true, () -> openEmojiManager());
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Refreshes every cell so the selection marks appear or disappear at once.
        notifyDataSetChanged();
    }

    void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
