package org.garvovia.android.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * Reads and writes a Date as milliseconds since the epoch.
 */
class EpochDateTypeAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter, value: Date) {
        out.value(value.time)
    }

    override fun read(reader: JsonReader): Date = Date(reader.nextLong())
}
