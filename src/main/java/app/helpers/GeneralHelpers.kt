/*
 * Top-level helpers that join strings with concatenation or StringBuilder, do small integer, float
 * and unsigned arithmetic, apply lambdas to indexed elements, set FrameLayout params on views,
 * read Realm row data, and push Resource states from Retrofit results into MutableLiveData. The
 * functions keep no state of their own: the StringBuilder variants change the builder passed in,
 * and the LiveData variants change the holder passed in. The GeneralHelpers object forwards the
 * network-state and call-handling helpers as JVM static methods. Two type aliases give that object
 * more names.
 */
package app.helpers

import android.graphics.Canvas
import android.net.Uri
import android.os.Parcel
import android.util.JsonReader
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.dynamic.IObjectWrapper
import io.realm.ProxyState
import io.realm.Realm
import io.realm.internal.RealmObjectProxy
import java.util.Arrays
import org.jetbrains.anko.internals.AnkoInternals
import org.garvovia.android.network.base.Resource
import org.garvovia.android.utils.extension.getCustomErrorMessageAsPerHttp
import org.garvovia.android.utils.extension.logRealmInstance
import org.garvovia.android.utils.ui.CustomToast
import org.threeten.bp.temporal.TemporalField
import retrofit2.Call
import retrofit2.Response

/**
 * Int operands become decimal text: ("v", 1, ".", 2) gives "v1.2".
 */
fun concatWithInts(prefix: String, n1: Int, separator: String, n2: Int): String {
    return prefix + n1 + separator + n2
}
/**
 * Long multiplication wraps silently on overflow before the rotation. Example: seed 1, multiplier
 * 3 gives 3, rotating left by 1 gives 6, and a tweak of 2 gives 12.
 */
fun rotateMultiply(seed: Long, multiplier: Long, shift: Int, tweak: Long): Long {
    return (seed * multiplier).rotateLeft(shift) * tweak
}
fun concatLong(prefix: String, value: Long): String {
    return prefix + value
}
/**
 * A null uri is appended as the text "null".
 */
fun concatUri(prefix: String, uri: Uri?): String {
    return prefix + uri
}
fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return prefix + fragment + suffix
}
/**
 * Concatenating a null value gives "null", so ("x=", null) returns "x=null".
 */
fun concatObject(prefix: String, value: Any?): String {
    return prefix + value
}
fun concatStrings(first: String, second: String): String {
    return first + second
}
fun concatThree(prefix: String, middle: String, suffix: String): String {
    return prefix + middle + suffix
}
/**
 * The builder is changed in place, and the result is its whole content, including anything it held
 * before this call.
 */
fun appendBoth(joined: String, sb: StringBuilder, value: String): String {
    sb.append(joined)
    sb.append(value)
    return sb.toString()
}
/**
 * For example, "ab" with start 3 returns 5, and null with start 3 returns 7.
 */
fun lengthPlus(str: String?, start: Int): Int {
    // a null string counts as "null"
    return str.toString().length + start
}
fun concatField(prefix: String, field: TemporalField): String {
    return prefix + field
}
/**
 * This group of append helpers all return the builder's full text after appending, not just the
 * appended part.
 */
fun appendIntChar(sb: StringBuilder, value: Int, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}
fun appendIntString(sb: StringBuilder, value: Int, suffix: String): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}
fun appendLongChar(sb: StringBuilder, value: Long, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}
fun appendLongString(sb: StringBuilder, value: Long, suffix: String): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}
fun appendStringChar(sb: StringBuilder, value: String, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}
fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
}
fun appendThreeStrings(sb: StringBuilder, a: String, b: String, c: String): String {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    return sb.toString()
}
fun appendBooleanChar(sb: StringBuilder, value: Boolean, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}
/**
 * A throwable without a message adds "null" to the builder.
 */
fun appendThrowableMessage(e: Throwable, sb: StringBuilder): String {
    sb.append(e.message)
    return sb.toString()
}
/**
 * "a".hashCode() is 97, so seed 1 and multiplier 31 give (1 + 97) * 31 = 3038. The product wraps
 * on overflow.
 */
fun hashTimes(part: String, seed: Int, multiplier: Int): Int {
    return (seed + part.hashCode()) * multiplier
}
/**
 * The message comes first and the resource's loading value is appended after it.
 */
fun appendLoading(resource: Resource<*>, message: String): String {
    return message + resource.loading
}
/**
 * An extension form that lets Kotlin callers write resource.appendLoading(message) and forwards to
 * the top-level function.
 */
