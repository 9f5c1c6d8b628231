/*
 * Adapts a list of CountryItem entries into rows that show a name, a dial code and an alphabet
 * section header. getView reuses recycled rows and keeps their child views in a holder stored in
 * the view tag. It shows a header only where the index letter differs from the previous item's, so
 * the list should already be sorted for each letter to get one header.
 */
package cn.syvefen.android.component.login.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.syvefen.android.component.login.R;

import java.util.List;

public class CountryAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so count and rows follow the list's current contents.
     */
    private List<CountryItem> countries;

    public CountryAdapter(List<CountryItem> countries) {
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public CountryItem getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.c_lg_item_country, null);
        }
        CountryViewHolder holder = CountryViewHolder.from(convertView);
        CountryItem country = countries.get(position);
        String indexLetter = country.getIndexLetter();
        // The header is cleared when the previous row has the same letter. For letters A, A, B it
        // shows on rows 0 and 2 only. TextUtils.equals also treats two null letters as equal.
        if (position > 0 && TextUtils.equals(indexLetter, countries.get(position - 1).getIndexLetter())) {
            indexLetter = null;
        }
        holder.indexView.setVisibility(indexLetter != null ? View.VISIBLE : View.GONE);
        // swallows clicks on the section header
        holder.indexView.setOnClickListener(v -> {

        });
        holder.indexView.setText(indexLetter);
        holder.nameView.setText(country.getName());
        // Prefixes a plus sign, so a code of "86" displays as "+86".
        holder.numberView.setText("+" + country.getCode());
        return convertView;
    }

    static class CountryViewHolder {
        TextView indexView;
        TextView nameView;
        TextView numberView;

        /**
         * Builds the holder once per inflated view and stores it in the tag, so later calls with
         * the same recycled view skip findViewById.
         */
        static CountryViewHolder from(View convertView) {
            CountryViewHolder holder = ((CountryViewHolder) convertView.getTag());
            if (holder == null) {
                holder = new CountryViewHolder();
                holder.indexView = convertView.findViewById(R.id.country_tv_index);
                holder.nameView = convertView.findViewById(R.id.country_tv_name);
                holder.numberView = convertView.findViewById(R.id.country_tv_number);
                convertView.setTag(holder);
            }
            return holder;
        }
    }

}
