package app.common.ui.permission.request

import kotlin.jvm.internal.Ref

/**
 * Holds shared counters by reference, so each call reports their values at that moment.
 */
class ScanAudioBlock_4_1(
  private val progressCallback: (LogUtil.ScanProgress) -> Unit,
  private val currentCount:Ref.IntRef,
  private val totalCount:Ref.IntRef,
){
  suspend operator fun invoke() {
    progressCallback(
      LogUtil.ScanProgress(
        currentCount = currentCount.element,
        totalCount = totalCount.element,
      )
    )
  }
}
