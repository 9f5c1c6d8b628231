/*
 * Lists the device's videos from MediaStore in a grid, newest first, and hands the chosen one back
 * to the hosting activity. onCreate fills the shared videos list once through loadVideos.
 * onCreateView then builds a square cell size from the screen width, and the adapter reads both
 * the list and that size to draw each cell with a Glide thumbnail, duration and size. A tap sets
 * the activity result and finishes the activity, unless a signed-in user picks a file over 50 MiB.
 */
package cn.syvefen.android.component.setting.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.profile.UserSession;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util2.DateUtils;
import app.util2.DisplayUtils;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	private VideoGridAdapter adapter;
	private List<VideoEntity> videos;
	/**
	 * Pixel sizes read from dimension resources in onCreate and used only to work out the column
	 * width in onCreateView.
	 */
	private int thumbnailSize, thumbnailSpacing;
	/**
	 * One square LayoutParams shared by every cell photo. It is assigned in onCreateView before
	 * the grid is laid out, so it is set before getView first runs.
	 */
	private FrameLayout.LayoutParams itemLayoutParams;

	/**
	 * Appends the row id to the external video content URI, so id "42" gives that URI with "/42"
	 * added. Under scoped storage this is stored as filePath instead of the DATA path.
	 */
	private String buildVideoUri(String id) {
		Uri.Builder builder = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				.buildUpon();
		builder.appendPath(String.valueOf(id));
		return builder.build().toString();
	}

	@SuppressWarnings("deprecation")
	private void loadVideos() {

		// The null projection returns all columns, and there is no selection. The display-name
		// sort order is replaced by the date sort below.
		Cursor videoCursor = getActivity().getContentResolver().query(
			MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
			null, MediaStore.Video.Media.DISPLAY_NAME);
		// A null cursor or an empty result leaves videos empty and skips the sort.
		if (videoCursor != null && videoCursor.moveToFirst()) {
			do {
				int id = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				String title = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				long date =videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
				int duration = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
				// SIZE is clamped before the int cast, so a file over about 2 GiB stores
				// 2147483647 rather than a wrapped negative value. The 50 MiB check in onItemClick
				// still rejects such a file.
				int size = (int) Math.min(videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)), Integer.MAX_VALUE);
				VideoEntity video = new VideoEntity();
				video.ID = id;
				video.title = title;
				// filePath is either a content URI or a raw file path. Both Glide and the returned
				// "videoPath" extra receive whichever one was stored.
				if (MediaStoreHelper.isScopedStorage()) {
					video.filePath = buildVideoUri(id+"");
				}else{
					video.filePath = path;
				}
				video.duration =duration;
				video.size = size;
				video.date = date;
				videos.add(video);
			} while (videoCursor.moveToNext());
			// Any sort failure is swallowed, leaving the list in display-name order.
			try {
				Collections.sort(videos, new VideoDateComparator());
			} catch (Exception ignored) {
			}
		}
		if (videoCursor != null) {
			videoCursor.close();
		}
	}
	/**
	 * Sorts by date added, newest first: o2 is compared before o1, so dates 200 and 100 put 200
	 * first.
	 */
	public class VideoDateComparator implements Comparator<VideoEntity> {
		@Override
		public int compare(VideoEntity o1, VideoEntity o2) {
			return Long.compare(o2.date, o1.date);
		}
	}

	private void onBackClick(View view){
		getActivity().finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 100 with RESULT_OK is handled, and data must carry a Uri under the
		// "uri" extra.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			Uri uri = (Uri) data.getParcelableExtra("uri");
			String[] filePathColumns = { MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION };
			// If the query finds no row, path stays null and duration stays 0, and both are still
			// returned.
			Cursor c = getActivity().getContentResolver().query(uri,
					filePathColumns, null, null, null);
			int duration = 0;
			String path = null;
			if (c.moveToFirst()) {

				int columnIndex = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
				path = c.getString(columnIndex);

				columnIndex = c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
				duration = c.getInt(columnIndex);

			}
			c.close();
			// Reuses the launching intent and returns the "path" and "dur" keys, unlike the
			// "videoPath" and "videoDur" keys set in onItemClick.
			getActivity().setResult(Activity.RESULT_OK,
					getActivity().getIntent().putExtra("path", path)
							.putExtra("dur", duration));
			getActivity().finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

		// The list must exist before loadVideos, which only appends to it. Loading runs
		// synchronously inside onCreate.
		videos = new ArrayList<>();
		loadVideos();

		// The adapter is created once per fragment instance; onCreateView only attaches it to a
		// new GridView.
		adapter = new VideoGridAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.em_image_grid_fragment, container, false);
		view.findViewById(R.id.btn_back).setOnClickListener(v -> onBackClick(v));
    	GridView gridView = (GridView) view.findViewById(R.id.gridView);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(this);
		int width = DisplayUtils.getScreenWidth();
		// Example: width 1080, thumbnail 200 and spacing 10 give wc 210. Integer division gives
		// 1080/210 = 5 columns, innerspace = 40, and columnWidth = (1080 - 40) / 5 = 208.
		int wc = thumbnailSize + thumbnailSpacing;
		int colom = (int) Math.floor(width / wc);
		int innerspace = thumbnailSpacing * (colom - 1);
		int columnWidth = (width - innerspace) / colom;
		itemLayoutParams = new FrameLayout.LayoutParams(columnWidth, columnWidth);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Caches a cell's child views through setTag, so recycled cells skip findViewById.
	 */
	class GridViewHolder {
		ImageView photoView;
		ImageView videoIconView;
		TextView durationText;
		TextView sizeText;
	}

	private class VideoGridAdapter extends BaseAdapter {
		private final Context context;

		VideoGridAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			GridViewHolder holder;
			// A new cell is inflated and tagged with a fresh holder; a recycled convertView reuses
			// its tagged holder.
			if (convertView == null) {
				holder = new GridViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.em_choose_griditem, parent, false);
				holder.photoView = (ImageView) view.findViewById(R.id.imageview_photo);
				holder.videoIconView = (ImageView) view.findViewById(R.id.video_icon);
				holder.durationText = (TextView) view.findViewById(R.id.chatting_length_iv);
				holder.sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
				holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.photoView.setLayoutParams(itemLayoutParams);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (GridViewHolder) view.getTag();
			}
			VideoEntity video = videos.get(position);
			holder.durationText.setText(DateUtils.formatSeconds(video.duration));
			holder.sizeText.setText(FileSizeUtils.formatFileSize(video.size));
			// Glide is tied to this fragment's lifecycle and shows em_empty_photo until the path
			// or content URI finishes loading.
			Glide.with(ImageGridFragment.this)
					.load(video.filePath)
					.centerCrop().placeholder(R.drawable.em_empty_photo)
					.into(holder. photoView);
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		VideoEntity post = videos.get(position);
		//上传的视频小于50M判断
		if (UserSession.getCurrentUser() != null && post.size > 1024 * 1024 * 50) {
			ToastPresenter.showString(getResources().getString(R.string.temporary_does_not));
		}else{
			// Puts the extras on the activity's launching intent and returns that intent as the
			// result.
			getActivity().setResult(
					Activity.RESULT_OK,
					getActivity().getIntent()
							.putExtra("videoPath", post.filePath)
							.putExtra("videoDur", post.duration));
			getActivity().finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only redraws the existing entries; the list is not queried again.
		adapter.notifyDataSetChanged();
	}

}
