/*
 * Re-applies the fragment's current filter parameters when run. ExportTranscodeListener posts it
 * with a delay after reloading the editor's media, so the chosen filter is restored on the
 * reloaded content.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import cn.syvefen.android.mediaedit.entity.FilterParams;

class ApplyFilterRunnable implements Runnable {
    final ExportTranscodeListener listener;

    ApplyFilterRunnable(ExportTranscodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FilterParams params = listener.consumer.fragment.getFilterParams();
        listener.consumer.fragment.applyFilter(params);
    }
}
