/*
 * Resolves Android content and file URIs to local files, manages an app-specific image folder and
 * a log folder, deletes and zips files, and converts images to JPEG. A URI passed to
 * getFileFromUri goes first through getPathFromUri, which picks a strategy by document authority
 * or scheme and may query a content resolver for the display-name or "_data" column. If no path
 * comes back, the content is copied into a temp file in the cache directory. The image-folder
 * helpers all go through getAppImageFolder, which recreates the folder on demand, so they can be
 * called in any order, even after clearFolderMemory.
 */
package org.garvovia.android.utils

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.utils.extension.copyInputStream
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the companion's members are meant to be used; the init block throws on any instantiation
 * attempt.
 */
class FileUtil private constructor() {
    init {
        throw IllegalAccessException("Can not instantiate FileUtil")
    }

    companion object {
        const val ROOT_FOLDER_NAME = "Garvovia"
        private const val FOLDER_IMAGE_MEDIA = "Images"
        const val FOLDER_NOTIFICATION_IMAGES = "NotificationImages"
        private const val LOG_ROOT_FOLDER_NAME = "Logs"
        private const val DOWNLOAD_FOLDER_NAME = "Download"
        private const val FILE_NAME_FOR_UPLOAD = "yyyyMMdd_HHmmss"
        private const val FILE_IMAGES_MEDIA = 1

        private const val FILE_AUDIO_TYPE = "audio"
        private const val FILE_IMAGE_TYPE = "image"
        private const val FILE_VIDEO_TYPE = "video"
        private const val FILE_COLUMN_NAME = "_data"
        private const val QUERY_ID_PARAMETER = "_id=?"

        private const val EXTERNAL_STORAGE_DOCUMENT_PROVIDER = "com.android.externalstorage.documents"
        private const val DOWNLOAD_DOCUMENT_PROVIDER = "com.android.providers.downloads.documents"
        private const val MEDIA_DOCUMENT_PROVIDER = "com.android.providers.media.documents"
        private const val GOOGLE_STORAGE_DOCUMENT_PROVIDER = "com.google.android.apps.photos.content"

        private const val URI_SCHEME_FILE = "file"
        private const val URI_SCHEME_CONTENT = "content"
        private const val PRIMARY_DOCUMENT = "primary"

        private const val CONTENT_PUBLIC_DOWNLOAD = "content://downloads/public_downloads"
        private const val JPGE_EXTENSION = "jpg"

        /**
         * A regular file is deleted directly; anything else is emptied first through
         * cleanDirectory, which calls back into delete for each child, then removed. A path that
         * does not exist passes both steps silently.
         */
        @Throws(IOException::class)
        fun delete(file: File) {
            if (file.isFile && file.exists()) {
                deleteOrThrow(file)
            } else {
                file.cleanDirectory()
                deleteOrThrow(file)
            }
        }

        @Throws(IOException::class)
        private fun deleteOrThrow(file: File) {
            // A missing file is not an error here; only a failed delete of an existing file
            // throws.
            if (file.exists()) {
                if (!file.delete()) {
                    throw IOException(String.format("File %s can't be deleted", file.absolutePath))
                }
            }
        }

        @Throws(IOException::class)
        private fun File.cleanDirectory() {
            if (!this.exists()) {
                return
            }

            // A null listing, as for a plain file or an unreadable directory, leaves nothing to
            // clean.
            val files = this.listFiles() ?: return
            for (file in files) {
                delete(file)
            }
        }

        /**
         * Unlike delete, failures here are ignored: each delete result is discarded and nothing
         * throws, so some entries may survive.
         */
        private fun deleteRecursive(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory) {
                val children = fileOrDirectory.listFiles()
                if (children != null) {
                    for (child in children) {
                        deleteRecursive(child)
                    }
                }
            }
            fileOrDirectory.delete()
        }

        private fun getAppImageFolder(): File {
            // The folder is created with mkdir, which does not create missing parents, and its
            // result is not checked.
            val imageFolder = File(getAppRootFolder(FILE_IMAGES_MEDIA).absolutePath, FOLDER_IMAGE_MEDIA)
            if (!imageFolder.exists()) {
                imageFolder.mkdir()
            }
            return imageFolder
        }

