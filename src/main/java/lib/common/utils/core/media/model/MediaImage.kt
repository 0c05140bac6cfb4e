package lib.common.utils.core.media.model

import android.net.Uri

/** One picture of the media store: its id and content address. */
data class MediaImage(val id: Long?, val uri: Uri?)
