package cyc.core.player.internal

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.core.AppLogger
import app.core.DebugFlags.isEnabled
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

/**
 * MPV URI解析器
 *
 * 负责将 URI 转换为 MPV 可以直接打开的文件路径或流 URL
 * 支持 file://、content://、android.resource 等多种URI格式
 * 并实现了文件描述符缓存机制，优化资源访问效率
 *
 * @property context 应用程序上下文，用于访问系统资源和文件系统
 */
class MpvUriResolver(private val context: Context) : AppLogger {
    // 文件描述符缓存实例
    private val fdCache = FdCache()

    // 清理文件描述符缓存
    fun clearCache() {
        fdCache.clear()
    }

    /**
     * 将URI转换为MPV可以直接打开的文件路径或流URL
     *
     * 支持多种URI scheme:
     * - content:// URI (转为文件路径或文件描述符)
     * - file:// URI (转为文件路径，含 assets 文件)
     * - android.resource 资源 URI
     * - data URI
     * - 网络流 URI (直接返回)
     *
     * @param uri 需要转换的URI
     * @param useNewFdForEveryTime 是否每次都获取新的文件描述符
     * @return 转换后的文件路径或流URL，失败时返回null
     */
    fun resolveToPath(uri: Uri?, useNewFdForEveryTime: Boolean = true): String? {
        // A null Uri is logged and yields null without reaching any handler or fallback.
        if (uri == null) {
            info("Received null URI")
            return null
        }

        return try {
            // The scheme is lowercased before matching, so "HTTP" still counts as a stream scheme;
            // a Uri with no scheme matches nothing and lands in the else branch.
            when (uri.scheme?.lowercase()) {
                "file" -> if (uri.path?.startsWith("/android_asset/") == true) {
                    // A file path under /android_asset/ has no real file behind it, so it is
                    // copied out of the APK assets instead of being checked on disk.
                    resolveAssetPath(uri)
                } else {
                    resolveFileUri(uri)
                }
                "content" -> resolveContentUri(uri, useNewFdForEveryTime)
                in streamSchemes -> uri.toString()
                "data" -> "data://${uri.schemeSpecificPart}"
                "android.resource" -> resolveResourceUri(uri, useNewFdForEveryTime)
                "-" -> "-"
                else -> {
                    info("Unsupported URI scheme: ${uri.scheme}")
                    // A bare path such as "/sdcard/a.mp4" parses with a null scheme, so it ends up
                    // here and is returned only if that file exists.
                    uri.path?.let { path ->
                        if (File(path).exists()) path else null
                    }
                }
            }
        } catch (e: Exception) {
            // Only a thrown exception reaches the fallback strategies; a handler that returns null
            // has its null returned unchanged.
            error("Failed to convert URI: $uri", e)
            tryFallbackStrategies(uri, useNewFdForEveryTime)
        }
    }

