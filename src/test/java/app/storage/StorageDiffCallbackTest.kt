/*
 * Checks how StorageDiffCallback compares two storage overview rows.
 */
package app.storage

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StorageDiffCallbackTest {

    @Test
    fun theOverviewRowIsTheSameItemButChangesWithItsVolumesUsage() {
        val old = StorageOverview(listOf(StorageOverviewVolume(250L, 1000L)))
        val new = StorageOverview(listOf(StorageOverviewVolume(400L, 1000L)))
        // Counting as the same item lets DiffUtil rebind the row in place instead of removing and
        // inserting it.
        assertTrue(StorageDiffCallback().areItemsTheSame(old, new))
        assertFalse(StorageDiffCallback().areContentsTheSame(old, new))
        assertTrue(StorageDiffCallback().areContentsTheSame(old, StorageOverview(listOf(StorageOverviewVolume(250L, 1000L)))))
    }
}
