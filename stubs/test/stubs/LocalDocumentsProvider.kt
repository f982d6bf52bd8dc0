/*
 * Stand-in for the system's document storage, a device part: a ContentProvider over a local
 * folder that answers DocumentsContract's tree and document URIs (children and document queries;
 * create, rename and delete through call(); openFile). It is a plain ContentProvider because
 * Robolectric hands queries to the 5-argument query(), which DocumentsProvider refuses.
 * Document ids are "primary:<path in the folder>", as on a device's primary storage.
 */
package stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import org.robolectric.Robolectric
import java.io.File
import java.net.URLConnection

class LocalDocumentsProvider : ContentProvider() {
    private lateinit var root: File

    override fun onCreate(): Boolean {
        root = File(context!!.filesDir, "storage")
        return true
    }

    private fun file(documentId: String) = File(root, documentId.substringAfter(':'))

    private fun documentId(file: File) = "primary:" + file.relativeTo(root).path

    private fun mimeType(file: File) = when {
        file.isDirectory -> Document.MIME_TYPE_DIR
        else -> URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE)
        val file = file(DocumentsContract.getDocumentId(uri))
        val files = if (uri.lastPathSegment == "children") file.listFiles().orEmpty().toList() else listOf(file)
        return MatrixCursor(columns).apply {
            files.forEach { f ->
                addRow(columns.map<String, Any?> {
                    when (it) {
                        Document.COLUMN_DOCUMENT_ID -> documentId(f)
                        Document.COLUMN_DISPLAY_NAME -> f.name
                        Document.COLUMN_MIME_TYPE -> mimeType(f)
                        Document.COLUMN_LAST_MODIFIED -> f.lastModified()
                        Document.COLUMN_SIZE -> f.length()
                        else -> null
                    }
                }.toTypedArray())
            }
        }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val uri = extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!
        val file = file(DocumentsContract.getDocumentId(uri))
        val result = when (method) {
            // Ignores the requested MIME type and keeps the existing file when the name is taken,
            // whereas Android's external storage provider builds a unique name with an extension
            // matching the type.
            DocumentsContract.METHOD_CREATE_DOCUMENT ->
                File(file, extras.getString(Document.COLUMN_DISPLAY_NAME)!!).also { it.createNewFile() }
            // A failed rename or delete goes unnoticed here, while the system's provider throws;
            // delete() also leaves a non-empty folder in place.
            DocumentsContract.METHOD_RENAME_DOCUMENT ->
                File(file.parentFile, extras.getString(Document.COLUMN_DISPLAY_NAME)!!).also { file.renameTo(it) }
            DocumentsContract.METHOD_DELETE_DOCUMENT -> return null.also { file.delete() }
            else -> return super.call(method, arg, extras)
        }
        return Bundle().apply {
            putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, documentId(result)))
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String = mimeType(file(DocumentsContract.getDocumentId(uri)))

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"

        /**
         * Registers the provider and makes the folder "Movies" in it; gives back that folder's
         * tree URI, as the tree picker would, and the folder itself.
         */
        fun install(context: Context): Pair<Uri, File> {
            Robolectric.buildContentProvider(LocalDocumentsProvider::class.java)
                .create(ProviderInfo().apply { authority = AUTHORITY })
            val folder = File(context.filesDir, "storage/Movies").apply { mkdirs() }
            return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Movies") to folder
        }
    }
}