        private fun getAppRootFolder(fileType: Int): File {
            // Both branches use the app-specific external files directory named ROOT_FOLDER_NAME;
            // the image branch only appends a separator. The !! throws when getExternalFilesDir
            // returns null.
            val path = if (fileType == FILE_IMAGES_MEDIA) {
                GarvoviaApp.getInstance().getExternalFilesDir(ROOT_FOLDER_NAME)!!.absolutePath+File.separator
            } else {
                GarvoviaApp.getInstance().getExternalFilesDir(ROOT_FOLDER_NAME)!!.absolutePath
            }
            return File(path)
        }

        private fun getPathFromUri(context: Context, uri: Uri): String? {
            var pathFile: String? = null
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val documentID = DocumentsContract.getDocumentId(uri)
                    // Document IDs are split on File.pathSeparator, so "primary:DCIM/a.jpg" gives
                    // type "primary" and doc[1] "DCIM/a.jpg", which becomes "<external
                    // storage>/DCIM/a.jpg". Any other volume type leaves pathFile null.
                    val doc = documentID.split(File.pathSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = doc[0]
                    if (PRIMARY_DOCUMENT.equals(type, true)) {
                        pathFile = "${Environment.getExternalStorageDirectory()}" + File.separator + doc[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    // The display name is assumed to sit directly in the public Download folder,
                    // e.g. "report.pdf" gives "<external storage>/Download/report.pdf".
                    val fileName = getFilePath(context, uri)
                    return if (fileName != null) {
                        Environment.getExternalStorageDirectory()
                            .toString() + File.separator + DOWNLOAD_FOLDER_NAME + File.separator + fileName
                    } else {
                        val documentID = DocumentsContract.getDocumentId(uri)
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(URI_SCHEME_CONTENT + "://downloads/public_downloads"),
                            documentID.toLongOrNull() ?: return null
                        )
                        getDataColumn(context, contentUri, null, null)
                    }
                } else if (isMediaDocument(uri)) {
                    val documentID = DocumentsContract.getDocumentId(uri)
                    // For media documents such as "image:42", the type picks the MediaStore table
                    // and "42" is bound to the "_id=?" selection.
                    val doc = documentID.split(File.pathSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = doc[0]

                    var contentUri: Uri? = null
                    if (FILE_IMAGE_TYPE == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if (FILE_VIDEO_TYPE == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if (FILE_AUDIO_TYPE == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    // A type other than image, video or audio leaves contentUri null, and
                    // null is then returned.
                    return contentUri?.let { getDataColumn(context, it, QUERY_ID_PARAMETER, arrayOf(doc[1])) }
                }
            } else {
                val scheme = uri.scheme ?: ""
                if (URI_SCHEME_CONTENT.equals(scheme, true)) {
                    return if (isGooglePhotosUri(uri)) {
                        // For this authority the last path segment itself is returned as the path.
                        uri.lastPathSegment
                    } else {
                        getDataColumn(context, uri, null, null)

                    }
                } else if (URI_SCHEME_FILE.equals(uri.scheme ?: "", true)) {
                    return uri.path
                }
            }
            return pathFile
        }

        /**
         * Despite the name, the result is the DISPLAY_NAME of the first row, or null when the URI
         * is null, the query returns no cursor or the cursor is empty.
         */
        private fun getFilePath(context: Context, uri: Uri?): String? {
            var cursor: Cursor? = null
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            try {
                if (uri != null) {
                    cursor = context.contentResolver.query(uri, projection, null, null, null)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    return cursor.getString(index)
                }
            } finally {
                cursor?.close()
            }

            return null
        }

        private fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = FILE_COLUMN_NAME
            val projection = arrayOf(column)
            try {
                // The !! throws on a null URI; every caller in this file passes a non-null one.
                // Only the first row's "_data" value is read.
                cursor = context.contentResolver
                    .query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } finally {
                cursor?.close()
            }

            return null
        }

        private fun isExternalStorageDocument(uri: Uri?): Boolean {
            return EXTERNAL_STORAGE_DOCUMENT_PROVIDER == uri?.authority
        }

        private fun isDownloadsDocument(uri: Uri?): Boolean {
            return DOWNLOAD_DOCUMENT_PROVIDER == uri?.authority
        }

        private fun isMediaDocument(uri: Uri?): Boolean {
            return MEDIA_DOCUMENT_PROVIDER == uri?.authority
        }

        private fun isGooglePhotosUri(uri: Uri?): Boolean {
            return GOOGLE_STORAGE_DOCUMENT_PROVIDER == uri?.authority
        }

        /**
         * The content is streamed into a new cache temp file whose suffix comes from
         * getImageExtension. If openInputStream returns null, run is skipped and null is returned;
         * an IOException also yields null. Both streams are closed in finally, with close errors
         * ignored.
         */
        private fun getFileFromRemoteUri(context: Context, uri: Uri): File? {
            var inputStream: InputStream? = null
            var output: OutputStream? = null
            return try {
                val fileExt = getImageExtension(uri)
                inputStream = context.contentResolver.openInputStream(uri)
                val file = File.createTempFile("image_picker", fileExt, context.cacheDir)
                output = FileOutputStream(file)
                inputStream?.run {
                    file.copyInputStream(this)
                    true
                }?.let {
                    file
                }
            } catch (e: IOException) {
                null
            } finally {
                try {
                    inputStream?.close()
                } catch (ignored: IOException) {
                }
                try {
                    output?.close()
                } catch (ignored: IOException) {
                }
            }
        }

        private fun getImageExtension(uriImage: Uri): String {
            val path = uriImage.path
            var extension: String? = null
            try {
                if (path != null && path.lastIndexOf(".") != -1) {
                    extension = path.substring(path.lastIndexOf(".") + 1)
                }
            } catch (e: Exception) {
            }
            // Worked cases: path "/x/photo.png" gives ".png"; no dot or a trailing dot gives
            // ".jpg".
            return ".${if (extension == null || extension.isEmpty()) JPGE_EXTENSION else extension}"
        }

        /**
         * A missing or non-directory image folder counts as not empty. The !! throws if the
         * listing fails.
         */
        fun isDirectoryEmpty(): Boolean {
            val fileImage = getAppImageFolder()
            return if (fileImage.isDirectory) {
                fileImage.list()!!.isEmpty()
            } else false
        }

        fun getListOfFilesFromImageDirectory(): List<String> {
            val fileImage = getAppImageFolder()
            val listFiles = mutableListOf<String>()
            // Entries are absolute paths in listFiles order, which is not sorted.
            if (fileImage.isDirectory) {
                val list = fileImage.listFiles()
                for (file in list) {
                    listFiles.add(file.absolutePath)
                }
            } else {
                return mutableListOf()
            }
            return listFiles
        }

        fun clearFolderMemory() {
            // The image folder itself is removed; the next call to any image-folder helper
            // recreates it.
            deleteRecursive(getAppImageFolder())
        }

        fun createImageFileInImageFolder(fileName: String): File {
            val imageFolder = getAppImageFolder()
            // Only the folder is created; the returned File is not created on disk.
            return File(imageFolder.absolutePath, fileName)
        }

        fun zipFileAtPath(sourcePath: String, toLocation: String): Boolean {
            val file = File(sourcePath)
            return try {
                ZipOutputStream(
                    BufferedOutputStream(
                        FileOutputStream(toLocation)
                    )
                ).use { out ->
                    if (file.isDirectory)
                        // Entry names are the file path minus the parent's path length, so for
                        // source "/a/logs" the file "/a/logs/x.txt" is stored as "/logs/x.txt".
                        zipSubFolder(out, file, file.parent.length)
                    else {
                        val buffer = ByteArray(2048)
                        BufferedInputStream(FileInputStream(sourcePath), buffer.size).use { origin ->
                            val entry = ZipEntry(getLastPathComponent(sourcePath))
                            entry.time = file.lastModified()
                            out.putNextEntry(entry)
                            var count: Int
                            while (origin.read(buffer, 0, buffer.size).also { count = it } != -1) {
                                out.write(buffer, 0, count)
                            }
                        }
                    }
                }
                // The stream is closed on every path; any exception makes the result false.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @Throws(IOException::class)
        private fun zipSubFolder(
            out: ZipOutputStream,
            folder: File,
            basePathLength: Int
        ) {
            // Only regular files become entries, so empty directories do not appear in the
            // archive. basePathLength is passed unchanged into recursion, so nested files keep
            // their full path below the source's parent.
            val fileList = folder.listFiles()
            var origin: BufferedInputStream? = null
            for (file in fileList) {
                if (file.isDirectory) {
                    zipSubFolder(out, file, basePathLength)
                } else {
                    val buffer = ByteArray(2048)
                    val unmodifiedFilePath = file.path
                    val relativePath = unmodifiedFilePath
                        .substring(basePathLength)
                    val fis = FileInputStream(unmodifiedFilePath)
                    try {
                        origin = BufferedInputStream(fis, buffer.size)
                        val entry = ZipEntry(relativePath)
                        entry.time = file.lastModified()
                        out.putNextEntry(entry)
                        var count: Int
                        while (origin.read(buffer, 0, buffer.size).also { count = it } != -1) {
                            out.write(buffer, 0, count)
                        }
                        origin.close()
                    } finally {
                        // fis is closed in finally even when reading or writing throws; closing
                        // origin first closes the same underlying stream.
                        fis.close()
                    }
                }
            }
        }

        /**
         * A null URI yields null. A null or empty resolved path falls back to copying the content
         * into the cache directory, so the returned File may be a temp copy rather than the
         * original.
         */
        fun getFileFromUri(context: Context, uri: Uri?): File? {
            val path = uri?.let {
                getPathFromUri(context, it)
            }
            return if (path.isNullOrEmpty()) {
                uri?.let {
                    getFileFromRemoteUri(context, it)
                }
            } else File(path)
        }

        fun createRootDirectoryForLogs(context: Context): File {
            val logsFolder =
                File(context.filesDir.toString() + File.separator + LOG_ROOT_FOLDER_NAME + File.separator)
            if (!logsFolder.exists()) {
                logsFolder.mkdirs()
            }
            return logsFolder
        }

        fun generateFileNameForImage(file: File? = null): String {
            val uuid = UUID.randomUUID().toString()
            return try {
                // Only the part after the last dot is kept: "photo.heic" gives "<uuid>.heic" and
                // "a.tar.gz" gives "<uuid>.gz". A null file or a name without a dot falls back to
                // "<uuid>.jpg".
                val path = file?.name?.split('.') ?: return "$uuid.$JPGE_EXTENSION"

                if(path.size < 2){
                    return "$uuid.$JPGE_EXTENSION"
                }
                "$uuid.${path[path.size-1]}"
            }catch (e: Exception){
                e.printStackTrace()
                "$uuid.$JPGE_EXTENSION"
            }
        }

        private fun getLastPathComponent(filePath: String): String {
            // Trailing empty segments are dropped, so "/a/b/" yields "b", "/a/b/c.txt" yields
            // "c.txt", and an empty string yields "".
            val segments = filePath.split(File.separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (segments.isEmpty()) {
                ""
            } else segments[segments.size - 1]
        }
    }
}

/**
 * Decoding and compression run on the Default dispatcher, and the JPEG goes into the image folder
 * under the source's base name, overwriting any file of that name. The outcome is reported as the
 * string "success" or "failure".
 */
suspend fun convertHEICImageFileToJPG(file: File): String = withContext(Dispatchers.Default) {
    var fos: FileOutputStream? = null
    try {
        val result = FileUtil.createImageFileInImageFolder(file.nameWithoutExtension + ".jpg")
        // If the bitmap cannot be decoded, the function returns before any output stream is
        // opened, so no file is written.
        val b = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
            ?: return@withContext "failure"
        fos = FileOutputStream(result)
        // JPEG quality is 80 on the 0 to 100 scale, and the result of compress is not checked.
        b.compress(Bitmap.CompressFormat.JPEG, 80, fos)
       return@withContext  "success"
    } catch (ex: Exception) {
        ex.printStackTrace()
        return@withContext "failure"

    } finally {
        // The stream is flushed and closed on both the success and exception paths; it stays null
        // if opening it failed.
        fos?.flush()
        fos?.close()
    }
}
