// Stands in for Realm Java's model types (io.realm.RealmModel, RealmObject, RealmList) over the in-memory store in Realm.kt.
package io.realm

import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

interface RealmModel

abstract class RealmObject : RealmModel {
    /** The store that holds this object; null while it is unmanaged. */
    @Transient
    internal var store: RealmStore? = null

    fun deleteFromRealm() {
        (store ?: throw IllegalStateException("Object not managed by Realm")).delete(listOf(this))
    }
}

class RealmList<E> : ArrayList<E>() {
    /** Deletes the listed migration rows (DynamicRealmObject) and empties the list. */
    fun deleteAllFromRealm(): Boolean {
        if (isEmpty()) return false
        forEach { (it as DynamicRealmObject).deleteFromRealm() }
        clear()
        return true
    }
}

/** The stored fields of a model class: not static, transient or @Ignore, up to RealmObject. */
internal class Model private constructor(c: Class<*>) {
    val fields: Map<String, Field> = generateSequence<Class<*>>(c) { it.superclass }
        .takeWhile { it != RealmObject::class.java && it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { f ->
            !Modifier.isStatic(f.modifiers) && !Modifier.isTransient(f.modifiers) && !f.isSynthetic &&
                !f.isAnnotationPresent(Ignore::class.java)
        }
        .onEach { it.isAccessible = true }
        .associateBy { it.name }
    val primaryKey: Field? = fields.values.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
    private val constructor = c.getDeclaredConstructor().apply { isAccessible = true }

    fun newInstance(): Any = constructor.newInstance()

    fun field(name: String): Field =
        fields[name] ?: throw IllegalArgumentException("Invalid query: field '$name' not found in class '${constructor.declaringClass.simpleName}'.")

    companion object {
        private val models = ConcurrentHashMap<Class<*>, Model>()
        fun of(c: Class<*>): Model = models.getOrPut(c) { Model(c) }
    }
}
