package lib.common.utils.core.media.model

import android.net.Uri

/** One picture of the media store: its id and content address. */
data class LifecycleOwner(val id: Long?, val uri: Uri?)
