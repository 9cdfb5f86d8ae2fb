/*
 * Applies the same pattern to four sources: each first-source emission is stored in a shared Ref
 * cell and its flag is set. Once the second, third and fourth flags are also true, the combiner
 * runs over all four current values and the result is posted to the MediatorLiveData.
 */
package org.garvovia.android.utils.extension

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class MediatorObserver4<T1, T2, T3, T4, R>(
  private val firstFlag: Ref.BooleanRef,
  private val firstValue: Ref.ObjectRef<T1?>,
  private val secondFlag: Ref.BooleanRef,
  private val thirdFlag: Ref.BooleanRef,
  private val fourthFlag: Ref.BooleanRef,
  private val resultLiveData: MediatorLiveData<R>,
  private val combiner: (T1?, T2?, T3?, T4?) -> R,
  private val secondValue: Ref.ObjectRef<T2?>,
  private val thirdValue: Ref.ObjectRef<T3?>,
  private val fourthValue: Ref.ObjectRef<T4?>
) : Observer<T1?> {
  override fun onChanged(it: T1?) = onFourSourceChanged(
    firstFlag, firstValue,
    secondFlag, thirdFlag,
    fourthFlag, resultLiveData, combiner,
    secondValue, thirdValue, fourthValue, it
  )
}

/**
 * Stores the first source's value and posts the combined result once all four sources emitted.
 */
fun <T1, T2, T3, T4, R> onFourSourceChanged(
  firstFlag: Ref.BooleanRef,
  firstValue: Ref.ObjectRef<T1?>,
  secondFlag: Ref.BooleanRef,
  thirdFlag: Ref.BooleanRef,
  fourthFlag: Ref.BooleanRef,
  resultLiveData: MediatorLiveData<R>,
  combiner: (T1?, T2?, T3?, T4?) -> R,
  secondValue: Ref.ObjectRef<T2?>,
  thirdValue: Ref.ObjectRef<T3?>,
  fourthValue: Ref.ObjectRef<T4?>,
  value: T1?
) {
  firstValue.element = value
  firstFlag.element = true
  // Until the other three flags are set, emissions only update the stored value; for example, with
  // the fourth flag unset the combiner is not called. postValue hands the result to the main
  // thread, and if several posts happen before it runs, only the last is delivered.
  if (secondFlag.element && thirdFlag.element && fourthFlag.element) {
    resultLiveData.postValue(
      combiner(firstValue.element, secondValue.element, thirdValue.element, fourthValue.element)
    )
  }
}
