package org.garvovia.android.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status

/**
 * Combine the value of 2 live data, fires only if both livedata are fired.
 * The combined value is then notified to the result LiveData.
 *
 * So in effect, fires at the live data which last fired
 *
 * @param A The type of value of the first live data
 * @param B The type of value of the second live data
 * @param Result The type of the resulting live data
 * @param combiner A function to compute the combine the input sources
 * @return A mediator live data which will fire the combined LiveData
 **/
fun <A, B, Result : Any> LiveData<A>.combine(
    other: LiveData<B>,
    combiner: (A, B) -> Result
): LiveData<Result> {
    val data = MediatorLiveData<Result>()
    // Skips until other holds a non-null value. postValue hands off to the main thread, so several
    // quick emissions may collapse into one result.
    data.addSource(this) { combiner(it, other.value ?: return@addSource).let(data::postValue) }
    // Waits the same way for this source's value before combining.
    data.addSource(other) { combiner(value ?: return@addSource, it).let(data::postValue) }
    return data
}

/**
 * Combine the value of 2 live data, fires only if both livedata are fired.
 * Then compute a value on change and put the computed value as new livedata
 *
 * @param A The type of value of the first live data
 * @param B The type of value of the second live data
 * @param T The type of the result
 * @param onChange A function to compute the new result from the value of the 2 live data
 * @return The result type of the computed livedata
 **/
fun <T, A, B> LiveData<A>.combineAndCompute(
    other: LiveData<B>,
    onChange: (A, B) -> T
): LiveData<T> {
    // These flags record whether each source has emitted at all, not whether its value is
    // non-null.
    var source1emitted = false
    var source2emitted = false
    val data = MediatorLiveData<T>()

    // Reads both current values on every call, so each result pairs the latest value of each
    // source.
    val mergeF = {
        val source1Value = this.value
        val source2Value = other.value

        if (source1emitted && source2emitted)
            data.value = onChange.invoke(source1Value as A, source2Value as B)
    }

    // Source callbacks run on the main thread, so data.value is set synchronously here, unlike
    // postValue in combine.
    data.addSource(this) {
        source1emitted = true
        mergeF.invoke()
    }

    data.addSource(other) {
        source2emitted = true
        mergeF.invoke()
    }

    return data
}

/**
 * Delivers only the first value, then detaches. If a value is already set, it arrives as soon as
 * the owner becomes active.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T?) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

/**
 * Observes without an owner until the request answers (any status but LOADING), so the answer is
 * handled even after the screen that asked has closed.
 */
fun <T> LiveData<Resource<T>>.observeUntilAnswered(onChanged: (Resource<T>) -> Unit) {
    observeForever(object : Observer<Resource<T>> {
        override fun onChanged(value: Resource<T>) {
            onChanged(value)
            if (value.status != Status.LOADING) removeObserver(this)
        }
    })
}

@JvmName("combineTwo")
fun <A, B, Result : Any> combine(
    live1: LiveData<A>,
    live2: LiveData<B>,
    combiner: (A, B) -> Result
): LiveData<Result> {
    // Same scheme as the three-source version, for two sources.
    val data = MediatorLiveData<Result>()
    var active1 = false
    var active2 = false
    var value1: A? = null
    var value2: B? = null
    data.addSource(live1) { value1 = it; active1 = true; if (active2) data.postValue(combiner(value1 as A, value2 as B)) }
    data.addSource(live2) { value2 = it; active2 = true; if (active1) data.postValue(combiner(value1 as A, value2 as B)) }
    return data
}

fun <A, B, C, Result : Any> combine(
    live1: LiveData<A>,
    live2: LiveData<B>,
    live3: LiveData<C>,
    combiner: (A, B, C) -> Result
): LiveData<Result> {
    val data = MediatorLiveData<Result>()
    // Each latest value is cached locally. The flags let a null emission count, and the combiner
    // runs only after all three sources have emitted.
    var active1 = false
    var active2 = false
    var active3 = false
    var value1: A? = null
    var value2: B? = null
    var value3: C? = null
    data.addSource(live1) { value1 = it; active1 = true; if (active2 && active3) data.postValue(combiner(value1 as A, value2 as B, value3 as C)) }
    data.addSource(live2) { value2 = it; active2 = true; if (active1 && active3) data.postValue(combiner(value1 as A, value2 as B, value3 as C)) }
    data.addSource(live3) { value3 = it; active3 = true; if (active1 && active2) data.postValue(combiner(value1 as A, value2 as B, value3 as C)) }
    return data
}

fun <A, B, C, D, Result : Any> combine(
    live1: LiveData<A>,
    live2: LiveData<B>,
    live3: LiveData<C>,
    live4: LiveData<D>,
    combiner: (A, B, C, D) -> Result
): LiveData<Result> {
    // Same scheme as the three-source version, extended to four sources.
    val data = MediatorLiveData<Result>()
    var active1 = false
    var active2 = false
    var active3 = false
    var active4 = false
    var value1: A? = null
    var value2: B? = null
    var value3: C? = null
    var value4: D? = null
    data.addSource(live1) { value1 = it; active1 = true; if (active2 && active3 && active4) data.postValue(combiner(value1 as A, value2 as B, value3 as C, value4 as D)) }
    data.addSource(live2) { value2 = it; active2 = true; if (active1 && active3 && active4) data.postValue(combiner(value1 as A, value2 as B, value3 as C, value4 as D)) }
    data.addSource(live3) { value3 = it; active3 = true; if (active1 && active2 && active4) data.postValue(combiner(value1 as A, value2 as B, value3 as C, value4 as D)) }
    data.addSource(live4) { value4 = it; active4 = true; if (active1 && active2 && active3) data.postValue(combiner(value1 as A, value2 as B, value3 as C, value4 as D)) }
    return data
}
