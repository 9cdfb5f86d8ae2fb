/*
 * Holds the Realm database settings as compile-time values: the current schema version, one named
 * constant for every version from 1 to 43, the file name chosen per build flavor, and a compaction
 * size threshold. The object holds no mutable state.
 */
package org.garvovia.android.utils.constants

import org.garvovia.android.BuildConfig

object DatabaseConstants {

    /**
     * The current schema version; it equals SCHEMA_VERSION_FOURTY_THREE, the highest of the
     * numbered constants below.
     */
    const val SCHEMA_VERSION: Long = 43

    /**
     * Each numbered constant holds the value its name spells out, and the series runs from 1 to 43
     * without gaps.
     */
    const val SCHEMA_VERSION_ONE: Long = 1
    const val SCHEMA_VERSION_TWO: Long = 2
    const val SCHEMA_VERSION_THREE: Long = 3
    const val SCHEMA_VERSION_FOUR: Long = 4
    const val SCHEMA_VERSION_FIVE: Long = 5
    const val SCHEMA_VERSION_SIX: Long = 6
    const val SCHEMA_VERSION_SEVEN: Long = 7
    const val SCHEMA_VERSION_EIGHT: Long = 8
    const val SCHEMA_VERSION_NINE: Long = 9
    const val SCHEMA_VERSION_TEN: Long = 10
    const val SCHEMA_VERSION_ELEVEN: Long = 11
    const val SCHEMA_VERSION_TWELVE: Long = 12
    const val SCHEMA_VERSION_THIRTEEN: Long = 13
    const val SCHEMA_VERSION_FOURTEEN: Long = 14
    const val SCHEMA_VERSION_FIFTEEN: Long = 15
    const val SCHEMA_VERSION_SIXTEEN: Long = 16
    const val SCHEMA_VERSION_SEVENTEEN: Long = 17
    const val SCHEMA_VERSION_EIGHTEEN: Long = 18
    const val SCHEMA_VERSION_NINETEEN: Long = 19
    const val SCHEMA_VERSION_TWENTY: Long = 20
    const val SCHEMA_VERSION_TWENTY_ONE: Long = 21
    const val SCHEMA_VERSION_TWENTY_TWO: Long = 22
    const val SCHEMA_VERSION_TWENTY_THREE: Long = 23
    const val SCHEMA_VERSION_TWENTY_FOUR: Long = 24
    const val SCHEMA_VERSION_TWENTY_FIVE: Long = 25
    const val SCHEMA_VERSION_TWENTY_SIX: Long = 26
    const val SCHEMA_VERSION_TWENTY_SEVEN: Long = 27
    const val SCHEMA_VERSION_TWENTY_EIGHT: Long = 28
    const val SCHEMA_VERSION_TWENTY_NINE: Long = 29
    const val SCHEMA_VERSION_THIRTY: Long = 30
    const val SCHEMA_VERSION_THIRTY_ONE: Long = 31
    const val SCHEMA_VERSION_THIRTY_TWO: Long = 32
    const val SCHEMA_VERSION_THIRTY_THREE: Long = 33
    const val SCHEMA_VERSION_THIRTY_FOUR: Long = 34
    const val SCHEMA_VERSION_THIRTY_FIVE: Long = 35
    const val SCHEMA_VERSION_THIRTY_SIX: Long = 36
    const val SCHEMA_VERSION_THIRTY_SEVEN: Long = 37
    const val SCHEMA_VERSION_THIRTY_EIGHT: Long = 38
    const val SCHEMA_VERSION_THIRTY_NINE: Long = 39

    /**
     * From 40 onward the names use the spelling FOURTY.
     */
    const val SCHEMA_VERSION_FOURTY: Long = 40
    const val SCHEMA_VERSION_FOURTY_ONE: Long = 41
    const val SCHEMA_VERSION_FOURTY_TWO: Long = 42
    const val SCHEMA_VERSION_FOURTY_THREE: Long = 43

    /**
     * These two private pieces are joined only inside databaseName.
     */
    private const val NAME :String = "GarvoviaDB"
    private const val DB_EXTENSION :String = ".realm"

    /**
     * The getter reruns on each read, but BuildConfig.FLAVOR is fixed per build, so one build
     * always gets the same name.
     */
    val databaseName: String
        get() {
            // dev and staging builds open GarvoviaDB-prod.realm and all other flavors open
            // GarvoviaDB.realm. Changing either name points that build at a different, empty
            // file.
            return if (BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "staging") "$NAME-prod$DB_EXTENSION" else "$NAME$DB_EXTENSION"
        }

    /**
     * Evaluates at compile time to 1,048,576 (0x1000 = 4096 times 0x100 = 256), then converted to
     * Long.
     */
    const val REALM_MAX_COMPACT_THRESHOLD_SIZE = (0x1000 * 0x100).toLong()
}
