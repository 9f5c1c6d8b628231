/*
 * Binds each DicePointSum in a load-more list to a dice-roll row: one or two point values in a
 * condensed asset font, plus a rule text. The view holder is built in OnCreateViewHolder, and
 * setData fills it on each bind. An exception during binding is swallowed, so the row keeps
 * whatever it showed before.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DiceRoleAdapter extends cn.syvefen.android.component.chat.adapter.LoadMoreAdapter<DicePointSum> {

    public DiceRoleAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener l) {
        super(context, l);
        // The superclass constructor has already run initNoMore, so this later setNoMore call
        // replaces that footer layout with this adapter's own.
        setNoMore(R.layout.judy_null_nomore);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<DicePointSum>(parent, R.layout.c_ct_item_dice_role) {
            @Override
            public void setData(DicePointSum object) {
                super.setData(object);
                try {
                    // The font is loaded from assets on every bind. If the asset is missing, the
                    // load throws and control lands in the empty catch below, so no view is
                    // updated.
                    Typeface typeface = Typeface.createFromAsset(MartianApp.getInstance().getAssets(), "DIN-Condensed-Bold-2.ttf");
                    TextView tv_left = getView(R.id.tv_left);
                    TextView tv_right = getView(R.id.tv_right);
                    TextView tv_or = getView(R.id.tv_or);
                    TextView tv_role = getView(R.id.tv_role);
                    tv_left.setTypeface(typeface);
                    tv_right.setTypeface(typeface);
                    // With two or more entries, only the first two are shown. For example, list
                    // [3, 5, 6] shows 3 and 5 with tv_or between them, and 6 is dropped.
                    if (object.list != null && object.list.size() > 1) {
                        tv_left.setText("" + object.list.get(0));
                        tv_right.setText("" + object.list.get(1));
                        tv_right.setVisibility(View.VISIBLE);
                        tv_or.setVisibility(View.VISIBLE);
                    } else if (object.list != null && object.list.size() == 1) {
                        tv_left.setText("" + object.list.get(0));
                        // INVISIBLE rather than GONE keeps the space of the hidden views in the
                        // layout.
                        tv_right.setVisibility(View.INVISIBLE);
                        tv_or.setVisibility(View.INVISIBLE);
                    } else {
                        // A null or empty list shows no points and no rule.
                        tv_left.setText("");
                        tv_right.setVisibility(View.INVISIBLE);
                        tv_or.setVisibility(View.INVISIBLE);
                        tv_role.setText("");
                        return;
                    }
                    // An empty rule clears tv_role.
                    if (!TextUtils.isEmpty(object.rule)) {
                        tv_role.setText(object.rule);
                    } else {
                        tv_role.setText("");
                    }
                } catch (Exception ignored) {
                }
            }
        };
    }
}