@JvmName("appendLoadingOf") fun Resource<*>.appendLoading(message: String): String = appendLoading(this, message)
fun formatArgs(args: Array<Any?>, count: Int, format: String, expressionName: String): String {
    // Only the first count arguments are passed. If count exceeds args.size, Arrays.copyOf pads
    // with nulls. For example, args [1, 2, 3], count 2 and "%d-%d" give "1-2".
    return java.lang.String.format(format, *Arrays.copyOf(args, count))
}
fun newBuilderChar(prefix: Char): StringBuilder {
    return StringBuilder().append(prefix)
}
fun newBuilderCapacity(
    capacity: Int,
    event: String,
    arrow: String,
    from: String,
    to: String
): StringBuilder {
    // Capacity is only the initial buffer size, and the builder grows if the parts are longer.
    return StringBuilder(capacity).append(event).append(arrow).append(from).append(to)
}
fun newBuilderString(prefix: String): StringBuilder {
    return StringBuilder().append(prefix)
}
fun newBuilderMixed(prefix: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}
fun scaleFromOrigin(value: Float, origin: Float, scale: Float, offset: Float): Float {
    // Maps value from a frame anchored at origin: value 10, origin 4, scale 0.5 and offset 1 give
    // 4.
    return (value - origin) * scale + offset
}
fun newBuilderWithPrefix(prefix: String, constraint: String): StringBuilder {
    return StringBuilder(prefix).append(constraint)
}
fun hashFloatBits(value: Float, seed: Int, multiplier: Int): Int {
    // floatToIntBits makes every NaN one bit pattern, but 0.0f and -0.0f still give different
    // sums.
    return (seed + java.lang.Float.floatToIntBits(value)) * multiplier
}
fun newBuilderPair(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}
fun realmRowIndex(proxy: RealmObjectProxy): Long {
    // Reads the row index through Realm's proxy state, so the proxy must be attached to a live
    // row.
    return proxy.`realmGet$proxyState`().`getRow$realm`().getIndex()
}
fun newBuilderTriple(first: String, second: String, third: String): StringBuilder {
    return StringBuilder().append(first).append(second).append(third)
}
fun readBinderWrapper(parcel: Parcel): IObjectWrapper? {
    // The binder is read at the parcel's current position. The parcel is recycled right after, so
    // the caller must not touch it again.
    val obj = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return obj
}
fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val arrayList: ArrayList<Any?> = ArrayList<Any?>()
    // Any list already stored under key is replaced. In a LinkedHashMap the key keeps its original
    // iteration position. The returned list is the stored one, so adding to it updates the map.
    map.put(key, arrayList)
    return arrayList
}
fun getDefaultRealm(tag: String): Realm {
    // Each call opens a Realm reference that the caller must close, on the thread that opened it.
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    return realm
}
fun addUInt(value: UInt, offset: Int): UInt {
    return (value.toInt() + offset).toUInt()
}
fun skipAndCreateError(parser: JsonReader, message: String): IllegalArgumentException {
    // The offending value is consumed first so the reader is positioned after it. The exception is
    // returned, not thrown.
    parser.skipValue()
    return IllegalArgumentException(message)
}
fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val arrayList: ArrayList<Any?> = ArrayList<Any?>()
    map.put(key, arrayList)
    return arrayList
}
fun invokeCharAt(seq: CharSequence, index: Int, transform: (Char) -> Any?): Any? {
    return transform(seq.get(index))
}
fun iterableIterator(iterable: Iterable<*>, iterableName: String, transform: (Any?) -> Any?, transformName: String): Iterator<*> {
    return iterable.iterator()
}
fun listFromEnd(list: List<Any?>, offset: Int): Any? {
    // The offset is counted from the end: -1 gives the last element. An offset of 0 or greater, or
    // below -size, throws IndexOutOfBoundsException.
    return list.get(list.size + offset)
}
fun sequenceIterator(sequence: Sequence<*>, sequenceName: String, transform: (Any?) -> Any?, transformName: String): Iterator<*> {
    return sequence.iterator()
}
fun wrapContextInvoke(ai: AnkoInternals, mgr: ViewManager, theme: Int, init: (Any?) -> Any?): Any? {
    // The context for the view manager is wrapped with the theme only when AnkoInternals decides
    // it is needed. The result goes to init.
    return init(ai.wrapContextIfNeeded(ai.getContext(mgr), theme))
}
fun showNoInternetToast() {
    CustomToast().noInternet()
}
fun invokeUByte(array: ByteArray, index: Int, transform: (UByte) -> Any?): Any? {
    // The signed byte is read as unsigned, so -1 reaches transform as 255u.
    return transform(array[index].toUByte())
}
fun restoreCanvasCount(startDepth: Int, canvas: Canvas, count: Int, endDepth: Int) {
    // Pops the canvas back to the given save count. The count should come from an earlier
    // Canvas.save on the same canvas.
    canvas.restoreToCount(count)
}
fun invokeUInt(array: IntArray, index: Int, transform: (UInt) -> Any?): Any? {
    return transform(array[index].toUInt())
}
fun putFourEntries(
    v1: Int, map: HashMap<Any?, Any?>, k1: String, v2: Int, k2: String,
    v3: Int, k3: String, v4: Int, k4: String
) {
    // Entries are stored in order, so if two keys are equal the later value wins. For example, k1
    // == k3 leaves v3.
    map.put(k1, v1)
    map.put(k2, v2)
    map.put(k3, v3)
    map.put(k4, v4)
}
fun invokeULong(array: LongArray, index: Int, transform: (ULong) -> Any?): Any? {
    return transform(array[index].toULong())
}
/**
 * Multiplication happens before integer division, so value 7, num 3, den 2 and offset 1 give 21 /
 * 2 + 1 = 11. A den of 0 throws ArithmeticException.
 */
