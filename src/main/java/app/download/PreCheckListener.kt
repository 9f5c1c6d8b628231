package app.download

/**
 * Told by a download task what its check before downloading found (file already there, stale
 * file removed, nothing there).
 */
interface PreCheckListener
