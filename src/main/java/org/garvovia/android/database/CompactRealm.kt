/*
 * Tells Realm to compact its file at launch when the file is large and mostly unused.
 */
package org.garvovia.android.database

import io.realm.CompactOnLaunchCallback

class CompactRealm : CompactOnLaunchCallback{
    override fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean {
        val bytesLimit = 1024 * 1024
        // Both tests must hold; for example, a 4 MiB file with 1 MiB used gives 0.25, so it is
        // compacted, while a file of exactly 1 MiB never is.
        return totalBytes > bytesLimit && usedBytes.toDouble() / totalBytes < 0.5
    }
}