fun scaleAdd(value: Int, num: Int, den: Int, offset: Int): Int {
    return value * num / den + offset
}
fun setLayoutSize(view: View, viewName: String, w: Int, h: Int) {
    // Replaces whatever layout params the view had with new FrameLayout params.
    view.setLayoutParams(FrameLayout.LayoutParams(w, h))
}
fun invokeUShort(array: ShortArray, index: Int, transform: (UShort) -> Any?): Any? {
    return transform(array[index].toUShort())
}
fun setLayoutSizeGravity(view: View, viewName: String, w: Int, h: Int, g: Int) {
    view.setLayoutParams(FrameLayout.LayoutParams(w, h, g))
}
fun formatCapacity(
    capacity: Int,
    label: String,
    index: Int
): String {
    val sb = StringBuilder(capacity).append(label).append(index)
    return sb.toString()
}
fun applyLayoutParams(
    view: View,
    viewName: String,
    init: (Any?) -> Unit,
    initName: String,
    w: Int,
    h: Int
) {
    // init runs before the params are set, so its changes take effect when the view receives them.
    val params = FrameLayout.LayoutParams(w, h)
    init(params)
    view.setLayoutParams(params)
}
fun buildFiveParts(
    capacity: Int,
    p1: String,
    slot: Int,
    p2: String,
    index: Int
): String {
    val sb = StringBuilder(capacity).append(p1).append(slot).append(p2).append(index)
    return sb.toString()
}
fun buildThreeParts(capacity: Int, first: String, second: String): String {
    val sb = StringBuilder(capacity).append(first).append(second)
    return sb.toString()
}
fun applyLayoutParamsGravity(
    view: View,
    viewName: String,
    init: (Any?) -> Unit,
    initName: String,
    w: Int,
    h: Int,
    g: Int
) {
    val params = FrameLayout.LayoutParams(w, h, g)
    init(params)
    view.setLayoutParams(params)
}
fun buildFourParts(
    capacity: Int,
    p2: String,
    t: String,
    p3: String
): String {
    // The StringBuilder's initial capacity is only a starting size.
    val sb = StringBuilder(capacity).append(p2).append(t).append(p3)
    return sb.toString()
}
fun appendFour(sb: StringBuilder, first: Any?, second: String, third: String, fourth: String) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}
fun appendHex(value: Int, sb: StringBuilder): String {
    // The hex text is lowercase, unpadded and unsigned: 255 gives "ff" and -1 gives "ffffffff".
    sb.append(Integer.toHexString(value))
    return sb.toString()
}
fun appendStringCharString(
    sb: StringBuilder,
    prefix: String,
    suffix: Char,
    unit: String
) {
    sb.append(prefix)
    sb.append(suffix)
    sb.append(unit)
}
fun realmTableName(state: ProxyState<*>): String {
    // Follows the proxy's row to its backing table and returns that table's name.
    return state.`getRow$realm`().getTable().getName()
}
fun appendFourStrings(
    sb: StringBuilder,
    a: String,
    b: String,
    c: String,
    d: String
) {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
}
fun appendClassName(clazz: Class<*>, sb: StringBuilder, suffix: String): String {
    // getName gives the binary name, so a nested class shows as Outer$Inner.
    sb.append(clazz.getName())
    sb.append(suffix)
    return sb.toString()
}
fun postHostError(t: Throwable, companion: Resource.Companion, message: Any?, liveData: MutableLiveData<*>) {
    (liveData as MutableLiveData<Any?>).setValue(companion.hostError(getCustomErrorMessageAsPerHttp(t), message))
}
fun appendExceptionMessage(e: Exception, sb: StringBuilder): String {
    sb.append(e.message)
    return sb.toString()
}
fun cancelCall(call: Call<*>, callName: String, error: Throwable, errorName: String) {
    // Only the call is cancelled. The error arguments are not read.
    call.cancel()
}
fun concatChar(prefix: String, suffix: Char): String {
    return prefix + suffix
}
fun postSuccess(response: Response<*>, expressionName: String, companion: Resource.Companion, liveData: MutableLiveData<*>) {
    (liveData as MutableLiveData<Any?>).setValue(companion.success(response.body()!!))
}
fun charSequenceLength(seq: CharSequence, seqName: String, transform: (Any?) -> Any?, transformName: String): Int {
    return seq.length
}
fun postError(response: Response<*>, companion: Resource.Companion, errorMessage: String, message: Any?, liveData: MutableLiveData<*>) {
    (liveData as MutableLiveData<Any?>).setValue(companion.error(errorMessage, message, response.code()))
}
fun concatInt(prefix: String, value: Int): String {
    return prefix + value
}
fun postLoadingIsSuccessful(companion: Resource.Companion, value: Boolean, liveData: MutableLiveData<*>, response: Response<*>): Boolean {
    (liveData as MutableLiveData<Any?>).setValue(companion.loading<Any?>(value))
    // The loading state is posted before the result is checked, so observers see it whether or not
    // the status code is in the 2xx range.
    return response.isSuccessful()
}
fun concatIntString(prefix: String, n1: Int, suffix: String): String {
    return prefix + n1 + suffix
}
fun rangeEndPlus(range: IntRange, num: Int): Int {
    // The end is inclusive, so 1..5 with num 2 gives 7.
    return range.endInclusive + num
}

