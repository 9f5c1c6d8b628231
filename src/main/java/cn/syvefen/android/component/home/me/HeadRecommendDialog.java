/*
 * Bottom-sheet dialog that offers preset avatars to a user whose avatar is still the gender
 * default. shouldShow decides whether to offer it. initViews builds a three-column grid, fetches
 * recommendations and appends an empty entry that becomes the avatar-maker tile. Choosing a preset
 * enables saving. saveSelectedAvatar sends the choice to the server, updates the session user and
 * posts CameraMessage 203. onH5SaveAvatar closes the loading dialog and this dialog on any
 * CameraMessage with action 203, including the one this class posts.
 */
package cn.syvefen.android.component.home.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.permission.request.StoragePermission;
import app.profile.UserSession;
import app.user.api.UserApiHelper;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.SharedPrefsHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.register.EventBusAutoRegister;
import cn.syvefen.android.client.component.middle.platform.ui.RingLoadingDialog;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.square.utils.AvatarUtils;
import cn.syvefen.android.utils.MiniAppIds;
import cn.syvefen.lib.permissions.Permissions;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.permission.result.PermissionResult;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.util2.ToastUtils;

public class HeadRecommendDialog extends BottomTouchSlideDialogFragment {
    /**
     * Static, so it counts calls across all instances for the life of the process, but only while
     * no record is stored.
     */
    private static int skipCount;
    private BaseSingleSelectAdapter<HeadInfo.Detail, EasyViewHolder> adapter;
    private RingLoadingDialog loadingDialog;
    private View saveButton;

    public static HeadRecommendDialog newInstance() {
        Bundle bundle = new Bundle();
        HeadRecommendDialog headRecommendDialog = new HeadRecommendDialog();
        headRecommendDialog.setArguments(bundle);
        return headRecommendDialog;
    }

