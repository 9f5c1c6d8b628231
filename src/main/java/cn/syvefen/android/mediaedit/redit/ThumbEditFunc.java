/*
 * Runs the video cover-editing mode. onEnter shows the keyboard controller and the thumbnail
 * strip, then posts initThumbView. initThumbView shrinks the player preview to fit above the
 * strip, sizes the drag border and the mask layout, and draws the best-display-area masks. It also
 * fetches title styles when none are loaded and loads thumbnails for the current path. Scrubbing
 * the strip moves the player, and dragging the title shows or hides the mask based on thumbRect,
 * which only the mask builders set. saveThumbnail crops the player's frame to the drag border,
 * merges the overlay and writes a PNG; onExit restores fill mode, audio and playback.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.ViewUtils;
import cn.syvefen.android.mediaedit.views.DragEditText;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;

import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import com.soulface.utils.FileUtils;

import java.io.File;
import java.util.List;

import keyboard.KeyboardPopupWindow;
import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils2;
import media.edit.utils.EditEventTracker;
import media.edit.utils.StickerItemFactory;
import app.util2.KeyboardUtils2;
import media.edit.utils.ScreenUtils;

public class ThumbEditFunc extends AbsEditFuc<TitleStyleDownloadPresenter, OperateView> {

    /**
     * The base listener field is cast to this interface in initThumbView and layoutVideoThumb, so
     * the listener supplied to this mode must implement it or those casts throw
     * ClassCastException.
     */
    public interface IThumbEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        /**
         * 获取顶部布局高度
         *
         * @return :
         */
        int getTopLayoutHeight();
    }

    private Context context;
    /**
     * 视频路径
     */
    private String path;
    /**
     * 控制器
     */
    private KeyboardPopupWindow controller;
    /**
     * Stays hidden while this mode is active and is made visible again in onExit.
     */
    private OperateView operateView;
    /**
     * 根布局
     */
    private View rootView;
    /**
     * 封面生成缩略图
     */
    private VideoThumbView videoThumb;
    /**
     * 封面横向编辑所容纳容器
     */
    private ViewGroup thumbLayout;
    /**
     * The movable title overlay; its visibility is toggled during saveThumbnail so an empty title
     * is left out of the saved mask.
     */
    private DragEditText titleText;
    /**
     * Frame around the visible video area; its layout position and measured size define the crop
     * rectangle in saveThumbnail and the mask sizes in updateCoverHint.
     */
    private ViewGroup dragBorderLayout;
    /**
     * 蒙版区域，用来提示在指定区域
     */
    private RelativeLayout positionLayout;
    /**
     * 封面最佳展示区域
     */
    private Rect thumbRect = new Rect();
    /**
     * 当前选中的标题样式
     */
    private TitleStyleResource titleStyle;

    public ThumbEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    /**
     * 判断拖动位置是否在封面最佳展示区域内
     *
     * @return boolean
     */
    private boolean isInsideThumb(int left, int top, int right, int bottom) {
        // Returns true only when left and top are at least thumbRect's left and top, right is at
        // least thumbRect.right and bottom is at least thumbRect.bottom. The rectangle itself is
        // written by addHorizontalMasks or addVerticalMasks.
        if (left < thumbRect.left) {
            return false;
        }
        if (top < thumbRect.top) {
            return false;
        }
        if (right < thumbRect.right) {
            return false;
        }
        return bottom >= thumbRect.bottom;
    }

    /**
     * 进度条变换
     *
     * @param progress :
     */
    private void notifyProgressChange(float progress) {
        // Does nothing until the player operate object exists, so scrubbing before the player is
        // ready is ignored.
        if (editFuncUnit.getPlayerOperate() != null) {
            editFuncUnit.getPlayerOperate().thumbProgressChange(videoThumb, progress);
        }
    }

    private void hideKeyboard(View view) {
        // The clicked view is ignored; the keyboard is hidden for the title's edit text whichever
        // view triggered the click.
        KeyboardUtils2.hideKeyboardForView(titleText.getEditText());
    }

    private void applyStyles(List<TitleStyleResource> styles) {
        // The style request is asynchronous, so the strip may be gone or detached by the time
        // results arrive; in that case the list is dropped.
        if (videoThumb == null || videoThumb.getContext() == null) {
            return;
        }
        videoThumb.updateStyles(styles);
    }

    /**
     * Runs from videoThumb.post in onEnter, so the strip has been laid out and getHeight returns
     * its real height for the layout math.
     */
    private void initThumbView() {
        if (videoThumb == null || videoThumb.getContext() == null) {
            return;
        }
        layoutVideoThumb(videoThumb.getHeight(), true);
        resetTitlePosition();
        updateCoverHint();
        // Styles are requested through the listener only when the strip holds none, so re-entering
        // the mode does not fetch them again; results come back through applyStyles.
        if (CollectionUtils2.isEmpty(videoThumb.getStyles())) {
            ((IThumbEditFuncSupportListener) listener).dataNet(this::applyStyles);
        }
        if (editFuncUnit.getPlayerDesc() != null) {
            videoThumb.loadThumbnails(editFuncUnit.getPlayerDesc().getDuration(), path, editFuncUnit.getPlayerDesc() != null ? editFuncUnit.getPlayerDesc().getFilterGroup() : new GlFilterGroup());
        }

    }

    /**
     * 暂停播放
     */
    private void pausePlayer() {
        // Called 100 ms after a seek in layoutVideoThumb, so it must tolerate the edit unit or
        // player having gone away in the meantime.
        if (editFuncUnit == null || editFuncUnit.getPlayerOperate() == null) {
            return;
        }
        editFuncUnit.getPlayerOperate().pause();
    }

    /**
     * 下载标题样式
     */
    private void downloadTitleStyle(TitleStyleResource style, int position) {
        // The callbacks mutate the shared style object's progress field, which the strip reads
        // when the item at position is refreshed.
        presenter.downloadTitleStyle(style.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onDownloadStart() {
                // A small non-zero value marks the item as started before any real progress is
                // reported.
                style.progress = 0.01f;
                videoThumb.postStyleItemRefresh(position);
            }

            @Override
            public void onProgressChange(float progress) {
                style.progress = progress;
            }

            @Override
            public void onDownloadFailed(String message) {
                SLogHolder.logger.writeClientError(100505003, "Download style font failed -- " + message);
                style.progress = 0;
            }

            @Override
            public void onDownloadSuccess(String fontPath) {
                // If progress has not reached exactly 1, the extracted directory and its .zip are
                // deleted and progress is reset to 0; the title style is then applied from
                // fontPath in both branches.
                if (style.progress != 1) {
                    if (FileUtils.checkDirExist(fontPath)) {
                        FileUtils.deleteDirAndFile(fontPath);
                        FileUtils.deleteFile(new File(fontPath + ".zip"));
                    }
                    style.progress = 0;
                }
                titleText.setTitleStyle(fontPath);
                updateCoverHint();
                videoThumb.postStyleItemRefresh(position);
            }
        });

    }


    @Override
    TitleStyleDownloadPresenter createPresenter() {
        return new TitleStyleDownloadPresenter();
    }

    protected void restoreFromBundle(Bundle bundle) {
        // The path is later passed to videoThumb.loadThumbnails, so it must be restored before
        // initThumbView runs.
        path = bundle.getString("path");
    }

    /**
     * @param container 编辑界面所在容器
     * @param options   编辑操作栏
     */
    @Override
    protected void initView(ViewGroup container, OperateView options) {
        // The presenter is bound to the edit unit before any view is wired, so downloads started
        // from the style list have their unit available.
        presenter.bindUnit(editFuncUnit);
        context = container.getContext();
        operateView = options;
        rootView = container.getRootView();

        View contentView = LayoutInflater.from(context).inflate(R.layout.edit_lib_thumb_layout, null);
        // Inserted at index 0 so the cover layout sits beneath views already in the container.
        container.addView(contentView, 0);
        videoThumb = contentView.findViewById(R.id.videoThumb);
        thumbLayout = contentView.findViewById(R.id.thumbLayout);
        titleText = contentView.findViewById(R.id.thumbTitle);
        dragBorderLayout = contentView.findViewById(R.id.dragBorderLayout);
        // Looked up from the root view rather than the inflated layout, so the mask layout lives
        // outside this mode's content view.
        positionLayout = container.getRootView().findViewById(R.id.videoThumbPositionLayout);

        videoThumb.setProgressChange(this::notifyProgressChange);
        videoThumb.setOnItemClick(editFuncUnit.itemClickListener);
        titleText.setOnDragEventListener(new DragEditText.OnDragEventListener() {
            @Override
            public void onDrag(int left, int top, int right, int bottom) {
                // Each drag event re-checks the title's bounds against thumbRect; the mask is
                // shown while the check fails and hidden once it passes.
                if (isInsideThumb(left, top, right, bottom)) {
                    positionLayout.setVisibility(View.GONE);
                } else {
                    positionLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDragCancel() {
                positionLayout.setVisibility(View.GONE);
            }
        });
        thumbLayout.setOnClickListener(this::hideKeyboard);
    }

    /**
     * 重置位置到初始位置
     */
    protected void resetTitlePosition() {
        // Zero translation puts the title back at its laid-out position inside the drag border.
        titleText.setTranslationX(0F);
        titleText.setTranslationY(0F);
    }

    /**
     * 恢复到上次退出前的位置
     */
    protected void restoreTitlePosition() {
        // Focus is cleared first so the edit text is not left active while its position is
        // restored from the last stored translation pair.
        titleText.getEditText().clearFocus();
        float[] point = titleText.getLastLocation();
        titleText.setTranslationX(point[0]);
        titleText.setTranslationY(point[1]);
    }

    /**
     * 点击更换标题item
     *
     * @param item     :
     * @param position :
     */
    public void onTitleStyleSelected(TitleStyleResource item, int position, View view) {
        // Stored so saveThumbnail can report the template id when tracking a save.
        titleStyle = item;
        // The "none" template clears the style with an empty path instead of downloading anything.
        if ("none".equals(item.templateId)) {
            titleText.setTitleStyle("");
        } else {
            downloadTitleStyle(item, position);
        }
    }

    /**
     * Returns "" when no cover should be used (start frame with no style, unmeasured border or a
     * failed capture), "failed" when a start-frame cover has an empty title, and otherwise the
     * path of the saved PNG.
     */
    protected String saveThumbnail() {
        // A position of at most 10 counts as the opening frame; with no title style there is
        // nothing to save and the remembered seek position is reset to 0.
        if (videoThumb.getCurrentPosition() <= 10 && titleText.getStyle() == null) {
            videoThumb.setLastSeekPosition(0);
            return "";
        }
        // The title counts as empty when its text is null, blank or still equal to the hint
        // string.
        boolean titleIsNull =
            titleText.getEditText().getText() == null
                || TextUtils.isEmpty(titleText.getEditText().getText().toString())
                || context.getString(R.string.edit_thumb_title_hint).equals(titleText.getEditText().getText().toString());

        // An empty title on the opening frame gives no usable cover; the toast appears only when a
        // style is applied, and the save is tracked as unsuccessful.
        if (titleIsNull && videoThumb.getCurrentPosition() <= 10) {
            if (titleText.getStyle() != null) {
                Toast.makeText(context.getApplicationContext(), "请输入标题文字哦", Toast.LENGTH_SHORT).show();
            }
            if (titleStyle != null) {
                EditEventTracker.trackTitleSave(titleStyle.templateId, false);
            }
            return "failed";
        }
        if (titleStyle != null) {
            EditEventTracker.trackTitleSave(titleStyle.templateId, true);
        }

        // Cropping needs a measured border; before a layout pass both sizes are 0 and the method
        // returns "" without capturing.
        if (dragBorderLayout.getMeasuredHeight() <= 0 || dragBorderLayout.getMeasuredWidth() <= 0) {
            return "";
        }
        // Hiding an empty title keeps its placeholder out of the mask created from the border
        // layout below; the finally block makes it visible again on every path.
        if (titleIsNull) {
            titleText.setVisibility(View.GONE);
        }
        try {
            Bitmap picture = editFuncUnit.getPlayerDesc().getBitmap();
            if (picture != null && picture.getWidth() > 0 && picture.getHeight() > 0) {
                // Crops the player frame at the border's left/top offset and measured size; the
                // frame must be at least that large or createBitmap throws and the catch block
                // returns "".
                Bitmap bMap = Bitmap.createBitmap(picture, dragBorderLayout.getLeft(), dragBorderLayout.getTop(),
                    dragBorderLayout.getMeasuredWidth(), dragBorderLayout.getMeasuredHeight());

                //加上蒙层
                bMap = OperateView.mergeBitmaps(bMap, ViewUtils.createViewMask(dragBorderLayout));

                titleText.setVisibility(View.VISIBLE);
                if (bMap != null && !bMap.isRecycled()) {
                    // The timestamp in the file name gives each save its own file under the
                    // external cache's thumbnail folder; the bitmap is recycled once written.
                    String thumbnail = context.getExternalCacheDir() + "/thumbnail/" + System.currentTimeMillis() + ".png";
                    BitmapUtils2.saveBitmap(bMap, thumbnail, 100);
                    bMap.recycle();
                    if (editFuncUnit.getPlayerDesc() != null) {
                        // Remembering the player position lets the next layoutVideoThumb call with
                        // seek set reopen on this frame.
                        videoThumb.setLastSeekPosition((long) editFuncUnit.getPlayerDesc().getCurrentPosition());
                    }
                    return thumbnail;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SLogHolder.logger.writeClientError(100505002, "Save thumb failed --- " + e.getMessage());
        } finally {
            titleText.setVisibility(View.VISIBLE);
        }
        return "";
    }

    /**
     * 使视频全显示
     */
    protected void layoutVideoThumb(int thumbHeight, boolean seek) {
        // Trace with root height 2000, top layout 200 and strip 400: editViewHeight is 1400 and
        // videoWidthFix is viewSize[1]/2000. For a 1800 px tall view, transY = 200/1000 = 0.2,
        // scale = 1400/1800 ≈ 0.778, realScale = 0.9 × 0.778 = 0.7, and the value after the two
        // zeros is -((1 - 0.7 - 0.2)/0.7) ≈ -0.143.
        if (editFuncUnit.getPlayerOperate() == null) {
            return;
        }
        IThumbEditFuncSupportListener lis = (IThumbEditFuncSupportListener) listener;
        int[] viewSize = editFuncUnit.getPlayerDesc().getViewSize();
        int[] videoSize = editFuncUnit.getPlayerDesc().getVideoSize();
        int editViewHeight = rootView.getHeight() - lis.getTopLayoutHeight() - thumbHeight;
        float videoWidthFix = viewSize[1] / (float) rootView.getHeight();

        float scale;
        // 需缩放
        float transY;
        // A view taller than the free height is scaled to fit under the top layout. Otherwise it
        // keeps scale 1 and is centred in the free height; for a 1000 px view in the trace above,
        // transY = (200 + 200)/1000 = 0.4.
        if (viewSize[1] > editViewHeight) {
            // rootView.getHeight() / 2 is integer division, so the divisor is rounded down for odd
            // root heights.
            transY = lis.getTopLayoutHeight() / (float) (rootView.getHeight() / 2);
            scale = editViewHeight / (float) viewSize[1];
        } else {
            transY = (((editViewHeight - viewSize[1]) / 2.f) + lis.getTopLayoutHeight()) / (float) (rootView.getHeight() / 2);
            scale = 1;
        }
        float realScale = videoWidthFix * scale;
        FillModeCustomItem item = new FillModeCustomItem(scale, 0, 0, -((1.f - realScale - transY) / realScale), videoSize[0], videoSize[1]);
        editFuncUnit.getPlayerOperate().setFillModeCustomItem(item);
        ViewGroup.LayoutParams layoutParams = dragBorderLayout.getLayoutParams();
        // Unscaled, the border matches the view height and is centred in the free height; scaled,
        // it fills the free height directly under the top layout and is scale times the screen
        // width wide.
        layoutParams.height = (scale == 1 ? viewSize[1] : editViewHeight);
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * scale);
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = (scale == 1 ? lis.getTopLayoutHeight() + ((editViewHeight - viewSize[1]) / 2) : lis.getTopLayoutHeight());
        dragBorderLayout.setLayoutParams(layoutParams);
        // The same LayoutParams instance is given to both the border and the mask layout, so the
        // two share one size and top margin.
        positionLayout.setLayoutParams(layoutParams);
        titleText.setScale(scale);
        titleText.setBoardWidth(layoutParams.width);
        // Seeking with audio off and pausing 100 ms later shows the remembered frame as a still
        // image instead of the first frame.
        if (seek) {
            // 跳转到非第一帧画面
            editFuncUnit.getPlayerOperate().seekTo(videoThumb.getLastSeekPosition());
            editFuncUnit.getPlayerOperate().enableAudio(false);
            videoThumb.postDelayed(this::pausePlayer, 100);
        }
    }

    /**
     * 绘制封面最佳展示区域提示
     */
    private void updateCoverHint() {
        // context is nulled by release, so a late call after the mode is released draws nothing.
        if (context == null) {
            return;
        }
        // Picks the mask by the view's height/width ratio. Ratios in (4/3, 16/9] and above 16/9
        // get vertical masks with 4/3; ratios exactly 4/3 and in (1, 4/3) get vertical masks with
        // 1; exactly 1 gets horizontal masks with 4/3; anything else gets horizontal masks with 1.
        int[] viewSize = editFuncUnit.getViewSize();
        int padWidth = dragBorderLayout.getMeasuredWidth();
        int padHeight = dragBorderLayout.getMeasuredHeight();
        //封面最佳展示区域蒙层提示
        positionLayout.removeAllViews();

        if (viewSize[1] / (float) viewSize[0] <= 16f / 9f && viewSize[1] / (float) viewSize[0] > 4f / 3f) {
            // 9：16  3：4方式  竖方向填充
            addVerticalMasks(padWidth, padHeight, 4f / 3f);
        } else if (viewSize[1] / (float) viewSize[0] == 4f / 3f) {
            // 3:4 1:1方式  竖方向填充
            addVerticalMasks(padWidth, padHeight, 1);
        } else if (viewSize[1] / (float) viewSize[0] < 4f / 3f && viewSize[1] / (float) viewSize[0] > 1) {
            addVerticalMasks(padWidth, padHeight, 1);
        } else if (viewSize[1] / (float) viewSize[0] == 1) {
            // 1:1 3：4方式  横方向
            addHorizontalMasks(padWidth, padHeight, 4f / 3f);
        } else if (viewSize[1] > viewSize[0]) {
            // 竖视频
            addVerticalMasks(padWidth, padHeight, 4f / 3f);
        } else {
            // 横视频
            addHorizontalMasks(padWidth, padHeight, 1);
        }

        // The hint is added after the masks, so it draws on top of them, centred in the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView hint = new TextView(context);
        hint.setShadowLayer(3, 0, 0, Color.BLACK);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setTextColor(Color.WHITE);
        hint.setText("封面最佳展示区域");
        positionLayout.addView(hint, params);
    }

    private void addHorizontalMasks(int padWidth, int padHeight, float deformParam) {
        // A zero height leaves no area to mask, so no masks are added in that case.
        if (padHeight == 0) {
            return;
        }
        //封面最佳展示区域蒙层提示
        //添加左侧虚线拖动约束
        int padLeft;
        View leftLine = new View(context);
        RelativeLayout.LayoutParams linePara = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxRounded(1), ViewGroup.LayoutParams.MATCH_PARENT);
        linePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftLine.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line_vertical));

        //添加右侧虚线拖动约束
        View rightLine = new View(context);
        RelativeLayout.LayoutParams lineParara2 = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxRounded(1), ViewGroup.LayoutParams.MATCH_PARENT);
        lineParara2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLine.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line_vertical));

        //左侧蒙层
        View leftEmpty = new View(context);
        RelativeLayout.LayoutParams leftEmptyPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftEmptyPara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftEmpty.setBackgroundColor(Color.parseColor("#80000000"));

        //右侧蒙层
        View rightEmpty = new View(context);
        RelativeLayout.LayoutParams rightEmptyPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightEmptyPara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightEmpty.setBackgroundColor(Color.parseColor("#80000000"));

        // Default side margin leaves a centred square band. A square pad uses one eighth of its
        // width instead, and 4/3 leaves a band 4/3 of the height wide; for a 1080×600 pad that is
        // 240 with param 1 and (1080 - 800)/2 = 140 with 4/3.
        padLeft = (padWidth - padHeight) / 2;
        //方向不匹配区域自动填充
        if (padWidth == padHeight) {
            // 1:1方向视频处
            padLeft = padWidth / 8;
        } else if (deformParam == 4f / 3f) {
            int w = padHeight * 4 / 3;
            padLeft = (padWidth - w) / 2;
        }
        // The dotted lines sit at the inner edge of each side mask, and both masks are padLeft
        // wide.
        linePara.leftMargin = padLeft;
        leftEmptyPara.width = padLeft;
        lineParara2.rightMargin = padLeft;
        rightEmptyPara.width = padLeft;

        positionLayout.addView(leftLine, linePara);
        positionLayout.addView(rightLine, lineParara2);
        positionLayout.addView(leftEmpty, leftEmptyPara);
        positionLayout.addView(rightEmpty, rightEmptyPara);
        // Left and right are both set to padLeft and top and bottom to 0; isInsideThumb compares
        // drag bounds against exactly these values.
        thumbRect.left = padLeft;
        thumbRect.right = padLeft;
        thumbRect.top = 0;
        thumbRect.bottom = 0;
    }

    private void addVerticalMasks(int padWidth, int padHeight, float deformParam) {
        int padTop;
        View topLine = new View(context);
        RelativeLayout.LayoutParams linePara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxRounded(2.5f));
        linePara.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLine.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line));

        View bottomLine = new View(context);
        RelativeLayout.LayoutParams lineParara2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxRounded(2.5f));
        lineParara2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLine.setBackground(context.getResources().getDrawable(R.drawable.edit_shape_dotted_line));

        View topEmpty = new View(context);
        RelativeLayout.LayoutParams topEmptyPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topEmptyPara.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topEmpty.setBackgroundColor(Color.parseColor("#80000000"));

        View bottomEmpty = new View(context);
        RelativeLayout.LayoutParams bottomPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomPara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomEmpty.setBackgroundColor(Color.parseColor("#80000000"));
        // Default top margin leaves a centred square band; with 4/3 the band height is width×4/3.
        // For a 900×1600 pad this gives 350 with param 1 and (1600 - 1200)/2 = 200 with 4/3.
        padTop = (padHeight - padWidth) / 2;
        if (deformParam == 4f / 3f) {
            int h = padWidth * 4 / 3;
            padTop = (padHeight - h) / 2;
        }
        // The 2.5 dp lines are offset 3 px from padTop so they sit on the boundary between mask
        // and clear band.
        linePara.topMargin = padTop - 3;
        topEmptyPara.height = padTop;
        lineParara2.bottomMargin = padTop - 3;
        bottomPara.height = padTop;

        positionLayout.addView(topLine, linePara);
        positionLayout.addView(bottomLine, lineParara2);
        positionLayout.addView(topEmpty, topEmptyPara);
        positionLayout.addView(bottomEmpty, bottomPara);

        // Left and right become 0 and top and bottom both become padTop; the drag check reads
        // these values.
        thumbRect.left = 0;
        thumbRect.right = 0;
        thumbRect.top = padTop;
        thumbRect.bottom = padTop;
    }

    /**
     * 设置控制器
     *
     * @param operate :
     */
    @Override
    public void setKeyboardWindow(KeyboardPopupWindow operate) {
        // Must be called before onEnter and onExit, which call show and release on this controller
        // without a null check.
        controller = operate;
    }

    /**
     * 清除context
     */
    @Override
    protected void release() {
        context = null;
    }

    /**
     * 模式标致
     */
    @Override
    public FuncName getFuncName() {
        return FuncName.ThumbMode;
    }

    /**
     * 进入时逻辑
     */
    @Override
    protected void onEnter() {
        controller.show();
        thumbLayout.setVisibility(View.VISIBLE);
        videoThumb.setVisibility(View.VISIBLE);
        // Posted so initThumbView runs after the newly shown views have been laid out.
        videoThumb.post(this::initThumbView);
    }

    /**
     * 退出时逻辑，释放控制器并恢复播放
     *
     * @param isFinishing :
     */
    @Override
    protected void onExit(boolean isFinishing) {
        // Undoes onEnter in reverse: the controller is released, the keyboard is hidden and the
        // strip's thumbnails are cleared.
        controller.release();

        titleText.getEditText().setCursorVisible(true);
        KeyboardUtils2.hideKeyboardForView(titleText.getEditText());
        operateView.setVisibility(View.VISIBLE);
        thumbLayout.setVisibility(View.GONE);
        if (videoThumb != null) {
            videoThumb.clearThumbnails();
        }
        if (editFuncUnit.getPlayerOperate() != null) {
            // The custom fill item set in layoutVideoThumb is replaced by aspect-fit, and the
            // sound muted there is turned back on before playback resumes.
            editFuncUnit.getPlayerOperate().setFillMode(FillMode.PRESERVE_ASPECT_FIT);
            editFuncUnit.getPlayerOperate().enableAudio(true);
            editFuncUnit.getPlayerOperate().resume();
        }
    }

}
