/*
 * Checks that a FileUploadProgress put in an Intent, flattened to a Parcel and read back comes out
 * equal but as a distinct object. It also checks that emptyInstance yields a fresh object on each
 * read, so a value set on one read never shows on the next.
 */
package org.garvovia.android.services.fileupload

import android.content.Intent
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUploadProgressTest {

    @Test
    fun progressCrossesAParcelIntact() {
        val sent = FileUploadProgress("batch-1", "a.jpg", 2, 40, 5, "/tmp/a.jpg", 1, false)
        val parcel = Parcel.obtain()
        Intent().putExtra("progress", sent).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        intent.setExtrasClassLoader(FileUploadProgress::class.java.classLoader)
        val received = intent.getParcelableExtra<FileUploadProgress>("progress")
        assertEquals(sent, received)
        // Being equal yet not the same object shows the value was rebuilt from the parcel bytes,
        // not handed back as the same reference.
        assertNotSame(sent, received)
    }

    @Test
    fun emptyInstanceIsNewOnEveryRead() {
        FileUploadProgress.emptyInstance.progress = 99
        assertEquals(0, FileUploadProgress.emptyInstance.progress)
    }
}
