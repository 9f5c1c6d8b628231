/*
 * Binds the views of the group conversation settings screen, whose root is a NestedScrollView.
 * Both inflate methods end in bind, which can also be called directly with an already inflated
 * root. bind looks up 21 child views by id, in a fixed order, and passes them with the root to the
 * private constructor. If any id is absent, bind throws a NullPointerException naming the first
 * one not found, so it never returns a partly filled binding. After that the object only hands out
 * the same view references: the public fields for the children and getRoot for the scroll view
 * that the caller displays.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.cg.view.GroupSettingHeadView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSettingItemView;
import cn.syvefen.android.component.group.view.GroupSettingSwitchView;
import cn.syvefen.android.component.group.view.GroupSettingWithSubItemView;

/**
 * Every view field is final and set once in the constructor, so each one refers to the same view
 * instance for the whole life of the binding, even if that view is later removed from the
 * hierarchy.
 */
public final class CCtActConversationgroupSettingDetailBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; its NestedScrollView type lets callers use
     * scroll-view methods without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView flMoreMember;
    /**
     * Eight fields share the GroupSettingItemView type: groupLevel, settingFindHistory,
     * settingGroupBg, settingGroupComplaint, settingGroupManage, settingGroupName,
     * settingGroupNikename and settingGroupRemark. Each one is matched to its own id in bind.
     */
    @NonNull
    public final GroupSettingItemView groupLevel;
    @NonNull
    public final TextView groupLevelTitle;
    @NonNull
    public final TextView groupManagerTitle;
    @NonNull
    public final GroupSettingHeadView groupSettingHeadView;
    @NonNull
    public final GroupSettingItemView settingFindHistory;
    @NonNull
    public final GroupSettingWithSubItemView settingGroupAnnouncement;
    @NonNull
    public final GroupSettingItemView settingGroupBg;
    @NonNull
    public final TextView settingGroupClear;
    @NonNull
    public final GroupSettingItemView settingGroupComplaint;
    @NonNull
    public final TextView settingGroupDelete;
    @NonNull
    public final GroupSettingItemView settingGroupManage;
    @NonNull
    public final GroupSettingItemView settingGroupName;
    @NonNull
    public final GroupSettingItemView settingGroupNikename;
    /**
     * Five fields are GroupSettingSwitchView instances: this one, settingGroupOpen,
     * settingGroupTop, settingSubscribeTopic and showVpOpen.
     */
    @NonNull
    public final GroupSettingSwitchView settingGroupOffline;
    @NonNull
    public final GroupSettingSwitchView settingGroupOpen;
    @NonNull
    public final GroupSettingItemView settingGroupRemark;
    @NonNull
    public final GroupSettingSwitchView settingGroupTop;
    /**
     * The binding only holds this RecyclerView. Per RecyclerView's own rules, it shows no rows
     * until the caller gives it an adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView settingGroupUsers;
    @NonNull
    public final GroupSettingSwitchView settingSubscribeTopic;
    @NonNull
    public final GroupSettingSwitchView showVpOpen;

    private CCtActConversationgroupSettingDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView flMoreMember, @NonNull GroupSettingItemView groupLevel, @NonNull TextView groupLevelTitle, @NonNull TextView groupManagerTitle, @NonNull GroupSettingHeadView groupSettingHeadView, @NonNull GroupSettingItemView settingFindHistory, @NonNull GroupSettingWithSubItemView settingGroupAnnouncement, @NonNull GroupSettingItemView settingGroupBg, @NonNull TextView settingGroupClear, @NonNull GroupSettingItemView settingGroupComplaint, @NonNull TextView settingGroupDelete, @NonNull GroupSettingItemView settingGroupManage, @NonNull GroupSettingItemView settingGroupName, @NonNull GroupSettingItemView settingGroupNikename, @NonNull GroupSettingSwitchView settingGroupOffline, @NonNull GroupSettingSwitchView settingGroupOpen, @NonNull GroupSettingItemView settingGroupRemark, @NonNull GroupSettingSwitchView settingGroupTop, @NonNull RecyclerView settingGroupUsers, @NonNull GroupSettingSwitchView settingSubscribeTopic, @NonNull GroupSettingSwitchView showVpOpen) {
        this.rootView = rootView;
        this.flMoreMember = flMoreMember;
        this.groupLevel = groupLevel;
        this.groupLevelTitle = groupLevelTitle;
        this.groupManagerTitle = groupManagerTitle;
        this.groupSettingHeadView = groupSettingHeadView;
        this.settingFindHistory = settingFindHistory;
        this.settingGroupAnnouncement = settingGroupAnnouncement;
        this.settingGroupBg = settingGroupBg;
        this.settingGroupClear = settingGroupClear;
        this.settingGroupComplaint = settingGroupComplaint;
        this.settingGroupDelete = settingGroupDelete;
        this.settingGroupManage = settingGroupManage;
        this.settingGroupName = settingGroupName;
        this.settingGroupNikename = settingGroupNikename;
        this.settingGroupOffline = settingGroupOffline;
        this.settingGroupOpen = settingGroupOpen;
        this.settingGroupRemark = settingGroupRemark;
        this.settingGroupTop = settingGroupTop;
        this.settingGroupUsers = settingGroupUsers;
        this.settingSubscribeTopic = settingSubscribeTopic;
        this.showVpOpen = showVpOpen;
    }

    /**
     * Narrows the View return type of ViewBinding to NestedScrollView and returns the same
     * instance on every call.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater ignores the root's layout_ attributes. The caller must
     * attach the returned root itself, for example with setContentView(binding.getRoot()).
     */
    @NonNull
    public static CCtActConversationgroupSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActConversationgroupSettingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params built from it. attachToRoot is false
        // so the call returns the inflated root itself, not the parent, because bind needs the
        // root.
        View root = inflater.inflate(R.layout.c_ct_act_conversationgroup_setting_detail, parent, false);
        // Attaching by hand after inflation appends the root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, a missing-view exception from bind is thrown after root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view. Its type is only checked by the NestedScrollView cast at construction,
     * after all 21 lookups have succeeded; a different root type throws ClassCastException there.
     */
    @NonNull
    public static CCtActConversationgroupSettingDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned just before each lookup, so after a break it holds exactly the failing
        // id. The lookup order therefore decides which id is reported: if group_level and
        // show_vp_open are both absent, the message names group_level.
        missingId: {
            id = R.id.fl_more_member;
            // findChildViewById searches the root's descendants, and its generic result is cast on
            // assignment. A view of another class under this id therefore throws
            // ClassCastException rather than reaching the null check.
            TextView flMoreMember = ViewBindings.findChildViewById(rootView, id);
            if (flMoreMember == null) {
                break missingId;
            }

            id = R.id.group_level;
            GroupSettingItemView groupLevel = ViewBindings.findChildViewById(rootView, id);
            if (groupLevel == null) {
                break missingId;
            }

            id = R.id.group_level_title;
            TextView groupLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupLevelTitle == null) {
                break missingId;
            }

            id = R.id.group_manager_title;
            TextView groupManagerTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupManagerTitle == null) {
                break missingId;
            }

            id = R.id.group_setting_head_view;
            GroupSettingHeadView groupSettingHeadView = ViewBindings.findChildViewById(rootView, id);
            if (groupSettingHeadView == null) {
                break missingId;
            }

            id = R.id.setting_find_history;
            GroupSettingItemView settingFindHistory = ViewBindings.findChildViewById(rootView, id);
            if (settingFindHistory == null) {
                break missingId;
            }

            id = R.id.setting_group_announcement;
            GroupSettingWithSubItemView settingGroupAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupAnnouncement == null) {
                break missingId;
            }

            id = R.id.setting_group_bg;
            GroupSettingItemView settingGroupBg = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupBg == null) {
                break missingId;
            }

            id = R.id.setting_group_clear;
            TextView settingGroupClear = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupClear == null) {
                break missingId;
            }

            id = R.id.setting_group_complaint;
            GroupSettingItemView settingGroupComplaint = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupComplaint == null) {
                break missingId;
            }

            id = R.id.setting_group_delete;
            TextView settingGroupDelete = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupDelete == null) {
                break missingId;
            }

            id = R.id.setting_group_manage;
            GroupSettingItemView settingGroupManage = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupManage == null) {
                break missingId;
            }

            id = R.id.setting_group_name;
            GroupSettingItemView settingGroupName = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupName == null) {
                break missingId;
            }

            id = R.id.setting_group_nikename;
            GroupSettingItemView settingGroupNikename = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupNikename == null) {
                break missingId;
            }

            id = R.id.setting_group_offline;
            GroupSettingSwitchView settingGroupOffline = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupOffline == null) {
                break missingId;
            }

            id = R.id.setting_group_open;
            GroupSettingSwitchView settingGroupOpen = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupOpen == null) {
                break missingId;
            }

            id = R.id.setting_group_remark;
            GroupSettingItemView settingGroupRemark = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupRemark == null) {
                break missingId;
            }

            id = R.id.setting_group_top;
            GroupSettingSwitchView settingGroupTop = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupTop == null) {
                break missingId;
            }

            id = R.id.setting_group_users;
            RecyclerView settingGroupUsers = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupUsers == null) {
                break missingId;
            }

            id = R.id.setting_subscribe_topic;
            GroupSettingSwitchView settingSubscribeTopic = ViewBindings.findChildViewById(rootView, id);
            if (settingSubscribeTopic == null) {
                break missingId;
            }

            id = R.id.show_vp_open;
            GroupSettingSwitchView showVpOpen = ViewBindings.findChildViewById(rootView, id);
            if (showVpOpen == null) {
                break missingId;
            }

            // Reached only when all 21 lookups returned a view; the constructor's argument order
            // must match its parameter list, since several arguments share a type.
            return new CCtActConversationgroupSettingDetailBinding((NestedScrollView) rootView, flMoreMember,
                    groupLevel, groupLevelTitle, groupManagerTitle, groupSettingHeadView, settingFindHistory,
                    settingGroupAnnouncement, settingGroupBg, settingGroupClear, settingGroupComplaint,
                    settingGroupDelete, settingGroupManage, settingGroupName, settingGroupNikename,
                    settingGroupOffline, settingGroupOpen, settingGroupRemark, settingGroupTop, settingGroupUsers,
                    settingSubscribeTopic, showVpOpen);
        }
        // Turns the failing id into its full resource name, in the form package:id/entry, such as
        // one ending in id/fl_more_member when that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException whose message carries the
        // resource name, not the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