    // Prompt only while the default avatar is set, at most once a day and three times in total.
    public static boolean shouldShow(Context context) {
        if (context == null) {
            return false;
        }
        // Females compare against "avatar_girl_default", and every other gender against
        // "avatar_boy_default".
        String str = UserSession.getCurrentUser().gender == Gender.FEMALE ? "girl" : "boy";
        if (UserSession.getCurrentUser().avatarName == null || !UserSession.getCurrentUser().avatarName.equals("avatar_" + str + "_default")) {
            return false;
        }
        SharedPrefsHelper createDefault = SharedPrefsHelper.createDefault(context);
        int recommendKey = R.string.c_usr_head_recommend;
        String[] split = createDefault.getString(recommendKey).split("@");
        Date date = new Date();
        // Only month and day are kept, so the same calendar day in a later year counts as the same
        // day.
        String format = new SimpleDateFormat("MM.dd", Locale.getDefault()).format(date);
        // With no record, the first two calls return false. The third writes a count of 1 and
        // returns true.
        if (split.length < 2) {
            skipCount++;
            if (skipCount < 3) {
                return false;
            }
            SharedPrefsHelper.createDefault(context).putString(recommendKey, "1@" + format);
            return true;
        } else {
            // Throws NumberFormatException if the part before '@' is not an integer.
            int parseInt = Integer.parseInt(split[0]);
            // Example: stored "2@" plus yesterday's day, so it writes "3@" plus today and shows.
            // Any stored count of 3 never shows again.
            if (!split[1].equals(format) && parseInt < 3) {
                SharedPrefsHelper.createDefault(context).putString(recommendKey, (parseInt + 1) + "@" + format);
                return true;
            }
            return false;
        }
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    private void saveSelectedAvatar(View view) {
        // Assumes a valid selection. onItemSelected is what enables the save button.
        int selectedIndex = this.adapter.getSelectedIndex();
        final HeadInfo.Detail detail = this.adapter.getDataList().get(selectedIndex);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("avatarName", detail.avatarName);
        hashMap.put("avatarParams", detail.avatarBackground);
        UserApiHelper.updateUserInfo3(hashMap, new IHttpCallback<UpdateResponse>() {
            @Override
            public void onError(int code, String str) {
                // On failure only a toast is shown, and the dialog stays open so the user can
                // retry.
                ToastUtils.showText(HeadRecommendDialog.this.getString(R.string.c_usr_change_failed));
            }

            @Override
            public void onNext(@Nullable UpdateResponse updateResponse) {
                // The local session changes only after the server accepts the update.
                Mine currentUser = UserSession.getCurrentUser();
                HeadInfo.Detail detail2 = detail;
                currentUser.avatarParams = detail2.avatarBackground;
                currentUser.avatarName = detail2.avatarName;
                currentUser.oriAvatarName = detail2.oriAvatarName;
                UserSession.updateUser(currentUser);
                // This dialog is itself subscribed to this event, so onH5SaveAvatar also runs and
                // dismisses it.
                EventBusHelper.post(new CameraMessage(203));
                HeadRecommendDialog.this.dismiss();
                // Shows the server's message, or the fixed text when the response is null.
                ToastUtils.showText(updateResponse != null ? updateResponse.showMessage : "更换成功");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_usr_dialog_head_recommend;
    }

    @Override
    protected void initViews(View view) {
        // Registration is tied to this fragment so onH5SaveAvatar can receive events.
        EventBusAutoRegister.registerWithFragment(this, this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with no data, and the list arrives through fetchRecommendAvatar
        // below.
        BaseSingleSelectAdapter<HeadInfo.Detail, EasyViewHolder> baseSingleSelectAdapter = new BaseSingleSelectAdapter<HeadInfo.Detail, EasyViewHolder>(getContext(), R.layout.c_usr_item_head_recommend, null) {
            @Override
            protected EasyViewHolder onCreateViewHolder(View view2) {
                return EasyViewHolder.newInstance(view2);
            }

            @Override
            protected void onSingleItemClick(View view2, EasyViewHolder easyViewHolder, final HeadInfo.Detail detail, int position) {
                // The last item opens the avatar maker instead of a preset avatar
                if (position == getItemCount() - 1) {
                    // The loading dialog is created once and reused. It is shown before the
                    // permission request, and onResume or a 203 event hides it.
                    if (HeadRecommendDialog.this.loadingDialog == null) {
                        HeadRecommendDialog.this.loadingDialog = RingLoadingDialog.newInstance();
                    }
                    HeadRecommendDialog.this.loadingDialog.show(HeadRecommendDialog.this.getFragmentManager(), "");
                    Permissions.requestPermissions(HeadRecommendDialog.this.getActivity(), new StoragePermission() {
                        @Override
                        public void onGranted(@NotNull PermissionResult permissionResult) {
                            Map<String, String> hashMap = new HashMap<>();
                            // Placeholder users send an anonymous flag and gender.toInt(), while
                            // others send "0" for female and "1" otherwise.
                            if (UserSession.isPlaceholder()) {
                                hashMap.put("anonymous", "true");
                                hashMap.put("sex", String.valueOf(UserSession.getCurrentUser().gender.toInt()));
                            } else {
                                hashMap.put("sex", UserSession.getCurrentUser().gender == Gender.FEMALE ? "0" : "1");
                            }
                            SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), MiniAppIds.getAvatarAppId(), null, hashMap);
                            SoulRouter.instance().service(IWebService.class).setAvatarSource(2);
                        }
                    });
                    return;
                }
                // Called for preset avatar positions only, so the maker entry is never selected.
                super.onSingleItemClick(view2, easyViewHolder, detail, position);
            }

            @Override
            protected void onItemSelected(EasyViewHolder easyViewHolder, int position) {
                ((RingAvatarView) easyViewHolder.obtainView(R.id.avatar)).setShowBorder(true);
                // Save becomes usable only once a preset has been selected.
                HeadRecommendDialog.this.saveButton.setEnabled(true);
            }

            @Override
            public void bindView(@NonNull EasyViewHolder easyViewHolder, HeadInfo.Detail detail, int position, @NonNull List<Object> list) {
                RingAvatarView ringAvatarView = (RingAvatarView) easyViewHolder.obtainView(R.id.avatar);
                ringAvatarView.setShowBorder(false);
                // The last item is the empty maker entry, so it gets a fixed icon instead of
                // loading an avatar.
                if (position == getItemCount() - 1) {
                    ringAvatarView.setBackgroundResource(R.drawable.c_usr_ic_avatar_sign_initial);
                } else {
                    AvatarUtils.loadAvatarImages(ringAvatarView, detail.avatarName, detail.avatarBackground);
                }
            }
        };
        this.adapter = baseSingleSelectAdapter;
        recyclerView.setAdapter(baseSingleSelectAdapter);
        this.saveButton = view.findViewById(R.id.save);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                HeadRecommendDialog.this.dismissDialog(view2);
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                HeadRecommendDialog.this.saveSelectedAvatar(view2);
            }
        });
        UserApiHelper.fetchRecommendAvatar(UserSession.getCurrentUser().gender.toInt(), new SimpleHttpCallback<HeadInfo>() {
            @Override
            public void onNext(HeadInfo headInfo) {
                List<HeadInfo.Detail> list = headInfo.recAvatars;
                // A null or empty list leaves the grid empty, and no maker tile is added.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Trailing empty entry backs the avatar-maker item
                headInfo.recAvatars.add(new HeadInfo.Detail());
                HeadRecommendDialog.this.adapter.updateDataSet(headInfo.recAvatars);
            }
        });
    }

    @Subscribe
    public void onH5SaveAvatar(CameraMessage cameraMessage) {
        // Other actions are ignored.
        if (cameraMessage.action == 203) {
            BaseDialogFragment baseDialogFragment = this.loadingDialog;
            if (baseDialogFragment != null) {
                baseDialogFragment.dismiss();
            }
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading spinner when the user comes back, for example from the permission
        // prompt or the mini program.
        BaseDialogFragment baseDialogFragment = this.loadingDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
    }
}
