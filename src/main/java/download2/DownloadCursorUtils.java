package download2;

import com.google.android.exoplayer2.offline.DownloadCursor;

/**
 * DownloadCursor 的位置判断与移动工具方法。
 */
public final class DownloadCursorUtils {

	/**
	 * Whether the cursor is pointing to the position before the first row.
	 */
	public static boolean isBeforeFirst(DownloadCursor cursor) {
		// An empty cursor counts as both before the first row and after the last.
		if (cursor.getCount() == 0) {
			return true;
		}
		return cursor.getPosition() == -1;
	}

	/**
	 * Whether the cursor is pointing to the position after the last row.
	 */
	public static boolean isAfterLast(DownloadCursor cursor) {
		if (cursor.getCount() == 0) {
			return true;
		}
		// After-last is one past the final index. For example, with 3 rows that position is 3.
		return cursor.getPosition() == cursor.getCount();
	}

	/**
	 * Whether the cursor is pointing to the first row.
	 */
	public static boolean isFirst(DownloadCursor cursor) {
		// The count check stops position 0 on an empty cursor from counting as a row.
		return cursor.getPosition() == 0 && cursor.getCount() != 0;
	}

	/**
	 * Whether the cursor is pointing to the last row.
	 */
	public static boolean isLast(DownloadCursor cursor) {
		int count = cursor.getCount();
		// On an empty cursor count - 1 is -1, the before-first position, so the count check is
		// needed.
		return cursor.getPosition() == (count - 1) && count != 0;
	}

	/**
	 * Move the cursor to the first row.
	 * <p>This method will return false if the cursor is empty.
	 *
	 * @return Whether the move succeeded.
	 */
	public static boolean moveToFirst(DownloadCursor cursor) {
		return cursor.moveToPosition(0);
	}

	/**
	 * Move the cursor to the last row.
	 * <p>This method will return false if the cursor is empty.
	 *
	 * @return Whether the move succeeded.
	 */
	public static boolean moveToLast(DownloadCursor cursor) {
		return cursor.moveToPosition(cursor.getCount() - 1);
	}

	/**
	 * Move the cursor to the next row.
	 * <p>This method will return false if the cursor is already past the last row.
	 *
	 * @return Whether the move succeeded.
	 */
	public static boolean moveToNext(DownloadCursor cursor) {
		// Stepping past either end depends on moveToPosition rejecting the out-of-range index and
		// returning false.
		return cursor.moveToPosition(cursor.getPosition() + 1);
	}

	/**
	 * Move the cursor to the previous row.
	 * <p>This method will return false if the cursor is already before the first row.
	 *
	 * @return Whether the move succeeded.
	 */
	public static boolean moveToPrevious(DownloadCursor cursor) {
		return cursor.moveToPosition(cursor.getPosition() - 1);
	}
}
