/*
 * Chat message adapter that adds a screenshot mode in which the user picks messages to capture.
 * Selection state lives on each message as a ScreenshotOption stored in its ext map under one key,
 * so it stays with the message object rather than the position. The flow is: startScreenshot, then
 * clicks that toggle and fill selections, then screenshot to hand the selected ids and cached item
 * bitmaps to ScreenshotHandler, then stopScreenshot. After every click the portionFirst and
 * portionLast flags are recomputed to mark where each contiguous selected run starts and ends.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.bean.Screenshotable;
import cn.syvefen.lib_input.callback.ScreenshotBinder;
import cn.syvefen.lib_input.util.ScreenshotHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class ScreenshotAdapter extends BaseTypeAdapter<ImMessage> implements Screenshotable {
    private boolean screenshotMode;
    private boolean hideNickName;
    /**
     * Created lazily by generateItemViewBitmap, so it stays null until the first bitmap arrives.
     */
    private LruCache<String, Bitmap> itemBitmapCache;
    /**
     * Only null-checked here; when set, it hears every change made through setItemSelection and
     * setItemSelected.
     */
    private Screenshotable.ItemSelectChangedListener selectListener;

    private ScreenshotHandler screenshotHandler = ScreenshotHandler.getInstance();

    /**
     * Every read and write of a message's ScreenshotOption uses this one key.
     */
    private final String optionKey = "screenshot_option";

    public ScreenshotAdapter(Context context) {
        super(context);
    }

    /**
     * 获取所有选中的消息id
     */
    private List<String> getSelectedMessageIds() {
        // Walks the data list in order, so the ids come out in list order.
        List<String> msgIdList = new ArrayList<>();
        for (ImMessage item : getDataList()) {
            Screenshotable.ScreenshotOption option = item.getExt(optionKey);
            if (option != null && option.selected) {
                msgIdList.add(item.msgId);
            }
        }
        return msgIdList;
    }

    /**
     * 截图前设置选中情况
     */
    private void setItemSelection(int index, boolean selected, boolean portionFirst, boolean portionLast) {
        Screenshotable.ScreenshotOption option = getDataList().get(index).getExt(optionKey);
        // The listener is notified even when no option exists and nothing changes.
        if (selectListener != null) {
            selectListener.onItemSelectChanged(index, selected);
        }
        if (option == null) {
            // An option is allocated only when some flag is true, so clearing a message that never
            // had one is a no-op.
            if (selected || portionFirst || portionLast) {
                option = new Screenshotable.ScreenshotOption();
                getDataList().get(index).putExt(optionKey, option);
            } else {
                return;
            }
        }
        option.selected = selected;
        option.portionFirst = portionFirst;
        option.portionLast = portionLast;
    }

    /**
     * 只修改选中状态
     */
    private void setItemSelected(int index, boolean selected) {
        Screenshotable.ScreenshotOption option = getDataList().get(index).getExt(optionKey);
        if (selectListener != null) {
            selectListener.onItemSelectChanged(index, selected);
        }

        if (option == null) {
            if (selected) {
                option = new Screenshotable.ScreenshotOption();
                getDataList().get(index).putExt(optionKey, option);
            } else {
                return;
            }
        }
        option.selected = selected;
    }

    /**
     * 只修改是否是部分选中的第一条
     */
    private void setPortionFirst(int index, boolean portionFirst) {
        // Goes through getScreenshotOption, so an out-of-range index passed with false changes
        // nothing; unlike setItemSelected, this setter does not notify the listener.
        Screenshotable.ScreenshotOption option = getScreenshotOption(index);
        if (option == null) {
            if (portionFirst) {
                option = new Screenshotable.ScreenshotOption();
                getDataList().get(index).putExt(optionKey, option);
            } else {
                return;
            }
        }
        option.portionFirst = portionFirst;
    }

    /**
     * 只修改是否是部分选中的最后一条
     */
    private void setPortionLast(int index, boolean portionLast) {
        Screenshotable.ScreenshotOption option = getScreenshotOption(index);
        if (option == null) {
            if (portionLast) {
                option = new Screenshotable.ScreenshotOption();
                getDataList().get(index).putExt(optionKey, option);
            } else {
                return;
            }
        }
        option.portionLast = portionLast;
    }

    @Override
    public Screenshotable.ScreenshotOption getScreenshotOption(int index) {
        if (index < 0 || index > getDataList().size() - 1) return null;
        return getDataList().get(index).getExt(optionKey);
    }

    @Override
    public void onScreenshotItemClick(int index) {
        boolean isChecked = isItemSelect(index);
        setItemSelected(index, !isChecked);
        // Only a newly selected item fills gaps. With no selected neighbour, only the clicked item
        // becomes selected. Deselecting just clears that item, which can split one run into two.
        if (!isChecked) {
            //第一：首先遍历该位置前的所有项，找到位于该位置前的第一个选中位置，记为first
            int first = -1;
            for (int i = index - 1; i >= 0; i--) {
                if (isItemSelect(i)) {
                    first = i;
                    break;
                }
            }
            //第二：首先遍历该位置后的所有项，找到位于该位置后的第一个选中位置，记为last
            int last = -1;
            for (int i = index + 1; i < getDataList().size(); i++) {
                if (isItemSelect(i)) {
                    last = i;
                    break;
                }
            }
            //三种情况
            //如果first != -1 && last == -1，其选中区间为【first,index】
            //如果first == -1 && last != -1，其选中区间为【index,last】
            if (first != -1 && last != -1) {
                //上下都有选中的
                //计算现在的position位于first与last在的中间位置
                int min = first + 1;
                int max = last - 1;

                //如果该位置小于等于中间值，则从上往下改变选中状态（即从first位置设置到当前位置）
                //否则从下往上改变选中状态（即从last位置设置到当前位置）
                if (index <= first + (last - first) / 2) {
                    for (int i = min; i < index; i++) {
                        setItemSelected(i, true);
                    }
                } else {
                    for (int i = max; i > index; i--) {
                        setItemSelected(i, true);
                    }
                }
            } else if (first != -1) {
                //仅上面有选中的
                for (int i = first + 1; i < index; i++) {
                    // Example: first 2 and index 5 select items 3 and 4.
                    setItemSelected(i, true);
                }
            } else if (last != -1) {
                //仅下面有选中的
                for (int i = last - 1; i > index; i--) {
                    // Fills last-1 down to index+1, so the run reaches from index to last.
                    setItemSelected(i, true);
                }
            }

        }

        //修改【是否为部分选中的第一项】与【是否为部分选中的最后一项】两个状态
        //首先清除所有项的【是否为部分选中的第一项】与【是否为部分选中的最后一项】
        boolean lastSelected = false;
        // One pass clears both flags and re-marks the runs. A selected item after an unselected
        // one starts a run. The first unselected item after a selected one ends the run at i-1.
        // The last list item ends any run still open. Example: items 1, 2, 3 and 5 selected out of
        // 0..5 put first on 1 and 5, and last on 3 and 5.
        for (int i = 0; i < getDataList().size(); i++) {
            setPortionFirst(i, false);
            setPortionLast(i, false);
            boolean itemSelected = isItemSelect(i);
            if (itemSelected) {
                //重新赋值选中状态
                if (!lastSelected) {
                    setPortionFirst(i, true);
                }
                if (i == getDataList().size() - 1) {
                    setPortionLast(i, true);
                }
            } else if (lastSelected) {
                // Index i-1 was already cleared in the previous iteration, so this mark is not
                // undone.
                setPortionLast(i - 1, true);
            }
            lastSelected = itemSelected;
        }

        // Every row is redrawn, since any item's flags may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void screenshot(Bitmap[] settingBitmaps, Bitmap[] shareBitmaps, Screenshotable.Callback callback) {
        // context must be an Activity, or the cast throws ClassCastException.
        screenshotHandler.saveWithPermission((Activity) context, itemBitmapCache, getSelectedMessageIds(), settingBitmaps, shareBitmaps, callback);
    }



    @Override
    public void clearSelect() {
        // Only the selected flag is reset; portion flags, options and cached bitmaps stay.
        for (int i = 0; i < getDataList().size(); i++) {
            Screenshotable.ScreenshotOption option = getDataList().get(i).getExt(optionKey);
            if (option != null) {
                option.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void stopScreenshot() {
        screenshotMode = false;
        notifyDataSetChanged();
        // clear data
        for (ImMessage item : getDataList()) {
            // Options stay attached with selected false, and their portion flags are left as they
            // were.
            Screenshotable.ScreenshotOption option = item.getExt(optionKey);
            if (option != null) {
                option.selected = false;
            }
        }
        if (itemBitmapCache != null) {
            // The cache object is kept and only emptied, so later bitmaps reuse it.
            itemBitmapCache.evictAll();
        }
    }

    @Override
    public boolean isInScreenshotMode() {
        return screenshotMode;
    }

    @Override
    public void startScreenshot(int index) {
        screenshotMode = true;
        // Only indexes 0..size-1 are preselected. An out-of-range index enters the mode
        // with nothing selected.
        if (index >= 0 && index < getDataList().size()) {
            // Starts a one-item run with selected and both portion flags set; earlier selections
            // are not cleared here.
            setItemSelection(index, true, true, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemSelect(int index) {
        if (index < 0 || index > getDataList().size() - 1) return false;
        ImMessage item = getDataList().get(index);
        Screenshotable.ScreenshotOption option = item.getExt(optionKey);
        return option != null && option.selected;
    }


    @Override
    public void onAdapterBinderCreated(AdapterBinder<ImMessage, ? extends EasyViewHolder> adapterBinder) {
        // Binders that implement ScreenshotBinder get a reference to this adapter, so they can
        // query mode and selection.
        if (adapterBinder instanceof ScreenshotBinder) {
            ((ScreenshotBinder) adapterBinder).setScreenshotableImp(this);
        }
    }

    @Override
    public void generateItemViewBitmap(String msgId, Bitmap bitmap) {
        if (itemBitmapCache == null) {
            // The budget is a quarter of the maximum heap, counted in bytes through sizeOf; for
            // example, a 256 MB heap allows 64 MB.
            itemBitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 4)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Counts pixel-data bytes: a 1080-pixel-wide ARGB_8888 bitmap has 4320 row
                    // bytes, so 400 rows count as 1,728,000.
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }

        // A later bitmap for the same msgId replaces the earlier one.
        itemBitmapCache.put(msgId, bitmap);
    }

    @Override
    public boolean isHideNickName() {
        return hideNickName;
    }

    @Override
    public void setHideNickName(boolean isHide) {
        hideNickName = isHide;
    }

}
