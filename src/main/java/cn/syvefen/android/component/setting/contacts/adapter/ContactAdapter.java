/*
 * Backs the contact list with three lists: every loaded contact, the selected ones, and the latest
 * search hits. In mode 2 each selected contact is also inserted as an extra row at the top in
 * selection order, so rows 0 to selectedContacts.size()-1 mirror selectedContacts and the full
 * list follows. toggleSelect, addContacts and findPositionByLetter all rely on that layout. In
 * mode 1 nothing is shown until filter copies matches in, and a tap flips the contact's flag and
 * posts it as a ContactHolder instead of changing the adapter.
 */
package cn.syvefen.android.component.setting.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.contact.ContactHolder;
import app.contact.ContactRefreshEvent;
import app.eventbus.EventBusHelper;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils;

public class ContactAdapter extends RecyclerArrayAdapter {
    /**
     * Every contact added so far, in load order; filter and selectAll read from here and not from
     * the displayed rows.
     */
    private ArrayList<Contact> allContacts = new ArrayList<>();
    private ArrayList<Contact> selectedContacts = new ArrayList<>();
    private ArrayList<Contact> searchResults = new ArrayList<>();

    /**
     * This is the effective cap, because toggleSelect undoes the selection that would exceed it.
     */
    public int maxSelectCount = 999;
    public int limitType = -1;
    private Context context;
    private int mode;
    private OnSelectChangeListener selectChangeListener;

