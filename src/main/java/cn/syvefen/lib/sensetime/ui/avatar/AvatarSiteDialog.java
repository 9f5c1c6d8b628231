/*
 * Bottom sheet that shows a generated avatar and lets the user save, share or apply it. initViews
 * decodes the image at imagePath and picks one random background. It scales both to 640×640,
 * overlays them and rounds the corners into avatarBitmap, which every action reads. Save adds a
 * watermark and copies the result to the album, and share places the avatar on a fixed background.
 * The site text starts the two-stage upload, which ends in updateAvatar. There the server, the
 * cached session user and an event bus message are updated before the dialog dismisses.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.syvefen.android.share.utils.ShareUtil;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import app.api2.AvatarRepository;
import app.eventbus.EventBusHelper;
import app.media.MediaResult;
import app.model3.CameraMessage;
import app.permission.request.CameraPermission;
import app.profile.UserSession;
import app.storage.StorageManager2;

import avatar.LoadingDialogs;

import app.permission.result.PermissionResult;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.NotNull;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import vg.MediaSaveCallback;

public class AvatarSiteDialog extends BottomTouchSlideDialogFragment implements IPageParams {
    private ImageView shareButton;
    private ImageView avatarView;
    private ImageView saveButton;
    private String imagePath;
    private TextView siteText;
    private Bitmap sourceBitmap;
    private int[] backgroundResIds;
    /**
     * Package-visible so the upload listener and callbacks can read it; it is set only in
     * initViews, so clicks before that see null.
     */
    Bitmap avatarBitmap;

    /**
     * The file name is the current time in milliseconds, so two calls within the same millisecond
     * share one path and the later write replaces the earlier. An IOException is only printed, and
     * the path is still returned, so callers cannot tell a failed write from a good one.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        long timeMillis = System.currentTimeMillis();
        String path = StorageDirs.getExternalFilesDir(context, "avatar") + File.separator + timeMillis + ".png";
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Returns null when the file does not exist or decoding fails. The whole image is read into a
     * buffer sized to the file.
     */
    private Bitmap loadBitmap(String imagePath) {
        if (!new File(imagePath).exists()) {
            return null;
        }
        Bitmap bitmap = null;
        // The buffer length is the file size cast to int, so the whole file is held in memory at
        // once.
        byte[] bytes = new byte[(int) new File(imagePath).length()];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(imagePath);
            int read = 0;
            // A single read may return fewer bytes than asked, so this keeps reading until the
            // buffer is full or the stream ends (-1).
            while (read < bytes.length) {
                int n = fileInputStream.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded; decodeByteArray returns null for data it
            // cannot decode.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, read);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * The source is drawn through a clamped shader into a rounded rectangle on a new transparent
     * ARGB_8888 bitmap. Pixels outside the corner arcs stay transparent; for example, a 640×640
     * input with radius 32 loses a 32-pixel arc at each corner.
     */
    private Bitmap roundCorners(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return output;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_pt_dialog_avatar_site;
    }

    private void setClickListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save path needs the permissions in CameraPermission.PERMISSIONS. When they
                // are missing, the save runs only from onGranted, the one callback overridden
                // here.
                if (Permissions.areAllGranted(getActivity(), CameraPermission.PERMISSIONS)) {
                    applyWatermarkAndSave();
                } else {
                    Permissions.requestPermissions(getActivity(), new CameraPermission() {
                        @Override
                        public void onGranted(@NonNull PermissionResult permissionResult) {
                            applyWatermarkAndSave();
                        }
                    });
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share click writes a new PNG of avatarBitmap, then draws that file onto the
                // share background.
                String filePath = saveBitmapToFile(getContext(), avatarBitmap);
                String shareImagePath = composeShareImage(getActivity(), filePath);
                // A null path means composing or writing the share image failed, so nothing is
                // passed to ShareUtil.
                if (shareImagePath == null) {
                    ToastUtils.showText("分享失败");
                    return;
                }
                ShareUtil util = new ShareUtil(getActivity());
                util.shareAvatarImage(getActivity(), filePath, shareImagePath);
            }
        });

        // The listener keeps this dialog so the upload callbacks can reach avatarBitmap and
        // updateAvatar later.
        siteText.setOnClickListener(new AvatarChangeClickListener(AvatarSiteDialog.this));
    }

    /**
     * Draws the avatar onto the share background and returns the new PNG path, or null if writing
     * it fails.
     */
    private String composeShareImage(Activity activity, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 1000;
        options.outWidth = 750;
        // Turning off density scaling keeps the background at its stored pixel size, so the fixed
        // pixel rectangle below lines up with the image.
        options.inScaled = false;
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.c_h5_img_avatar_share_bg, options);
        // 520×520 matches the destination rectangle (663−143 by 631−111), so the draw adds no
        // further scaling.
        Bitmap scaledBitmap = FileUtils2.scaleBitmap(bitmap, 520, 520);
        // Canvas needs a mutable bitmap, so the decoded background is copied into a mutable
        // ARGB_8888 bitmap first.
        backgroundBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawBitmap(scaledBitmap, null, new Rect(143, 111, 663, 631), null);
        String path = StorageDirs.getExternalFilesDir(activity, "avatar") + File.separator + System.currentTimeMillis() + ".png";

        try (FileOutputStream out = new FileOutputStream(path)) {
            // compress returning false also yields null, so the caller treats it the same as an
            // exception.
            if (!backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) path = null;
        } catch (Exception e) {
            path = null;
        } finally {
            // The finally block recycles all three bitmaps on success and on failure; only the
            // written file outlives this method.
            if (!bitmap.isRecycled()) bitmap.recycle();
            if (!backgroundBitmap.isRecycled()) backgroundBitmap.recycle();
            if (!scaledBitmap.isRecycled()) scaledBitmap.recycle();
        }
        return path;
    }

    /**
     * The result takes the bottom bitmap's size, and both layers are drawn at the origin. With
     * equal sizes, as in initViews (640×640 each), the top layer covers everything except its
     * transparent pixels.
     */
    private Bitmap overlayBitmaps(Bitmap bottomBitmap, Bitmap topBitmap) {
        Bitmap resultBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bottomBitmap, 0, 0, null);
        canvas.drawBitmap(topBitmap, 0, 0, null);
        canvas.save();
        canvas.restore();
        return resultBitmap;
    }

    private void saveToAlbum(String path) {
        // Each save gets a fresh file name, and the result is reported to the user only by toast.
        String name = FileHelper.createImageFileName(".png");
        StorageManager2.saveFile(getActivity(), new File(path), name, new MediaSaveCallback() {
            @Override
            public void onFailed(@NotNull Context context, @NotNull MediaResult mediaResult) {
                ToastUtils.showText("保存失败");
            }

            @Override
            public void onSuccess(@NotNull Context context, @NotNull MediaResult mediaResult) {
                ToastUtils.showText("已保存到本地");
            }
        });
    }

    private void applyWatermarkAndSave() {
        // The avatar is scaled to 650×650 before the watermark. The watermarked copy is written to
        // the app's avatar folder, and saveToAlbum copies that file to the shared media store.
        Bitmap scaledAvatarBitmap = scaleBitmap(avatarBitmap, 650);
        Bitmap watermarkedBitmap = BitmapUtils.addAvatarImageWatermark(getActivity(), scaledAvatarBitmap, BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.c_h5_icon_water_logo));
        String path = saveBitmapToFile(getContext(), watermarkedBitmap);
        saveToAlbum(path);
    }

    /**
     * Called by AvatarUploadResultCallback once both uploads have returned their names. Errors go
     * only to the superclass handler, so the dialog stays open and the cached user is unchanged.
     */
    final void updateAvatar(String avatarName, String oriAvatarName) {
        AvatarRepository.INSTANCE.updateAvatar2(avatarName, oriAvatarName, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onNext(Object o) {
                LoadingDialogs.onAvatarSet(AvatarSiteDialog.this);
                ToastPresenter.showString("头像设置成功");
                // The cached user is changed in place and written back so that other screens
                // reading UserSession see the new avatar names.
                Mine mine = UserSession.getCurrentUser();
                mine.avatarName = avatarName;
                mine.oriAvatarName = oriAvatarName;
                UserSession.updateUser(mine);
                EventBusHelper.post(new CameraMessage(203));
                dismiss();
            }
        });

    }

    /**
     * Width and height are scaled separately to targetSize, so any input becomes a targetSize
     * square and non-square images are stretched. For example, 1080×1920 with target 640 uses
     * factors of about 0.593 and 0.333. Because size is a float, the division does not truncate to
     * zero.
     */
    final Bitmap scaleBitmap(Bitmap bitmap, int targetSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float size = targetSize;
        Matrix matrix = new Matrix();
        matrix.postScale(size / width, size / height);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    protected void initViews(View view) {
        // The width is the full screen width and the height is 497dp converted to pixels.
        setDialogSize(DisplayUtils.getScreenWidth(), (int) DisplayUtils.dpToPx(497));
        shareButton = view.findViewById(R.id.ivShare);
        avatarView = view.findViewById(R.id.ivAvatar);
        saveButton = view.findViewById(R.id.ivSave);
        siteText = view.findViewById(R.id.tvSite);

        // imagePath must be set before the view is built; a missing or undecodable file gives null
        // here, which scaleBitmap cannot handle.
        sourceBitmap = loadBitmap(imagePath);

        // backgroundResIds must hold at least one id, because the random index is drawn from 0
        // inclusive to the length exclusive.
        avatarBitmap = overlayBitmaps(scaleBitmap(BitmapFactory.decodeResource(getResources(), backgroundResIds[RandomUtils.nextInt(0, backgroundResIds.length)]), 640), scaleBitmap(sourceBitmap, 640));
        avatarBitmap = roundCorners(avatarBitmap, 32);
        avatarView.setImageBitmap(avatarBitmap);

        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics identify this page through the IPageParams methods below.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "Avatar_3D_PFP_Widget";
    }

    @Override
    public Map<String, Object> params() {
        // No extra parameters are sent with the page event.
        return null;
    }
}
