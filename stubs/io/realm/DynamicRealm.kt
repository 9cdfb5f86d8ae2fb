// Stands in for Realm Java's migration API (io.realm.RealmMigration, DynamicRealm, RealmSchema,
// RealmObjectSchema, DynamicRealmObject, FieldAttribute, RealmFieldType): a schema of named classes
// with typed fields, and rows as field maps. The in-memory store starts empty at the configured
// schema version, so it never has old data to migrate.
package io.realm

import java.util.Date

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

enum class FieldAttribute { PRIMARY_KEY, REQUIRED }

enum class RealmFieldType { INTEGER, BOOLEAN, STRING, DATE, FLOAT, DOUBLE, OBJECT, LIST }

class DynamicRealm internal constructor() {
    val schema = RealmSchema()

    /**
     * Sets the key without the library's checks for a missing primary key or a duplicate value,
     * both of which throw there.
     */
    fun createObject(className: String, primaryKeyValue: Any): DynamicRealmObject {
        val objectSchema = schema[className] ?: throw IllegalArgumentException("Class not found: $className")
        return DynamicRealmObject().also { row ->
            objectSchema.primaryKey?.let { row[it] = primaryKeyValue }
            objectSchema.rows.add(row)
            row.owner = objectSchema
        }
    }
}

class RealmSchema internal constructor() {
    private val classes = HashMap<String, RealmObjectSchema>()

    operator fun get(className: String): RealmObjectSchema? = classes[className]

    /**
     * Replaces a class of the same name, where the library throws.
     */
    fun create(className: String) = RealmObjectSchema().also { classes[className] = it }
}

class RealmObjectSchema internal constructor() {
    private class FieldInfo(val type: RealmFieldType, var nullable: Boolean, var indexed: Boolean = false)

    private val fields = LinkedHashMap<String, FieldInfo>()
    internal var primaryKey: String? = null
    internal val rows = ArrayList<DynamicRealmObject>()

    fun interface Function {
        fun apply(obj: DynamicRealmObject)
    }

    private fun info(name: String) = fields[name] ?: throw IllegalArgumentException("Field name doesn't exist: $name")

    private fun add(name: String, type: RealmFieldType, nullable: Boolean, initial: Any?) = apply {
        fields[name] = FieldInfo(type, nullable)
        rows.forEach { it[name] = initial }
    }

    fun addField(fieldName: String, fieldType: Class<*>, vararg attributes: FieldAttribute): RealmObjectSchema {
        // Unmatched types, byte[] included, become INTEGER; the library maps byte[] to BINARY and
        // throws on unsupported types.
        val type = when (fieldType.kotlin.javaObjectType) {
            String::class.javaObjectType -> RealmFieldType.STRING
            Date::class.java -> RealmFieldType.DATE
            Boolean::class.javaObjectType -> RealmFieldType.BOOLEAN
            Double::class.javaObjectType -> RealmFieldType.DOUBLE
            Float::class.javaObjectType -> RealmFieldType.FLOAT
            else -> RealmFieldType.INTEGER
        }
        val nullable = !fieldType.isPrimitive && FieldAttribute.REQUIRED !in attributes
        val initial: Any? = if (nullable) null else when (type) {
            RealmFieldType.STRING -> ""
            RealmFieldType.DATE -> Date(0)
            RealmFieldType.BOOLEAN -> false
            RealmFieldType.DOUBLE -> 0.0
            RealmFieldType.FLOAT -> 0f
            else -> 0L
        }
        // Overwrites an existing field and resets it in every row, where the library throws.
        add(fieldName, type, nullable, initial)
        if (FieldAttribute.PRIMARY_KEY in attributes) addPrimaryKey(fieldName)
        return this
    }

    /**
     * Ignores the target schema, which the library links the field to.
     */
    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema) = add(fieldName, RealmFieldType.OBJECT, true, null)
    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema) = add(fieldName, RealmFieldType.LIST, false, RealmList<Any>())
    fun addRealmListField(fieldName: String, primitiveType: Class<*>) = add(fieldName, RealmFieldType.LIST, false, RealmList<Any>())

    fun hasField(fieldName: String) = fieldName in fields
    fun getFieldType(fieldName: String) = info(fieldName).type
    fun isNullable(fieldName: String) = info(fieldName).nullable
    fun isRequired(fieldName: String) = !info(fieldName).nullable
    fun setNullable(fieldName: String, nullable: Boolean) = apply { info(fieldName).nullable = nullable }
    fun setRequired(fieldName: String, required: Boolean) = setNullable(fieldName, !required)
    fun hasIndex(fieldName: String) = info(fieldName).indexed
    fun hasPrimaryKey() = primaryKey != null

    /**
     * Replaces an existing primary key, where the library throws.
     */
    fun addPrimaryKey(fieldName: String) = apply {
        info(fieldName).indexed = true
        primaryKey = fieldName
    }

    fun removeField(fieldName: String) = apply {
        // Skips a missing field quietly; the library throws.
        fields.remove(fieldName)
        rows.forEach { it.values.remove(fieldName) }
        if (primaryKey == fieldName) primaryKey = null
    }

    fun renameField(currentFieldName: String, newFieldName: String) = apply {
        fields[newFieldName] = fields.remove(currentFieldName) ?: throw IllegalArgumentException("Field name doesn't exist: $currentFieldName")
        rows.forEach { it.values[newFieldName] = it.values.remove(currentFieldName) }
        if (primaryKey == currentFieldName) primaryKey = newFieldName
    }

    fun transform(function: Function) = apply { rows.toList().forEach { function.apply(it) } }
}

class DynamicRealmObject internal constructor() {
    internal val values = HashMap<String, Any?>()
    internal var owner: RealmObjectSchema? = null

    operator fun get(fieldName: String): Any? = values[fieldName]
    operator fun set(fieldName: String, value: Any?) {
        values[fieldName] = value
    }

    fun getString(fieldName: String) = values[fieldName] as String?
    fun getInt(fieldName: String) = (values[fieldName] as Number).toInt()
    fun getLong(fieldName: String) = (values[fieldName] as Number).toLong()
    fun getDouble(fieldName: String) = (values[fieldName] as Number).toDouble()
    fun getDate(fieldName: String) = values[fieldName] as Date?
    @Suppress("UNCHECKED_CAST")
    fun getList(fieldName: String) = values[fieldName] as RealmList<DynamicRealmObject>
    fun setDate(fieldName: String, value: Date?) = set(fieldName, value)
    fun setDouble(fieldName: String, value: Double) = set(fieldName, value)

    fun deleteFromRealm() {
        owner?.rows?.remove(this)
        owner = null
    }
}