    public ContactAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.mode = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<Contact>(parent, R.layout.c_st_item_contact) {
            @Override
            public void setData(Contact item) {
                super.setData(item);
                ArrayList<Contact> contacts = (ArrayList<Contact>) getAllData();
                final int position = getAdapterPosition();
                TextView tv_name = itemView.findViewById(R.id.tv_name);
                TextView tv_index = itemView.findViewById(R.id.tv_index);
                ImageView iv_selected = itemView.findViewById(R.id.iv_selected);
                tv_name.setText(item.name);
                iv_selected.setSelected(item.isSelect());
                tv_index.setText(item.getFirstLetter());
                // Row 0 always shows a header. Any other row shows its letter when that letter
                // differs from the previous row's, or when the row is the first one after the
                // selected section. Example: with Alice selected the rows are Alice, Alice, Bob;
                // row 1 repeats A, but it equals selectedContacts.size() of 1, so its A header
                // still appears.
                if (mode == 2) {
                    if (position == 0) {
                        tv_index.setVisibility(View.VISIBLE);
                    } else if (contacts.get(position - 1).getFirstLetter().equals(item.getFirstLetter())) {
                        if (position == selectedContacts.size()) {
                            tv_index.setVisibility(View.VISIBLE);
                        } else {
                            tv_index.setVisibility(View.GONE);
                        }
                    } else {
                        tv_index.setVisibility(View.VISIBLE);
                    }

                    // Rows inside the selected section get a fixed label in place of the letter,
                    // shown only on row 0 so the section has a single header.
                    if (position < selectedContacts.size()) {
                        tv_index.setText("\u5df2\u9009");
                        if (position == 0) {
                            tv_index.setVisibility(View.VISIBLE);
                        } else {
                            tv_index.setVisibility(View.GONE);
                        }
                    }

                    itemView.setOnClickListener(v -> onItemClick(iv_selected, item, v));
                } else if (mode == 1) {
                    tv_index.setVisibility(View.GONE);
                    itemView.setOnClickListener(v -> onItemSelectClick(item, v));
                }
            }

            /**
             * 调整item勾选状态
             */
            private void onItemClick(ImageView iv, Contact contact, View v) {
                // The icon state was set from item.isSelect() in setData, so a checked row is
                // deselected and an unchecked one is selected before the refresh event is posted.
                toggleSelect(iv.isSelected(), contact);
                EventBusHelper.post(new ContactRefreshEvent());
            }

            /**
             * 切换指定对象的勾选状态
             */
            private void onItemSelectClick(Contact contact, View v) {
                contact.setSelect(!contact.isSelect());
                EventBusHelper.post(new ContactHolder(contact));

            }

        };
    }

    public void addContacts(List<Contact> list) {
        allContacts.addAll(list);

        if (mode == 2) {
            addAll(list);
            for (Contact contact : list) {
                // Pre-selected contacts fill the top section in list order. Once it holds
                // maxSelectCount, later ones are unmarked instead, and each insert goes to index
                // size-1, the end of the section.
                if (contact.isSelect() && selectedContacts.size() >= maxSelectCount) {
                    contact.setSelect(false);
                } else if (contact.isSelect()) {
                    selectedContacts.add(contact);
                    insert(contact, selectedContacts.size() - 1);
                }
            }

            if (!selectedContacts.isEmpty()) {
                // Refreshes from the last inserted selected row to the end, since every row after
                // it has shifted down.
                notifyItemRangeChanged(selectedContacts.size() - 1, getCount() - (selectedContacts.size() - 1));
            }
        }

    }

    @Override
    public void clear() {
        super.clear();
        if (mode == 1) {
            searchResults.clear();
        }
    }


    /**
     * itemSelected is the contact's current state: true removes it and false adds it.
     */
    public void toggleSelect(boolean itemSelected, Contact contact) {
        if (itemSelected) {
            //取消选择
            contact.setSelect(false);
            // The index in selectedContacts equals the contact's row in the top section, so that
            // row is removed and the rows below it are rebound.
            int position = selectedContacts.indexOf(contact);
            selectedContacts.remove(contact);
            remove(position);
            notifyItemRangeChanged(position, getCount() - position);
        } else {
            //选择
            if (selectedContacts.size() <= maxSelectCount) {
                selectedContacts.add(contact);
                contact.setSelect(true);
            }
            if (selectedContacts.size() > maxSelectCount) {
                if (limitType == 4) {
                    ToastUtils.showText("\u5df2\u8d85\u51fa\u5355\u65e5\u9009\u62e9\u4e0a\u9650");
                } else {
                    ToastUtils.showText("\u4e00\u6b21\u6700\u591a\u53ef\u9080\u8bf7" + maxSelectCount + "\u4eba\u54e6");
                }
                contact.setSelect(false);
                selectedContacts.remove(contact);
                return;
            }
            // Placed at the end of the top section, which matches its new place in
            // selectedContacts.
            insert(contact, selectedContacts.size() - 1);
            notifyItemRangeChanged(selectedContacts.size() - 1, getCount() - (selectedContacts.size() - 1));
        }

        this.notifyDataSetChanged();

        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(selectedContacts);
        }
    }

    public int findPositionByLetter(String cityKey) {

        for (int i = 0; i < getAllData().size(); i++) {
            String firstLetter = ((Contact) getAllData().get(i)).getFirstLetter();
            // The index check skips the selected section, so the jump lands on the first match in
            // the full list.
            if (cityKey.equals(firstLetter) && i >= selectedContacts.size()) {
                return i;
            }
        }
        return -1;
    }

    public ArrayList<Contact> getSelectedContacts() {
        return selectedContacts;
    }

    /**
     * 联系人姓名模糊搜索
     */
    public void filter(String text) {
        // Empty or null text clears the displayed rows rather than restoring the full list.
        if (TextUtils.isEmpty(text)) {
            clear();
        } else {
            searchResults.clear();
            // Case-insensitive substring match on the name over allContacts; the results replace
            // every displayed row and carry no selected section.
            text = text.toLowerCase();
            for (Contact item : allContacts) {
                final String toLowerCase = item.name.toLowerCase();
                if (toLowerCase.contains(text)) {
                    searchResults.add(item);
                }
            }
            removeAll();
            addAll(searchResults);

        }
    }

    public void selectAll() {
        // 全选之前先全部取消
        deselectAll();

        ArrayList<Contact> selectAll = new ArrayList<>();
        // When there are more contacts than the cap, only the first maxSelectCount in load order
        // are selected.
        if (allContacts.size() > maxSelectCount) {
            ToastPresenter.showString("\u5df2\u8d85\u51fa\u5355\u65e5\u9009\u62e9\u4e0a\u9650");
            selectAll.addAll(allContacts.subList(0, maxSelectCount));
        } else {
            selectAll.addAll(allContacts);
        }
        selectedContacts.clear();
        for (Contact contact : selectAll) {
            toggleSelect(false, contact);
        }
    }


    public void deselectAll() {
        ArrayList<Contact> deSelectCollection = new ArrayList<>();
        ArrayList<Contact> deSelectAll = new ArrayList<>();
        // Iterates a copy because each toggleSelect(true, ...) removes the contact from
        // selectedContacts during the loop.
        deSelectCollection.addAll(selectedContacts);
        if (deSelectCollection.size() > maxSelectCount) {
            deSelectAll.addAll(deSelectCollection.subList(0, maxSelectCount));
        } else {
            deSelectAll.addAll(deSelectCollection);
        }
        for (Contact bean : deSelectAll) {
            toggleSelect(true, bean);
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(ArrayList<Contact> selectedContacts);
    }
}
