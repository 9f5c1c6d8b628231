/*
 * Base bottom-sheet dialog that lists operations on a piece of content and reports the user's
 * choice through listeners. The static create* factories build Operate objects into one shared
 * SparseArray keyed by type. setOperates then copies them into the instance list in displayOrder
 * sequence, so each factory call must be followed by setOperates before another factory call
 * clears that shared array. Each Operate takes its label and icon from two parallel 39-entry
 * tables indexed by its type. show records the manager and tag, onAttach keeps the host Activity,
 * and dismissal notifies the optional dismiss listener.
 */
package cn.syvefen.android.square;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import app.context.AppHolder;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvefen.android.share.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses build the actual sheet; this class holds the operation list, listeners and the
 * dismissal and show bookkeeping shared by them.
 */
public abstract class BaseSeedsDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Filled by show, so these stay null until the dialog has been shown once.
     */
    protected FragmentManager fragmentManager;
    protected String showTag;

    /**
     * These flags are plain public state; the setters below only store them and do not touch the
     * dialog themselves.
     */
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public boolean canceledOnTouchOutside = true;
    public boolean autoDismiss = false;
    /**
     * Defaults to "other" when the caller never sets a source.
     */
    public String source = "other";

    /**
     * One static array shared by every factory and every dialog instance: each create* call clears
     * it and returns this same object, so an earlier result changes under the caller as soon as
     * another factory runs.
     */
    public static final SparseArray<Operate> operateCache = new SparseArray<>();
    // 操作在弹窗中的展示顺序，元素为操作类型
    private static int[] displayOrder = new int[]{
            0, 1, 21, 22, 9, 18, 10, 11, 2, 3, 12, 13, 19, 20, 16, 15, 38, 14, 37, 4, 7, 8, 35, 36,
            17, 5, 34, 28, 29, 6, 23, 24, 25, 31, 32, 33, 26, 27, 30
    };

    /**
     * One menu entry; type doubles as the index into labels and icons, so it must lie in 0..38 or
     * the constructor throws ArrayIndexOutOfBoundsException.
     */
    public static class Operate {
        public int type;
        public List<ReasonEntry> reasons = new LinkedList<>();
        public String label;
        /**
         * Only createOperatesWithText fills this, and only for type 16; other operations leave it
         * null.
         */
        public String text;
        @IdRes
        public int iconRes;
        public boolean hidden;
        public boolean special;//和type == care配合使用

        /**
         * Label and icon are looked up by type; the varargs reasons are appended in order, and
         * calling with no reasons leaves the list empty.
         */
        public Operate(@OperateType int type, ReasonEntry... reasonEntries) {
            this.type = type;
            this.label = labels[type];
            this.iconRes = icons[type];
            reasons.clear();
            // A null array passed explicitly for the varargs yields no reasons instead of a
            // NullPointerException.
            if (reasonEntries != null) {
                for (ReasonEntry reasonEntry : reasonEntries) {
                    this.reasons.add(reasonEntry);
                }
            }
        }

        /**
         * Replaces the reasons by copying the entries into the existing list, so later changes to
         * the caller's list do not reach this operate; null just empties it.
         */
        public void setReasons(List<ReasonEntry> reasons) {
            this.reasons.clear();
            if (reasons != null) {
                this.reasons.addAll(reasons);
            }
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface OperateType {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface OperateId {
        }

        /**
         * Icons and labels are parallel arrays of 39 entries each, so a new operation type needs
         * an entry at the same index in both and a place in displayOrder.
         */
        public static final int[] icons = new int[]{
                R.drawable.ic_more_dialog_chat,

                R.drawable.ic_more_dialog_subscribe,
                R.drawable.ic_more_dialog_dislike_new,
                R.drawable.ic_more_dialog_unrelated,
                R.drawable.ic_more_dialog_report_new,
                R.drawable.ic_more_dialog_jurisdiction,
                R.drawable.ic_more_dialog_del,

                R.drawable.ic_more_dialog_top,
                R.drawable.ic_more_dialog_canceltop,
                R.drawable.ic_more_dialog_save,
                R.drawable.ic_more_dialog_emoji,
                R.drawable.ic_more_dialog_relayimg,
                R.drawable.ic_more_dialog_note,

                R.drawable.ic_more_dialog_stealth,
                R.drawable.ic_more_dialog_dark,
                R.drawable.ic_more_dialog_following,
                R.drawable.ic_more_dialog_stealth,
                R.drawable.ic_more_dialog_music,

                R.drawable.home_icon_more_qrcode,
                R.drawable.ic_more_dialog_care,
                R.drawable.ic_more_dialog_cancelcare,

                R.drawable.ic_more_dialog_collect,
                R.drawable.ic_more_dialog_collected,
                R.drawable.ic_more_dialog_goods,
                R.drawable.ic_more_dialog_goodsed,
                R.drawable.ic_school_quit,

                R.drawable.ic_more_dialog_copy_link,
                R.drawable.ic_more_dialog_prize,

                R.drawable.ic_more_linked_topic,
                R.drawable.ic_more_linked_topic_disable,

                R.drawable.ic_more_dialog_dislike,
                R.drawable.ic_more_dialog_highlight,
                R.drawable.ic_more_dialog_cancel_highlight,
                R.drawable.ic_more_dialog_dislike_new,
                R.drawable.ic_more_dialog_visibility,

                R.drawable.c_sq_ic_add_excellent,
                R.drawable.c_sq_ic_add_excellent,
                R.drawable.ic_more_dialog_dark,
                R.drawable.ic_more_chat_share_record
        };

        /**
         * Strings are resolved once, when Operate is first initialised, so the app instance and
         * app context must exist by then; a later language change is not reflected.
         */
        public static final String[] labels = new String[]{
                MartianApp.getInstance().getString(R.string.dialog_private_chat),
                MartianApp.getInstance().getString(R.string.dialog_subscribe),
                MartianApp.getInstance().getString(R.string.dialog_dislike),
                MartianApp.getInstance().getString(R.string.dialog_unrelated),
                MartianApp.getInstance().getString(R.string.dialog_report),
                MartianApp.getInstance().getString(R.string.dialog_permission),
                MartianApp.getInstance().getString(R.string.dialog_delete),
                MartianApp.getInstance().getString(R.string.dialog_top),
                MartianApp.getInstance().getString(R.string.dialog_cancel_top),
                MartianApp.getInstance().getString(R.string.dialog_save),
                MartianApp.getInstance().getString(R.string.dialog_save_emoji),
                MartianApp.getInstance().getString(R.string.dialog_forward),
                MartianApp.getInstance().getString(R.string.dialog_note),

                MartianApp.getInstance().getString(R.string.dialog_stealth),
                MartianApp.getInstance().getString(R.string.dialog_dark),
                MartianApp.getInstance().getString(R.string.dialog_following),
                MartianApp.getInstance().getString(R.string.dialog_unstealth),
                MartianApp.getInstance().getString(R.string.dialog_music),

                AppHolder.getContext().getString(R.string.dialog_qrcode),
                AppHolder.getContext().getString(R.string.special_care),
                AppHolder.getContext().getString(R.string.special_care_cancel),

                AppHolder.getContext().getString(R.string.dialog_collect),
                AppHolder.getContext().getString(R.string.dialog_collected),
                AppHolder.getContext().getString(R.string.dialog_goods),
                AppHolder.getContext().getString(R.string.dialog_goodsed),
                AppHolder.getContext().getString(R.string.school_quit),

                AppHolder.getContext().getString(R.string.share_copy_link),
                AppHolder.getContext().getString(R.string.dialog_prize),

                AppHolder.getContext().getString(R.string.linked_topic),
                AppHolder.getContext().getString(R.string.linked_topic),

                AppHolder.getContext().getString(R.string.operate_close),
                AppHolder.getContext().getString(R.string.dialog_highlight),
                AppHolder.getContext().getString(R.string.dialog_cancel_highlight),
                AppHolder.getContext().getString(R.string.dialog_remove_post),
                MartianApp.getInstance().getString(R.string.dialog_visible),

                MartianApp.getInstance().getString(R.string.dialog_add_excellent),
                MartianApp.getInstance().getString(R.string.dialog_adding_excellent), //已添加优质内容审核中
                MartianApp.getInstance().getString(R.string.dialog_undark),
                MartianApp.getInstance().getString(R.string.dialog_share_record)
        };
    }

    /**
     * Set in onAttach from the attach context.
     */
    protected Activity activity;
    protected Operate selectedOperate;

    /**
     * Instance copy filled by setOperates, so it survives later clearing of the shared cache.
     */
    protected List<Operate> operates = new LinkedList<>();
    protected onDismissListener dismissListener;
    protected onSubmitListener submitListener;
    public IPageParams pageParams;


    /**
     * Reports the chosen operation together with the reason picked for it.
     */
    public interface onSubmitListener {
        void onSubmit(Operate operate, ReasonEntry reason);
    }

    public interface onDismissListener {
        void onDismiss();
    }

    /**
     * A repeated id keeps only its last Operate, because put replaces the entry under the same
     * key.
     */
    public static final SparseArray<Operate> createOperates(@Operate.OperateId int... ids) {
        operateCache.clear();
        if (ids != null) {
            for (int id : ids) {
                Operate operate = new Operate(id);
                operateCache.put(id, operate);
            }
        }
        return operateCache;
    }


    /**
     * Builds operations from a list of types and always adds copy link (26), even when the list is
     * null.
     */
    public static SparseArray<Operate> createOperatesWithCare(List<Integer> operateNames, boolean currentCareValue) {
        operateCache.clear();
        if (operateNames != null) {
            for (int name : operateNames) {
                Operate operate = new Operate(name);
                // special 只对特别关心(19)生效
                operate.special = operate.type == 19 && currentCareValue;
                operateCache.put(name, operate);
            }
        }
        // Put after the loop, so a 26 in the list is replaced by this fresh instance.
        operateCache.put(26, new Operate(26)); // 添加复制链接操作
        return operateCache;
    }


    /**
     * Expects the dialog's content to be set up already, because the design_bottom_sheet view and
     * its CoordinatorLayout parent are used without null checks.
     */
    public void setBottomSheetPeekHeight(BottomSheetDialog bottomSheetDialog, int heigth) {
        if (bottomSheetDialog == null) {
            return;
        }
        FrameLayout bottomSheetHeight = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheetHeight.getParent();
        BottomSheetBehavior.from(bottomSheetHeight).setPeekHeight(heigth);
        // The layout request goes to the coordinator's parent so the new peek height is applied on
        // the next layout pass.
        coordinatorLayout.getParent().requestLayout();
    }

    /**
     * Like createOperatesWithCare, but type 16 also gets the caller's text, and copy link is added
     * only for screenshots.
     */
    public static SparseArray<Operate> createOperatesWithText(boolean isScreenshot, List<Integer> operateNames, boolean currentCareValue, String text) {
        operateCache.clear();
        if (operateNames != null) {
            for (int name : operateNames) {
                Operate operate = new Operate(name);
                if (operate.type == 16) {
                    // A null or empty text is stored as "" so type 16 never carries null text.
                    operate.text = TextUtils.isEmpty(text) ? "" : text;
                }
                // special 只对特别关心(19)生效
                operate.special = operate.type == 19 && currentCareValue;
                operateCache.put(name, operate);
            }
        }
        // Without a screenshot, copy link appears only if the caller listed 26 itself.
        if (isScreenshot) {
            operateCache.put(26, new Operate(26)); // 添加复制链接操作
        }
        return operateCache;
    }

    /**
     * Builds operations from plain ids; copy link (26) is appended only when isScreenshot is true.
     */
    public static final SparseArray<Operate> createOperatesOptionalCopyLink(boolean isScreenshot, @Operate.OperateId int... ids) {
        operateCache.clear();
        if (ids != null) {
            for (int id : ids) {
                operateCache.put(id, new Operate(id));
            }
        }
        if (isScreenshot) {
            operateCache.put(26, new Operate(26)); // 添加复制链接操作
        }
        return operateCache;
    }

    /**
     * Same as createOperates, except copy link (26) is always appended.
     */
    public static final SparseArray<Operate> createOperatesWithCopyLink(@Operate.OperateId int... ids) {
        operateCache.clear();
        if (ids != null) {
            for (int id : ids) {
                operateCache.put(id, new Operate(id));
            }
        }
        operateCache.put(26, new Operate(26)); // 添加复制链接操作
        return operateCache;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change what the dialog
     * shows.
     */
    public List<Operate> getOperates() {
        return operates;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // After super.dismiss, a remaining dialog reports its own dismissal through onDismiss
        // below; this call covers the case where there is no dialog to do that.
        if (dismissListener != null && getDialog() == null) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(onDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSubmitListener(onSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected void initViews(View view) {
        // Enables cancelling on an outside touch without reading the flag fields of this class.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Takes each type in displayOrder that is present in the array, so entries come out in that
     * fixed order whatever order they were added in. Example: createOperates(26, 2, 21) gives [21,
     * 2, 26], since 21 sits at position 2, 2 at position 8 and 26 at position 36 of displayOrder.
     * The argument must not be null.
     */
    public void setOperates(SparseArray<Operate> operates) {
        this.operates.clear();
        for (int operate : displayOrder) {
            if (operates.get(operate) != null) {
                this.operates.add(operates.get(operate));
            }
        }
    }

    /**
     * Only stores the flag; nothing here passes it to the dialog.
     */
    public void setCanceledOnTouchOutside2(boolean cancelable) {
        canceledOnTouchOutside = cancelable;
    }

    public void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise attaching throws
        // ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Runs when the dialog itself is dismissed, including by back press or an outside touch.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Stored after super.show, so the values are there for later use by subclasses once
        // showing has begun.
        fragmentManager = manager;
        showTag = tag;
    }
}
