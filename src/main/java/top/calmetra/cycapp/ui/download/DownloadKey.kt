package top.calmetra.cycapp.ui.download

/**
 * A selected download: a whole video by its id (index -1), or one episode by id and index.
 */
data class DownloadKey(val id: Int, val index: Int = -1)