    /**
     * 复制资源文件
     */
    fun copyResourceToTempFile(uri: Uri): String? {
        // If the resolver gives no stream, null is returned before any temp file is created.
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        // The millisecond timestamp keeps each copy's name distinct from earlier copies in the
        // cache directory.
        val tempFile = File(context.cacheDir, "mpv_resource_${System.currentTimeMillis()}")
        return try {
            inputStream.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output, bufferSize = 65536)
                }
            }
            // Registering the copy lets clearCache delete it later.
            fdCache.addTempFile(tempFile)
            tempFile.absolutePath
        } catch (e: Exception) {
            // Unlike copyToTempFile, a failed copy here is swallowed: the partial file is removed
            // and null is returned.
            error("Failed to copy resource to temp file", e)
            tempFile.delete()
            null
        }
    }

    /**
     * 复制临时文件
     */
    fun copyToTempFile(uri: Uri): String? {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        val mimeType = context.contentResolver.getType(uri)
        // Any video/ MIME type gets ".mp4" and any audio/ type ".mp3"; an unknown or null type
        // gives a name with no extension.
        val tempFile = File(
            context.cacheDir,
            "mpv_temp_${System.currentTimeMillis()}${
                when {
                    mimeType?.startsWith("video/") == true -> ".mp4"
                    mimeType?.startsWith("audio/") == true -> ".mp3"
                    else -> ""
                }
            }"
        )

        return try {
            inputStream.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output, bufferSize = 65536)
                }
            }
            // 记录临时文件，以便后续清理
            fdCache.addTempFile(tempFile)
            tempFile.absolutePath
        } catch (e: Exception) {
            // 清理临时文件
            tempFile.delete()
            // The exception is rethrown after the partial file is deleted, so the caller decides
            // what happens next.
            throw e
        }
    }

    /**
     * 系统URI资源处理
     */
    fun resolveResourceUri(uri: Uri, useNewFdForEveryTime: Boolean): String? {
        return try {
            val resourceId = ContentUris.parseId(uri)
            val contentUri = Uri.Builder()
                .scheme("content")
                .authority(uri.authority)
                .appendPath(resourceId.toString())
                .build()
            // The rebuilt content Uri keeps the original authority; if it resolves to nothing, the
            // resource stream is copied instead.
            resolveContentUri(contentUri, useNewFdForEveryTime) ?: copyResourceToTempFile(uri)
        } catch (e: Exception) {
            error("Failed to handle resource URI: $uri", e)
            copyResourceToTempFile(uri)
        }
    }

    /**
     * assets文件URI处理
     * 
     * 将assets中的文件复制到缓存目录并返回文件路径
     */
    fun resolveAssetPath(uri: Uri): String? {
        // 获取assets文件路径（去除/android_asset/前缀）
        val assetPath = uri.path?.substringAfter("/android_asset/")
        
        // A path that is just "/android_asset/" leaves an empty asset name and is rejected.
        if (assetPath.isNullOrEmpty()) {
            warn("Invalid assets path: $uri")
            return null
        }
        
        if (isEnabled()) debug("Processing assets URI: $assetPath")
        
        // 创建缓存目录中的对应文件
        val cacheDir = File(context.filesDir, "assets_cache")
        // Copies live under filesDir, not cacheDir, so they persist between runs and are not
        // touched by clearCache.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // 确保父目录存在
        val cachedFile = File(cacheDir, assetPath)
        // Nested asset names such as "sub/a.mp3" need their parent folders created under
        // assets_cache first.
        cachedFile.parentFile?.mkdirs()
        
        // 已存在缓存文件时直接使用
        if (cachedFile.exists()) {
            // An existing file is reused on existence alone; the .part rename below is what makes
            // existence mean the copy was completed.
            if (isEnabled()) debug("Using cached asset file: ${cachedFile.absolutePath}")
            return cachedFile.absolutePath;
        }

        // Writing to a ".part" sibling first keeps an interrupted copy from ever appearing under
        // the final name.
        val partFile = File(cachedFile.path + ".part")
        try {
            // 从assets复制到缓存目录
            context.assets.open(assetPath).use { input ->
                partFile.outputStream().use { output ->
                    input.copyTo(output, bufferSize = 65536)
                }
            }
            
            // renameTo signals failure by returning false, so this is turned into an IOException
            // to share the cleanup below.
            if (!partFile.renameTo(cachedFile)) {
                throw IOException("Failed to move asset file: $assetPath")
            }
            if (isEnabled()) debug("Copied asset to: ${cachedFile.absolutePath}")
            return cachedFile.absolutePath
            
        } catch (e: IOException) {
            error("Failed to copy asset file: $assetPath", e)
            // 如果复制失败，尝试清理可能出现的半成品文件
            partFile.delete()
            // Both the partial and any final file are removed so a later call starts a fresh copy.
            if (cachedFile.exists()) {
                cachedFile.delete()
            }
            return null
        } catch (e: Exception) {
            error("Unexpected error handling asset: $assetPath", e)
            return null
        }
    }

    fun resolveContentUri(uri: Uri, useNewFdForEveryTime: Boolean): String? {
        // The check runs against this process's own pid and uid; without read permission the
        // result is null and no descriptor is opened.
        if (!hasReadPermission(uri)) {
            warn("No permission to access URI: $uri")
            return null
        }

        val realPath = getRealPath(uri)
        // A path from the provider is used only if this process can read it directly; otherwise a
        // descriptor is opened through the resolver.
        if (realPath != null && File(realPath).canRead()) {
            if (isEnabled()) debug("Using real path: $realPath")
            return realPath
        }

        // FdCache either returns a readable real path found through the descriptor or an fd
        // string.
        return fdCache.acquireFd(uri, useNewFdForEveryTime)
    }

    /**
     * 尝试使用 fallback 策略处理 URI
     *
     * 根据不同的 URI 类型，尝试不同的解析方法
     *
     * @param uri 需要解析的 URI
     * @param useNewFdForEveryTime 是否每次都获取新的文件描述符
     * @return 解析后的文件路径或流 URL
     */
    fun tryFallbackStrategies(uri: Uri, useNewFdForEveryTime: Boolean): String? {
        // Debug logging here and elsewhere is emitted only when isEnabled() is true.
        if (isEnabled()) debug("Applying fallback strategies for: $uri")

        return when (uri.scheme) {
            "content" -> {
                // 首先尝试直接获取文件描述符
                try {
                    // This skips the permission check and real-path lookup that resolveContentUri
                    // performs and opens a descriptor straight away.
                    fdCache.acquireDirectFd(uri, useNewFdForEveryTime)
                } catch (e: Exception) {
                    warn("Direct FD access failed", e)

                    // 如果直接获取失败，尝试复制临时文件
                    try {
                        copyToTempFile(uri)
                    } catch (e: Exception) {
                        error("Copy to temp file failed", e)
                        null
                    }
                }
            }
            "file" -> {
                // A file Uri without a path ends the fallback with null.
                val file = uri.path?.let { File(it) } ?: return null
                try {
                    if (file.exists()) {
                        // 尝试通过 FileProvider 获取文件路径
                        val contentUri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            file
                        )
                        resolveContentUri(contentUri, useNewFdForEveryTime)
                    } else null
                } catch (e: Exception) {
                    error("FileProvider conversion failed", e)
                    null
                }
            }
            else -> {
                warn("No fallback strategy for scheme: ${uri.scheme}")
                null
            }
        }
    }

    /**
     * 文件URI直接处理
     */
    fun resolveFileUri(uri: Uri): String? {
        // 获取文件URI的原始路径
        val path = uri.path
        
        // Without a path there is nothing to look up on disk.
        if (path == null) {
            warn("File URI has null path: $uri")
            return null
        }
        
        // uri.path 已是解码后的路径（如%20已表示为空格），直接使用
        val decodedPath = path
        
        // 创建文件对象
        val file = File(decodedPath)
        
        // 检查文件是否存在
        if (!file.exists()) {
            warn("File does not exist: $decodedPath")
            return null
        }
        
        // 检查文件是否可读
        return if (!file.canRead()) {
            warn("File is not readable: $decodedPath")
            resolveViaFileProvider(file)
        } else {
            decodedPath
        }
    }

    /**
     * 通过 FileProvider 访问文件
     */
    fun resolveViaFileProvider(file: File): String? {
        return try {
            val contentUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
            // This always asks for a fresh descriptor, so anything returned is detached and never
            // stored in the cache.
            resolveContentUri(contentUri, true)
        } catch (e: Exception) {
            error("Failed to access via content URI", e)
            null
        }
    }

    fun hasReadPermission(uri: Uri): Boolean {
        return context.checkUriPermission(uri, android.os.Process.myPid(), android.os.Process.myUid(),
            Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Document Uris are checked first, then the MediaStore authority; every other Uri falls back
     * to asking its provider for the data column.
     */
    fun getRealPath(uri: Uri): String? {
        return when {
            DocumentsContract.isDocumentUri(context, uri) -> getPathFromDocumentUri(uri)
            uri.authority == MediaStore.AUTHORITY -> getPathFromMediaStore(uri)
            else -> queryDataColumn(uri)
        }
    }

    fun getPathFromDocumentUri(uri: Uri): String? {
        return try {
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id must look like "type:path"; "primary:Movies/a.mp4" maps to the
                    // external storage root plus "Movies/a.mp4", and an id with no colon throws
                    // and yields null.
                    val (type, path) = docId.split(":")
                    if ("primary".equals(type, ignoreCase = true)) {
                        "${Environment.getExternalStorageDirectory()}/$path"
                    } else if (docId.startsWith("home:")) {
                        "${Environment.getExternalStorageDirectory()}/Documents/$path"
                    } else {
                        "/storage/$type/$path"
                    }
                }
                "com.android.providers.media.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A media document id such as "video:42" picks the video collection and looks
                    // up row 42 by _id.
                    val (type, id) = docId.split(":")
                    val mediaUri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    queryDataColumn(mediaUri, "_id=?", arrayOf(id))
                }
                "com.android.providers.downloads.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Ids like "raw:/storage/x.mp4" already carry the path, so the four-character
                    // prefix is dropped.
                    if (docId.startsWith("raw:")) {
                        docId.substring(4)
                    } else {
                        val contentUri = Uri.parse("content://downloads/public_downloads")
                        // A non-raw id that is not a number makes the whole lookup return null.
                        val id = docId.toLongOrNull() ?: return null
                        queryDataColumn(ContentUris.withAppendedId(contentUri, id))
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            error("Error getting path from document URI", e)
            null
        }
    }

    fun getPathFromMediaStore(uri: Uri): String? = queryDataColumn(uri)

    /**
     * Returns the DATA column of the first matching row; an empty cursor, a null cursor or a
     * missing column all give null.
     */
    fun queryDataColumn(
        uri: Uri,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        return try {
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
                if (it.moveToFirst()) {
                    // getColumnIndexOrThrow throws if the provider lacks the column, and the catch
                    // below turns that into null.
                    it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                } else null
            }
        } catch (e: Exception) {
            warn("Failed to query path", e)
            null
        }
    }

    private companion object {
        /**
         * Uris with these schemes are handed to the player unchanged; the match runs on the
         * lowercased scheme.
         */
        val streamSchemes = setOf(
            "http", "https", "rtmp", "rtmps", "rtp", "rtsp",
            "mms", "mmst", "mmsh", "tcp", "udp", "lavf", "webdav"
        )
    }

    /**
     * 文件描述符信息数据类
     *
     * @property pfd 文件描述符对象
     * @property originalUri 原始 URI
     * @property timestamp 获取时间戳
     */
    private data class FileDescriptorInfo(
        val pfd: ParcelFileDescriptor,
        val originalUri: Uri,
        val timestamp: Long
    )

    /**
     * 文件描述符缓存管理器
     *
     * 负责管理和优化文件描述符的获取和释放
     * 实现了临时文件管理和FD数量限制功能
     * 使用读写锁确保线程安全访问
     */
    inner class FdCache {
        // 文件描述符集合，使用线程安全的ConcurrentHashMap
        private val descriptors = ConcurrentHashMap<String, FileDescriptorInfo>()

        /** 临时文件集合 ，使用LinkedHashSet保持插入顺序 */
        private val tempFiles = LinkedHashSet<File>()

        /** 读写锁，用于线程同步，支持多读单写 */
        private val rwLock = ReentrantReadWriteLock()

        /**
         * 获取文件描述符，并考虑FD数量限制
         *
         * @param uri 要访问的URI
         * @param useNewFdForEveryTime 是否每次都获取新的描述符
         * @return 文件描述符路径，失败时返回null
         */
        fun acquireFd(uri: Uri, useNewFdForEveryTime: Boolean = true): String? {
            // 首先检查和强制FD限制
            enforceFdLimit()

            // 使用写锁确保线程安全
            rwLock.write {
                // The return inside the inline write block leaves acquireFd directly, and the lock
                // is released on the way out.
                return try {
                    // A null descriptor from the resolver gives null.
                    val pfd = context.contentResolver.openFileDescriptor(uri, "r") ?: return null

                    // 首先尝试获取实际文件路径
                    val fdPath = getFdPath(pfd)
                    // When the descriptor resolves to a readable real file, the path is preferred
                    // and the descriptor is closed, so nothing stays open.
                    if (fdPath != null && File(fdPath).canRead()) {
                        // 如果能获取到可读的实际路径，优先返回路径并关闭FD
                        pfd.close()
                        return fdPath
                    }

                    // 如果无法获取文件路径或文件不可读，返回FD
                    val fd = if (useNewFdForEveryTime) pfd.detachFd() else pfd.fd
                    val fdUri = if (useNewFdForEveryTime) {
                        "fdclose://$fd"
                    } else {
                        "fd://$fd"
                    }

                    // Only owned descriptors are cached, because a detached one leaves this object
                    // nothing to close on release.
                    if (!useNewFdForEveryTime) {
                        // 缓存文件描述符
                        descriptors[fdUri] = FileDescriptorInfo(
                            pfd = pfd,
                            originalUri = uri,
                            timestamp = System.currentTimeMillis()
                        )
                    }

                    if (isEnabled()) debug("Acquired file descriptor: $fdUri")
                    fdUri
                } catch (e: FileNotFoundException) {
                    error("File not found: $uri", e)
                    null
                } catch (e: SecurityException) {
                    error("Security exception: $uri", e)
                    null
                } catch (e: IOException) {
                    error("IO exception: $uri", e)
                    null
                }
            }
        }

        /**
         * 直接获取文件描述符，依次尝试多种访问模式
         *
         * @param uri 要访问的URI
         * @param useNewFdForEveryTime 是否每次都获取新的描述符
         * @return 文件描述符路径，失败时返回null
         */
        @Suppress("SameParameterValue")
        fun acquireDirectFd(uri: Uri, useNewFdForEveryTime: Boolean = true): String? {
            // 首先检查和强制FD限制
            enforceFdLimit()

            // 使用写锁确保线程安全
            return rwLock.write {
                try {
                    // 尝试不同的访问模式
                    val modes = listOf("r", "rw")

                    // Modes are tried in order "r", "rw". The later one requests write access
                    // without truncating the file. The first non-null pfd wins, and
                    // failures are only logged. Unlike acquireFd, no real path is looked up.
                    for (mode in modes) {
                        try {
                            // The mode is the second argument to the resolver, so each pass
                            // requests a different access level for the same Uri.
                            val pfd = context.contentResolver.openFileDescriptor(uri, mode)

                            if (pfd != null) {
                                val fd = if (useNewFdForEveryTime) pfd.detachFd() else pfd.fd
                                val fdUri = if (useNewFdForEveryTime) {
                                    "fdclose://$fd"
                                } else {
                                    "fd://$fd"
                                }
                                // As in acquireFd, only the non-detached descriptor is kept so
                                // that evict or clear can close it.
                                if (!useNewFdForEveryTime) {
                                    // 缓存文件描述符
                                    descriptors[fdUri] = FileDescriptorInfo(
                                        pfd = pfd,
                                        originalUri = uri,
                                        timestamp = System.currentTimeMillis()
                                    )
                                }
                                if (isEnabled()) debug("Acquired file descriptor (direct): $fdUri with mode: $mode")
                                // This return exits acquireDirectFd from inside the lock block
                                // with the first descriptor that opened.
                                return fdUri
                            }
                        } catch (e: Exception) {
                            warn("Failed with mode $mode", e)
                        }
                    }
                } catch (e: Exception) {
                    error("Direct FD acquisition failed: $uri", e)
                }

                // Reached when no mode produced a descriptor; this null is the lock block's
                // result.
                null
            }
        }

        /**
         * 强制文件描述符数量限制
         *
         * 根据当前打开的文件描述符数量，自动清理超过限制的旧描述符
         */
        private fun enforceFdLimit() {
            // 获取当前系统中的文件描述符数量
            val currentFdCount = countOpenFds()
            // With these thresholds, 850 open descriptors triggers a normal evict and 950 a forced
            // one; 800 or fewer does nothing.
            val criticalThreshold = 900
            val warningThreshold = 800

            when {
                currentFdCount > criticalThreshold -> {
                    warn("Critical FD count: $currentFdCount")
                    evict(force = true) // 强制清理
                }
                currentFdCount > warningThreshold -> {
                    info("High FD count: $currentFdCount")
                    evict(force = false) // 常规清理
                }
            }
        }

        /**
         * 清除所有缓存的文件描述符和临时文件
         */
        fun clear() {
            rwLock.write {
                // Each close is wrapped on its own so one failing descriptor does not stop the
                // rest from closing.
                descriptors.values.forEach {
                    try {
                        it.pfd.close()
                    } catch (e: Exception) {
                        warn("Error closing descriptor", e)
                    }
                }

                descriptors.clear()

                // 清理临时文件
                tempFiles.forEach {
                    try {
                        it.delete()
                    } catch (e: Exception) {
                        warn("Error deleting temp file", e)
                    }
                }
                tempFiles.clear()
            }
        }

        /**
         * 驱逐策略，基于时间和数量的混合驱逐
         *
         * @param force 是否强制清理，强制清理更激进
         */
        private fun evict(force: Boolean = false) {
            // evict is called from enforceFdLimit and calls release, both taking this same lock;
            // ReentrantReadWriteLock lets the holding thread re-enter.
            rwLock.write {
                val now = System.currentTimeMillis()
                // 根据force参数设置不同的过期时间
                val maxAge = if (force) 30_000L else 300_000L

                // 清理超过最大年龄的描述符
                descriptors.entries
                    .filter { (_, info) -> now - info.timestamp > maxAge }
                    .map { it.key }
                    .forEach { fdUri ->
                        release(fdUri)
                    }

                // 强制模式下，即使未过期也可能激进清理
                if (force && descriptors.size > 50) {
                    // After the age pass, a forced evict with, say, 80 entries left releases the
                    // 40 oldest by timestamp.
                    val entriesToRemove = descriptors.entries
                        .sortedBy { entry -> entry.value.timestamp }
                        .take(descriptors.size / 2)

                    entriesToRemove.forEach { entry ->
                        release(entry.key)
                    }
                }
            }
        }

        /**
         * 计算系统当前打开的文件描述符数量
         *
         * @return 当前打开的文件描述符数量
         */
        private fun countOpenFds(): Int {
            return try {
                // Counts entries under /proc/self/fd; if the directory cannot be listed, the count
                // is 0 and no eviction happens.
                File("/proc/self/fd").listFiles()?.size ?: 0
            } catch (_: Exception) {
                0
            }
        }

        /**
         * 尝试获取文件描述符指向的实际文件路径
         *
         * 通过检查/proc/self/fd中的符号链接获取文件路径
         *
         * @param pfd 文件描述符对象
         * @return 文件的绝对路径，失败时返回null
         */
        private fun getFdPath(pfd: ParcelFileDescriptor): String? {
            return try {
                // 在Android中，可以通过尝试获取/proc/self/fd/{fd}的符号链接指向来获取路径
                val fdPath = "/proc/self/fd/${pfd.fd}"
                val file = File(fdPath)

                // 使用canonicalFile来解析符号链接
                val canonicalFile = file.canonicalFile

                // 返回解析后的路径
                if (canonicalFile.exists() && canonicalFile.canRead()) {
                    // 仍指向 /proc/ 的路径不使用
                    if (!canonicalFile.path.startsWith("/proc/")) {
                        // Only a target outside /proc/ is returned, so the caller gets a path it
                        // can open on its own.
                        return canonicalFile.absolutePath
                    }
                }
                // No readable target outside /proc/ means the caller keeps using the descriptor.
                null
            } catch (_: Exception) {
                null
            }
        }

        /**
         * 添加临时文件到跟踪集合
         *
         * 用于管理和最终清理临时文件
         *
         * @param file 要跟踪的临时文件
         */
        fun addTempFile(file: File) {
            rwLock.write {
                // Being a set, adding the same file twice leaves a single entry, and insertion
                // order fixes the order in which clear deletes them.
                tempFiles.add(file)
            }
        }

        /**
         * 释放指定的文件描述符
         *
         * @param fdUri 文件描述符的URI标识
         */
        private fun release(fdUri: String) {
            rwLock.write {
                // remove returns null for an unknown or already released key, so releasing the
                // same fdUri twice does nothing.
                descriptors.remove(fdUri)?.let {
                    try {
                        it.pfd.close()

                        if (isEnabled()) debug("Released file descriptor: $fdUri")
                    } catch (e: IOException) {
                        warn("Error closing file descriptor", e)
                    }
                }
            }
        }
    }
}
