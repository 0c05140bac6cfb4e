package app.common.ui.permission.request

import kotlin.jvm.internal.Ref

/**
 * Reads both refs at call time, so the callback gets a snapshot of current and total.
 */
private fun scanImagesProgressCoroutine(
    progressCallback: (MediaScannerManage.ScanProgress) -> Unit,
    currentCount: Ref.IntRef,
    totalCount: Ref.IntRef
) = progressCallback.invoke(
    MediaScannerManage.ScanProgress(currentCount.element, totalCount.element)
)
