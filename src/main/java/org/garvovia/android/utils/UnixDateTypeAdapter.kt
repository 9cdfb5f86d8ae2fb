package org.garvovia.android.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * Reads and writes a Date as a Unix timestamp in seconds.
 */
class UnixDateTypeAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter, value: Date) {
        out.value(value.time / 1000)
    }

    override fun read(reader: JsonReader): Date = Date(reader.nextLong() * 1000)
}
