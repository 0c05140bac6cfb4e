package app.common.ui.permission.request

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ScanVideosProgressTask(
    val progressCallback: (MediaScannerManage.ScanProgress) -> Unit,
    val currentCount: Ref.IntRef,
    val totalCount: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    /**
     * Counts are read from the shared refs at call time, so later increments appear in the next
     * report.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.progressCallback(MediaScannerManage.ScanProgress(this.currentCount.element, this.totalCount.element))
    }
}
