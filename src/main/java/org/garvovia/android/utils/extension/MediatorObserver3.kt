/*
 * Records each emission of a first LiveData source in shared Ref cells and posts a combined value
 * to a MediatorLiveData once the second and third flags are set. Because the cells are Ref
 * holders, other code holding the same refs can fill the second and third slots.
 */
package org.garvovia.android.utils.extension

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class MediatorObserver3<T1, T2, T3, R>(
  private val firstFlag: Ref.BooleanRef,
  private val firstValue: Ref.ObjectRef<T1?>,
  private val secondFlag: Ref.BooleanRef,
  private val thirdFlag: Ref.BooleanRef,
  private val resultLiveData: MediatorLiveData<R>,
  private val combiner: (T1?, T2?, T3?) -> R,
  private val secondValue: Ref.ObjectRef<T2?>,
  private val thirdValue: Ref.ObjectRef<T3?>
) : Observer<T1?> {
  override fun onChanged(it: T1?) = onThreeSourceChanged(
    firstFlag, firstValue,
    secondFlag, thirdFlag,
    resultLiveData, combiner,
    secondValue, thirdValue, it
  )
}

/**
 * Stores the first source's value and posts the combined result once all three sources emitted.
 */
fun <T1, T2, T3, R> onThreeSourceChanged(
  firstFlag: Ref.BooleanRef,
  firstValue: Ref.ObjectRef<T1?>,
  secondFlag: Ref.BooleanRef,
  thirdFlag: Ref.BooleanRef,
  resultLiveData: MediatorLiveData<R>,
  combiner: (T1?, T2?, T3?) -> R,
  secondValue: Ref.ObjectRef<T2?>,
  thirdValue: Ref.ObjectRef<T3?>,
  value: T1?
) {
  firstValue.element = value
  firstFlag.element = true
  // The flag marks that the source emitted, not that the value is non-null. Once all three flags
  // are set, every later first-source emission posts again.
  if (secondFlag.element && thirdFlag.element) {
    resultLiveData.postValue(combiner(firstValue.element, secondValue.element, thirdValue.element))
  }
}