/**
 * Object forms of the helpers above, as the callbacks and screens call them.
 */
object GeneralHelpers {
    @JvmStatic fun appendLoading(resource: Resource<*>, message: String) = app.helpers.appendLoading(resource, message)
    @JvmStatic fun cancelCall(call: Call<*>, callName: String, error: Throwable, errorName: String) =
        app.helpers.cancelCall(call, callName, error, errorName)
    /**
     * This has the same behaviour as cancelCall: the call is cancelled and the error is not read.
     */
    @JvmStatic fun handleFailedCall(call: Call<*>, callName: String, error: Throwable, errorName: String) =
        app.helpers.cancelCall(call, callName, error, errorName)
    @JvmStatic fun newBuilderPair(first: String, second: String) = app.helpers.newBuilderPair(first, second)
    @JvmStatic fun postError(response: Response<*>, companion: Resource.Companion, errorMessage: String, message: Any?, liveData: MutableLiveData<*>) =
        app.helpers.postError(response, companion, errorMessage, message, liveData)
    @JvmStatic fun postHostError(t: Throwable, companion: Resource.Companion, message: Any?, liveData: MutableLiveData<*>) =
        app.helpers.postHostError(t, companion, message, liveData)
    @JvmStatic fun postLoadingIsSuccessful(companion: Resource.Companion, value: Boolean, liveData: MutableLiveData<*>, response: Response<*>) =
        app.helpers.postLoadingIsSuccessful(companion, value, liveData, response)
    @JvmStatic fun postSuccess(response: Response<*>, expressionName: String, companion: Resource.Companion, liveData: MutableLiveData<*>) =
        app.helpers.postSuccess(response, expressionName, companion, liveData)
    @JvmStatic fun showNoInternetToast() = app.helpers.showNoInternetToast()
}

/**
 * CallbackHelpers and Helpers both name the same GeneralHelpers object, so either name reaches the
 * same members.
 */
typealias CallbackHelpers = GeneralHelpers

typealias Helpers = GeneralHelpers
