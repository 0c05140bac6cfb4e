package app.common.ui.permission.request

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ScanDocumentsProgressTask(
    val progressCallback: (MediaScannerManage.ScanProgress) -> Unit,
    val currentCount: Ref.IntRef,
    val totalCount: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads both shared counters when invoked, not when constructed, so each progress report shows
     * their latest values.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.progressCallback(MediaScannerManage.ScanProgress(this.currentCount.element, this.totalCount.element))
    }
}
