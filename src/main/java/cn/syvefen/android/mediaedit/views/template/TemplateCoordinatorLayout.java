/*
 * Bottom panel that lists templates grouped by category, with tabs across the top and one
 * horizontal list of all templates below. loadTemplates reads the categories from a static
 * resource, builds one tab and one TemplateTypeIndex per category, flattens their templates into
 * localTemplates in category order, and fills the adapter. Tapping a tab scrolls the list to that
 * category's first template, and scrolling the list selects the tab of the first visible template.
 * scrollingToTab and pendingTabIndex stop these two from fighting during a tab-driven scroll. Item
 * taps, delete and fold go to the inherited item listener and the IlayoutFinishCallback, and the
 * inherited bottomSheetBehavior shows or hides the sheet.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.android.mediaedit.views.ItemSelectCoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils2;

public final class TemplateCoordinatorLayout extends ItemSelectCoordinatorLayout<Template> {
    private RecyclerView templateRecycler;
    private TabLayout tabLayout;
    private ConstraintLayout changeBgLayout;
    /**
     * One entry per category in tab order; offset is the list position of that category's first
     * template.
     */
    private List<TemplateTypeIndex> typeIndices;

    /**
     * 所有分类模板
     */
    private List<Template> localTemplates;
    /**
     * Gates onBgLayoutClick; it is set together with the layout's visibility.
     */
    private boolean bgClickable;
    private SingleSelectTemplateAdapter templateAdapter;

    public List<Template> getLocalTemplates() {
        return localTemplates;
    }

    /**
     * True from a tab tap until the list's first visible item reaches pendingTabIndex; while it is
     * set, scrolling does not change the selected tab.
     */
    boolean scrollingToTab;
    /**
     * Starts as the tapped tab index and is replaced by that category's list offset when the index
     * is within typeIndices.
     */
    int pendingTabIndex;

    public List<TemplateTypeIndex> getTypeIndices() {
        return typeIndices;
    }

    public void setChangeBgVisible(boolean clickable) {
        bgClickable = clickable;
        if (clickable) {
            changeBgLayout.setVisibility(VISIBLE);
        }else{
            changeBgLayout.setVisibility(GONE);
        }
    }

    /**
     * finish is called on fold taps and on touches that reach this layout's onTouchEvent;
     * onBgClick is called only when the change-background area is enabled.
     */
    public interface IlayoutFinishCallback {
        void finish();

        /**
         * 背景点击回调
         */
        void onBgClick();
    }

    private IlayoutFinishCallback finishCallback;

    public TemplateCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public TemplateCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every touch action that reaches here, not only down, hides the sheet and calls finish when a
     * callback is set; without a callback the sheet stays as it is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finishCallback != null) {
            setState(BottomSheetBehavior.STATE_HIDDEN);
            finishCallback.finish();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets TabLayout's private scrollableTabMinWidth to value_25_dp by reflection so narrow tabs
     * are allowed; if the field is not found or cannot be set, the stack trace is printed and the
     * library's minimum stays.
     */
    private void setTabMinWidth(){
        int min = (int) getResources().getDimension(R.dimen.value_25_dp);
        try {
            Field field = null;
            field = tabLayout.getClass().getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, min);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void bindView(View view) {
        // Not draggable, so the sheet moves only through setState; it starts hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.peekLayout));
        bottomSheetBehavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
        templateRecycler = view.findViewById(R.id.rvTemplate);
        tabLayout = view.findViewById(R.id.tabLayout);
        changeBgLayout = view.findViewById(R.id.clChangeBg);
        setTabMinWidth();

        // The built-in indicator is removed because each tab's custom view has its own, toggled in
        // selectTabStyle and unselectTabStyle.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabStyle(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unselectTabStyle(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        templateAdapter = new SingleSelectTemplateAdapter(getContext(), R.layout.edit_item_template, null);
        templateRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        templateRecycler.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Template>() {
            @Override
            public boolean onItemClick(Template data, @NonNull @NotNull View view, int position) {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(data, position);
                    return true;
                }
                return false;
            }
        });
        templateRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Gives -1 when nothing is laid out, which the bounds check rejects. With
                // categories of 3 and 5 templates, a free scroll showing position 4 first selects
                // tab 1; after a tap on tab 1, the flag clears once position 3 comes first.
                int i = layoutManager.findFirstVisibleItemPosition();
                if (!scrollingToTab) {
                    if (localTemplates == null || i < 0 || i >= localTemplates.size()) return;
                    Template template =  localTemplates.get(i);
                    tabLayout.selectTab(tabLayout.getTabAt(template.parentIndex));
                } else {
                    if (i == pendingTabIndex) {
                        scrollingToTab = false;
                    }
                }
            }
        });
        // Init data
        loadTemplates();

        view.findViewById(R.id.ivFold).setOnClickListener(this::onFoldClick);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        // The delete button starts in the selected state, the same state onDeleteClick restores.
        iv_delete.setSelected(true);
        iv_delete.setOnClickListener(view1 -> onDeleteClick(iv_delete, view1));
        changeBgLayout.setOnClickListener(this::onBgLayoutClick);

    }

    /**
     * Calls finish before hiding, the reverse of the order in onTouchEvent.
     */
    private void onFoldClick(View view) {
        if (finishCallback != null) {
            finishCallback.finish();
        }
        setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Clears the list selection and re-selects the delete button; the item listener hears (null,
     * -1) only when a finish callback is also set. Hiding the change-background area here leaves
     * bgClickable unchanged.
     */
    private void onDeleteClick(ImageView deletView, View view) {
        if (templateAdapter != null) {
            templateAdapter.clearSelectedState();
            deletView.setSelected(true);
        }

        if (finishCallback != null) {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelect(null, -1);
            }
        }
        changeBgLayout.setVisibility(GONE);
    }

    private void onBgLayoutClick(View view) {
        if (!bgClickable) return;
        if (finishCallback != null) {
            finishCallback.onBgClick();
        }
    }

    /**
     * Example: categories of 3 and 5 templates give offsets 0 and 3, so tapping tab 1 sets
     * pendingTabIndex to 3 and scrolls position 3 to the start edge. An index beyond typeIndices
     * skips the scroll and leaves pendingTabIndex as the tab index.
     */
    private void onTabClick(int index, View view) {
        scrollingToTab = true;
        this.pendingTabIndex = index;
        if (typeIndices.size() > index) {
            TemplateTypeIndex typeIndex = typeIndices.get(index);
            this.pendingTabIndex = typeIndex.offset;
            LinearLayoutManager layoutManager = (LinearLayoutManager) templateRecycler.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(typeIndex.offset, 0);
        }
        // Selecting the tab runs selectTabStyle through the listener added in bindView.
        tabLayout.selectTab(tabLayout.getTabAt(index));
    }

    private void loadTemplates() {
        // If the resource or its category list is missing, nothing is built: there are no tabs,
        // the adapter is not filled, and localTemplates and typeIndices stay null.
        RemoteTemplateResources remoteTemplateResources = RingResourcesManager.getStaticResource("41", RemoteTemplateResources.class);
        if (remoteTemplateResources == null) return;
        List<RemoteTemplateType> types = remoteTemplateResources.subTypes;
        if (CollectionUtils2.isEmpty(types)) return;
        int currentIndex = 0;
        for (int i = 0; i < types.size(); i++) {
            RemoteTemplateType type = types.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.edit_layout_template_type);
            TextView text = tab.getCustomView().findViewById(R.id.title);
            // Bound to the custom view's parent, the view that wraps it in the tab, so a tap
            // anywhere on the tab goes to onTabClick.
            bindTabClick((View) tab.getCustomView().getParent(), i);
            text.setText(type.getName());
            tabLayout.addTab(tab);
            List<Template> templates = types.get(i).sources;

            if (typeIndices == null) {
                typeIndices = new ArrayList<>(4);
            }
            if (localTemplates == null) {
                localTemplates = new ArrayList<>(4);
            }

            TemplateTypeIndex typeIndex = new TemplateTypeIndex(i, localTemplates.size());
            // currentIndex equals localTemplates.size() at this point, since each category adds
            // exactly its template count to both; categories with 3, 0 and 2 templates get offsets
            // 0, 3 and 3.
            typeIndex.offset = currentIndex;
            currentIndex += templates == null ? 0 : templates.size();

            typeIndices.add(typeIndex);
            if (!CollectionUtils2.isEmpty(templates)) {
                for (Template template : templates) {
                    template.parentIndex = i;
                    template.parentId = type.getId();
                    // Example: a source URL ending in /x.zip gives fileName x.zip and filePath
                    // ending in /lumen/camera/template/x.zip under the app files directory; exits
                    // then reports whether that path without its extension, ending in /template/x,
                    // exists.
                    template.fileName = template.getSourceUrl().substring(template.getSourceUrl().lastIndexOf("/") + 1);
                    template.filePath = getContext().getFilesDir() + "/lumen/camera/template/" + template.fileName;
                    String outFileName = template.filePath.substring(0, template.filePath.lastIndexOf("."));
                    File outFile = new File(outFileName);
                    template.exits = outFile.exists();
                    localTemplates.add(template);
                }
            }
            // endIndex is the last list position filled so far, raised to startIndex when that is
            // larger.
            typeIndex.endIndex = Math.max(typeIndex.startIndex, localTemplates.size() - 1);
        }
        // Tab 0 is selected before the adapter is filled, which styles it through the tab
        // listener.
        tabLayout.selectTab(tabLayout.getTabAt(0));
        refreshAdapterData();
    }

    private void bindTabClick(View hostView, int idx) {
        hostView.setOnClickListener(view -> onTabClick(idx, view));
    }

    /**
     * A selected tab gets the highlight text colour and a visible indicator; unselectTabStyle
     * reverses both and uses INVISIBLE so the indicator keeps its space.
     */
    private void selectTabStyle(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicatior = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#25d4d0"));
        indicatior.setVisibility(View.VISIBLE);
    }

    private void unselectTabStyle(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicatior = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#99ffffff"));
        indicatior.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_layout_bottom_template;
    }

    /**
     * Rebinds the first item whose source URL matches the downloaded template, so its download
     * icon and animation reflect the current flags; does nothing if no item matches.
     */
    public void refreshTemplateItem(final Template downloadTemplate) {
        if (templateAdapter == null || CollectionUtils2.isEmpty(templateAdapter.getDataList()))
            return;
        for (int i = 0; i < templateAdapter.getDataList().size(); i++) {
            Template template = templateAdapter.getDataList().get(i);
            if (template.getSourceUrl().equals(downloadTemplate.getSourceUrl())) {
                templateAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Replaces the adapter's contents in place: the existing list is cleared, then localTemplates
     * is appended.
     */
    private void refreshAdapterData() {
        List<Template> dataList =  templateAdapter.getDataList();
        dataList.clear();
        templateAdapter.addDataList(localTemplates);
    }

    /**
     * Only stores the inherited selectedItem; nothing in the list is updated here.
     */
    public void setAdviceTemplate(Template template){
        this.selectedItem = template;
    }

    public void setFinishCallback(IlayoutFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }
}
