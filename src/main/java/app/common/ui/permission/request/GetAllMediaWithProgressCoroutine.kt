package app.common.ui.permission.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs the scan on Dispatchers.IO as a Deferred owned by the receiver scope, so cancelling that
 * scope cancels the scan. Call await() to get the result.
 */
private fun CoroutineScope.getAllMediaWithProgressCoroutine(
    mediaTypes: Set<MediaScannerManage.MediaType>,
    mediaScannerManage: MediaScannerManage,
    allMedia: MutableList<MediaScannerManage.MediaFile>,
    sources: Set<MediaScannerManage.ScanSource>,
    minSize: Long,
    maxSize: Long,
    progressCallback: (MediaScannerManage.ScanProgress) -> Unit,
    documentTypes: Set<MediaScannerManage.DocumentType>
) = async(Dispatchers.IO) { getAllMediaWithProgressBlock(mediaTypes, mediaScannerManage, allMedia, sources, minSize, maxSize, progressCallback, documentTypes) }
