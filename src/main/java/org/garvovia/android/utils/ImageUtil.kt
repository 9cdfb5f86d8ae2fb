/*
 * Copies camera EXIF tags from an original image, given as an open ExifInterface, a file path or
 * an InputStream, onto another image file, and turns content URIs into RmGalleryItem records. Each
 * writer reads a fixed set of tags from the source and measures the target through
 * getCompressedImageDimensions, which leaves the size in the shared imageWidth/imageHeight fields.
 * It then turns signed latitude and longitude into DMS rationals with convertLatLngToDMS plus N/S
 * and E/W reference tags, and calls saveAttributes. The two URI methods copy the stream into a
 * file, run saveImageExifData, ping the media scanner and build the item from the returned
 * ExifMetaData. Because the size travels through object fields between the measure and write
 * steps, every writer is @Synchronized on this object so concurrent calls cannot swap dimensions.
 */
package org.garvovia.android.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.garvovia.android.data.model.ExifMetaData
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.utils.extension.convertExifDateIntoDate
import org.garvovia.android.utils.extension.copyInputStream
import org.garvovia.android.utils.extension.forceUpdateMediaScanner
import org.garvovia.android.utils.extension.toISO8601
import timber.log.Timber

object ImageUtil {

    /**
     * Written only by getCompressedImageDimensions and read a few lines later by the same writer.
     * The values persist between calls, so they are only meaningful inside one synchronized writer
     * call.
     */
    private var imageHeight: Int = 0
    private var imageWidth: Int = 0

    // Converts a decimal coordinate into an EXIF rational "deg/1,min/1,sec/denominator" string
    private fun convertLatLngToDMS(dec: Double): String {
        // Example: dec = -12.5 gives "12.5", so p = "12". The fraction 0.5 times 60 is 30.0
        // minutes, so deg = "30/1,". The leftover 0.0 times 60 is 0.0 seconds, giving "00" over
        // "10". The result is "12/1,30/1,00/10"; abs drops the sign, which callers store in the
        // reference tags.
        val `val` = java.lang.Math.abs(dec).toString()

        // Whole degrees are the text before the decimal point of the absolute value.
        val p = `val`.substring(0, `val`.lastIndexOf("."))

        var s = `val`.substring(`val`.lastIndexOf(".") + 1, `val`.length)
        // The digits after the point are read back as a fraction below one so they can be scaled
        // into minutes.
        s = "0.$s"

        var d = s.toDouble()
        // A fraction of a degree times 60 gives minutes, for example 0.25 becomes 15.0.
        d *= 60

        val min = d.toString()

        // Whole minutes form the second rational; the trailing comma separates it from the seconds
        // part.
        val p2 = min.substring(0, min.lastIndexOf("."))
        val deg = "$p2/1,"

        // The fractional minutes are scaled by 60 the same way to give seconds.
        var s2 = min.substring(min.lastIndexOf(".") + 1, min.length)

        s2 = "0.$s2"

        var sec = s2.toDouble()
        sec *= 60

        // Rounded to thousandths, so the rational's numerator and denominator fit in 32 bits.
        val right_sec = (Math.round(sec * 1000) / 1000.0).toString()

        // The seconds numerator keeps every digit with the point removed. The denominator is "1"
        // followed by one zero per digit after the point, so "12.34" becomes 1234/100.
        val right_sec_nopoint = right_sec.replace(".", "")

        val len = right_sec_nopoint.length
        var expo = "1"
        // len counts the digits without the point, so len minus the point's index equals the
        // number of digits after the point. For "12.34" that is 4 - 2 = 2 zeros, giving "100".
        for (i in 0 until len - right_sec.indexOf(".")) {
            expo += "0"
        }


        // The three rationals are degrees, minutes and seconds, comma separated, as GPSLatitude
        // and GPSLongitude expect.
        return "$p/1,$deg$right_sec_nopoint/$expo"

    }


    /**
     * Missing tags come back as "???" instead of null. saveImageExifData checks for this exact
     * text before parsing the date, and the writers leave such tags out of the target file.
     */
    private fun getAttribute(exif: ExifInterface, tag: String): String = exif.getAttribute(tag) ?: "???"

    /**
     * inJustDecodeBounds makes decodeFile parse only the header, so no pixel buffer is allocated.
     * The size is stored in the shared fields instead of being returned, so the calling writer
     * must read them before any other writer runs.
     */
    private fun getCompressedImageDimensions(filePath: String) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        imageHeight = options.outHeight
        imageWidth = options.outWidth
        Timber.d("ImageHeight $imageHeight ImageWidth $imageWidth")
    }

    /**
     * Copies tags from an already opened originalExif into sourceFile in place, using sourceFile's
     * own measured size for the width and length tags. Nothing is returned, and an IOException is
     * only logged, so callers get no sign of failure.
     */
    @Synchronized
    fun copyExifToSourceFile(originalExif: ExifInterface, sourceFile:String) {
        val degrees = DoubleArray(2)

        try {
            // If the target cannot be opened, the IOException jumps to the catch below before any
            // tag is set or saved.
            val exif = ExifInterface(sourceFile)

            // Tags read with the plain getAttribute can be null, and passing null to setAttribute
            // removes that tag from the target.
            val MakerApertureValue = originalExif.getAttribute(ExifInterface.TAG_MAX_APERTURE_VALUE)
            val DateTime = getAttribute(originalExif, ExifInterface.TAG_DATETIME)
            val ExposureBiasValue = originalExif.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE)
            val BrightnessValue = originalExif.getAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE)
            val FocalLength = originalExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
            val ExifVersion = originalExif.getAttribute(ExifInterface.TAG_EXIF_VERSION)
            val GPSDateStamp = getAttribute(originalExif, ExifInterface.TAG_GPS_DATESTAMP)
            val FNumber = originalExif.getAttribute(ExifInterface.TAG_F_NUMBER)
            val GPSAreaInformation = getAttribute(originalExif, ExifInterface.TAG_GPS_AREA_INFORMATION)
            val GPSTimeStamp = getAttribute(originalExif, ExifInterface.TAG_GPS_TIMESTAMP)
            val ISOSpeedRatings = getAttribute(originalExif, ExifInterface.TAG_ISO_SPEED_RATINGS)
            val ISO = getAttribute(originalExif, "ISO")
            val Make = getAttribute(originalExif, ExifInterface.TAG_MAKE)
            val Model = getAttribute(originalExif, ExifInterface.TAG_MODEL)

            // Missing numeric tags fall back to these defaults and are still written as text. A
            // source without an exposure time therefore yields "0.0" in the target.
            val exposureTime = originalExif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
            val flash = originalExif.getAttributeInt(ExifInterface.TAG_FLASH, 0)
            val orientation = originalExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            val whiteBalance = originalExif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, 0)
            val exposureProgram = originalExif.getAttributeInt(ExifInterface.TAG_EXPOSURE_PROGRAM, 0)

            val altitude = originalExif.getAltitude(java.lang.Double.NaN)

            val orientationTag = when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED -> "UNDEFINED"
                ExifInterface.ORIENTATION_NORMAL -> "NORMAL"
                ExifInterface.ORIENTATION_ROTATE_90 -> "ROTATE_90"
                ExifInterface.ORIENTATION_ROTATE_180 -> "ROTATE_180"
                ExifInterface.ORIENTATION_ROTATE_270 -> "ROTATE_270"
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> "FLIP_HORIZONTAL"
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> "FLIP_VERTICAL"
                ExifInterface.ORIENTATION_TRANSPOSE -> "TRANSPOSE"
                ExifInterface.ORIENTATION_TRANSVERSE -> "TRANSVERSE"
                else -> "UNDEFINED"
            }

            // Measures the file being rewritten; the width and length tags below use the fields it
            // sets.
            getCompressedImageDimensions(sourceFile)

            exif.setAttribute("MaxApertureValue", MakerApertureValue)
            exif.setAttribute(ExifInterface.TAG_DATETIME, DateTime.takeIf { it != "???" })
            exif.setAttribute("BrightnessValue", BrightnessValue)
            exif.setAttribute("ExposureBiasValue", ExposureBiasValue)
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM, exposureProgram.toString())
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exposureTime.toString())
            exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, FocalLength)
            exif.setAttribute(ExifInterface.TAG_F_NUMBER, FNumber)
            exif.setAttribute("GPSDateStamp", GPSDateStamp.takeIf { it != "???" })
            exif.setAttribute("ExifVersion", ExifVersion)
            exif.setAttribute("GPSAreaInformation", GPSAreaInformation.takeIf { it != "???" })
            exif.setAttribute("ISOSpeedRatings", ISOSpeedRatings)
            exif.setAttribute(ExifInterface.TAG_MAKE, Make.takeIf { it != "???" })
            exif.setAttribute(ExifInterface.TAG_MODEL, Model.takeIf { it != "???" })
            exif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, whiteBalance.toString())
            exif.setAttribute("GPSTimeStamp", GPSTimeStamp)
            exif.setAttribute("GPSAltitude", altitude.toString())
            // A negative altitude gets reference "1" and any other value "0", following the EXIF
            // altitude reference convention.
            exif.setAttribute("GPSAltitudeRef", if (altitude < 0) "1" else "0")
            exif.setAttribute("ISO", ISO)
            // Concatenating with an empty string turns the Int into the decimal text setAttribute
            // needs.
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + imageWidth)
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + imageHeight)
            exif.setAttribute(ExifInterface.TAG_FLASH, flash.toString())

            // This placeholder is written whenever there is no location, or when both coordinates
            // are zero.
            var latpoint = "0/1,0/1,0/0"
            var lngpoint = "0/1,0/1,0/0"

            if (originalExif.latLong != null) {
                // latLong was just checked for null; the elvis fallbacks cover a null on the
                // repeated getter calls.
                degrees[0] = originalExif.latLong?.get(0) ?: 0.0
                degrees[1] = originalExif.latLong?.get(1) ?: 0.0

                // Coordinates are converted unless both are zero; the sign goes into the reference
                // tags.
                if (degrees[0] != 0.0 || degrees[1] != 0.0) {
                    // Example: (-33.5, 151.25) writes latitude "33/1,30/1,00/10" with ref "S" and
                    // longitude "151/1,15/1,00/10" with ref "E".
                    latpoint = convertLatLngToDMS(degrees[0])
                    lngpoint = convertLatLngToDMS(degrees[1])
                    exif.setAttribute("GPSLatitudeRef", if (degrees[0] < 0) "S" else "N")
                    exif.setAttribute("GPSLongitudeRef", if (degrees[1] < 0) "W" else "E")
                }
            } else {
                // Only resets the local array; the file still gets the placeholder coordinates
                // below.
                degrees[0] = 0.0
                degrees[1] = 0.0
            }

            // Written after the branch, so the file gets either the converted values or the
            // placeholder.
            exif.setAttribute("GPSLatitude", latpoint)
            exif.setAttribute("GPSLongitude", lngpoint)

            // Nothing reaches disk until this call; an exception before it leaves the target file
            // unchanged.
            exif.saveAttributes()

            Timber.d("Crop file: $sourceFile Exif saved")

        } catch (e: IOException) {
            Timber.e(e)
        }


    }

    /**
     * Unlike the writers, this does not catch the IOException the constructor can throw, so it
     * reaches the caller.
     */
    fun getExifFromFile(sourceFile:String) = ExifInterface(sourceFile)

    /**
     * Same copy as copyExifToSourceFile, but reads from sourceFile and writes into a separate
     * compressedImageFile. It also returns the parsed capture date and signed coordinates for the
     * database record. On IOException it still returns the ExifMetaData, holding only the fields
     * set before the failure.
     */
    @Synchronized
    fun saveImageExifData(sourceFile: String, compressedImageFile: String): ExifMetaData {

        val degrees = DoubleArray(2)

        // Filled step by step, so fields assigned before an exception stay set in the returned
        // object.
        val exifMetaData = ExifMetaData()

        try {
            val originalExif = ExifInterface(sourceFile)
            val exif = ExifInterface(compressedImageFile)

            val MakerApertureValue = originalExif.getAttribute(ExifInterface.TAG_MAX_APERTURE_VALUE)
            val DateTime = getAttribute(originalExif, ExifInterface.TAG_DATETIME)
            val ExposureBiasValue = originalExif.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE)
            val BrightnessValue = originalExif.getAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE)
            val FocalLength = originalExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
            val ExifVersion = originalExif.getAttribute(ExifInterface.TAG_EXIF_VERSION)
            val GPSDateStamp = getAttribute(originalExif, ExifInterface.TAG_GPS_DATESTAMP)
            val FNumber = originalExif.getAttribute(ExifInterface.TAG_F_NUMBER)
            val GPSAreaInformation = getAttribute(originalExif, ExifInterface.TAG_GPS_AREA_INFORMATION)
            val GPSTimeStamp = getAttribute(originalExif, ExifInterface.TAG_GPS_TIMESTAMP)
            val ISOSpeedRatings = getAttribute(originalExif, ExifInterface.TAG_ISO_SPEED_RATINGS)
            val ISO = getAttribute(originalExif, "ISO")
            val Make = getAttribute(originalExif, ExifInterface.TAG_MAKE)
            val Model = getAttribute(originalExif, ExifInterface.TAG_MODEL)

            val exposureTime = originalExif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
            val flash = originalExif.getAttributeInt(ExifInterface.TAG_FLASH, 0)
            val orientation = originalExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            val whiteBalance = originalExif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, 0)
            val exposureProgram = originalExif.getAttributeInt(ExifInterface.TAG_EXPOSURE_PROGRAM, 0)

            val altitude = originalExif.getAltitude(java.lang.Double.NaN)

            val orientationTag = when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED -> "UNDEFINED"
                ExifInterface.ORIENTATION_NORMAL -> "NORMAL"
                ExifInterface.ORIENTATION_ROTATE_90 -> "ROTATE_90"
                ExifInterface.ORIENTATION_ROTATE_180 -> "ROTATE_180"
                ExifInterface.ORIENTATION_ROTATE_270 -> "ROTATE_270"
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> "FLIP_HORIZONTAL"
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> "FLIP_VERTICAL"
                ExifInterface.ORIENTATION_TRANSPOSE -> "TRANSPOSE"
                ExifInterface.ORIENTATION_TRANSVERSE -> "TRANSVERSE"
                else -> "UNDEFINED"
            }

            // Measures the target, so the width and length tags describe the compressed file, not
            // the original.
            getCompressedImageDimensions(compressedImageFile)


            //Write Date time
            if (DateTime != "???") {
                Timber.d("Exif DateTime: $DateTime")
                val convertedExifDateTime = convertExifDateIntoDate(DateTime)
                exifMetaData.dateTime = convertedExifDateTime


                Timber.d("Extracted Date: ${exifMetaData.dateTime}")
            }

            exif.setAttribute("MaxApertureValue", MakerApertureValue)
            exif.setAttribute(ExifInterface.TAG_DATETIME, DateTime.takeIf { it != "???" })
            exif.setAttribute("BrightnessValue", BrightnessValue)
            exif.setAttribute("ExposureBiasValue", ExposureBiasValue)
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM, exposureProgram.toString())
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exposureTime.toString())
            exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, FocalLength)
            exif.setAttribute(ExifInterface.TAG_F_NUMBER, FNumber)
            exif.setAttribute("GPSDateStamp", GPSDateStamp.takeIf { it != "???" })
            exif.setAttribute("ExifVersion", ExifVersion)
            exif.setAttribute("GPSAreaInformation", GPSAreaInformation.takeIf { it != "???" })
            exif.setAttribute("ISOSpeedRatings", ISOSpeedRatings)
            exif.setAttribute(ExifInterface.TAG_MAKE, Make.takeIf { it != "???" })
            exif.setAttribute(ExifInterface.TAG_MODEL, Model.takeIf { it != "???" })
            exif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, whiteBalance.toString())
            exif.setAttribute("GPSTimeStamp", GPSTimeStamp)
            exif.setAttribute("GPSAltitude", altitude.toString())
            exif.setAttribute("GPSAltitudeRef", if (altitude < 0) "1" else "0")
            exif.setAttribute("ISO", ISO)
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + imageWidth)
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + imageHeight)
            exif.setAttribute(ExifInterface.TAG_FLASH, flash.toString())

            var latpoint = "0/1,0/1,0/0"
            var lngpoint = "0/1,0/1,0/0"

            if (originalExif.latLong != null) {
                degrees[0] = originalExif.latLong?.get(0) ?: 0.0
                degrees[1] = originalExif.latLong?.get(1) ?: 0.0

                // Stored with their sign; in the file the sign goes into the reference tags.
                exifMetaData.latitude = degrees[0]
                exifMetaData.longitude = degrees[1]

                // The metadata already holds the coordinates, even 0.0/0.0; this check only
                // decides whether the file gets real GPS tags.
                if (degrees[0] != 0.0 || degrees[1] != 0.0) {
                    latpoint = convertLatLngToDMS(degrees[0])
                    lngpoint = convertLatLngToDMS(degrees[1])
                    exif.setAttribute("GPSLatitudeRef", if (degrees[0] < 0) "S" else "N")
                    exif.setAttribute("GPSLongitudeRef", if (degrees[1] < 0) "W" else "E")
                }
            } else {
                degrees[0] = 0.0
                degrees[1] = 0.0


            }

            exif.setAttribute("GPSLatitude", latpoint)
            exif.setAttribute("GPSLongitude", lngpoint)

            // Saving happens after the metadata is filled, so a save failure still returns the
            // extracted date and coordinates.
            exif.saveAttributes()

        } catch (e: IOException) {
            Timber.e(e)
        }


        // Returned on success and on a caught IOException alike; callers cannot tell the two
        // apart.
        return exifMetaData
    }

    /**
     * Returns an Observable that emits one RmGalleryItem and completes, or ends with an error. The
     * URI's bytes are copied into file, and EXIF is read from the path FileUtil.getFileFromUri
     * resolves. The copy in file then receives the EXIF. Work runs on the io scheduler and results
     * arrive on the main thread.
     */
    fun uriToFileWithExif(context: Context, uri: Uri, file: File): Observable<RmGalleryItem> {

        val galleryItemObservable = Observable.create<RmGalleryItem> { e ->
            try {

                val stream = context.contentResolver.openInputStream(uri)
                // The copied bytes come from the stream, but the EXIF source is this resolved
                // file; without it no item is emitted.
                val actualFile = FileUtil.getFileFromUri(context, uri)
                // If openInputStream returns null, the Observable ends with an error and no item.
                stream?.let { inputStream ->
                    file.copyInputStream(inputStream)
                    if (actualFile != null) {
                        val exifMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // saveImageExifData handles its own IOException, so EXIF read or write
                            // failures still produce an item built from default metadata.
                            saveImageExifData(actualFile.absolutePath, file.absolutePath)
                        } else {
                            saveImageExifData(actualFile.absolutePath, file.absolutePath)
                        }
                        // Called only after saveImageExifData has saved, so the path handed over
                        // already carries the copied tags.
                        forceUpdateMediaScanner(file.absolutePath)
                        Timber.i("ISO8601: %s", exifMetaData.dateTime.toISO8601())

                        // Name and path come from the target file, not the source; location and
                        // time come from the extracted metadata.
                        val galleryItem = RmGalleryItem(fileName = file.name, path = file.absolutePath, latitude = exifMetaData.latitude, longitude = exifMetaData.longitude, createdAt = exifMetaData.dateTime)
                        e.onNext(galleryItem)
                    } else {
                        e.onError(Throwable("File not found"))
                    }
                    // Runs after either branch. After onError the emitter is already terminated,
                    // so this onComplete has no effect in that case.
                    e.onComplete()
                } ?: e.onError(Throwable("Stream not found"))


            } catch (e1: Exception) {
                // Any exception thrown in the block, including one from openInputStream, is logged
                // and delivered as the Observable's error.
                Timber.e(e1, "Error converting uri with Exif")
                e.onError(e1)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return galleryItemObservable
    }


    /**
     * Runs on Dispatchers.IO. The result is null when openInputStream returns null or anything
     * fails. A null sourceFile yields an item at 0.0/0.0 stamped with the current time.
     */
    suspend fun uriToFileWithExifCoroutineBased(context: Context, uri: Uri, file: File,sourceFile:File?): RmGalleryItem? = withContext(Dispatchers.IO)  {
        // Stays null unless the stream opens and one of the branches below finishes assigning it.
        var item:RmGalleryItem? = null
        try {
            context.contentResolver.openInputStream(uri)?.let { inputStream ->
                val ts=System.currentTimeMillis()
              file.copyInputStream(inputStream)
                // saveImageExifData catches its own IOException, so an EXIF failure still yields
                // an item, just with default metadata.
                if(sourceFile!=null){
                    val exifMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        saveImageExifData(sourceFile.absolutePath, file.absolutePath)
                    } else {
                        saveImageExifData(sourceFile.absolutePath, file.absolutePath)
                    }
                    // Runs only after the EXIF has been saved into file.
                    forceUpdateMediaScanner(file.absolutePath)

                    Timber.i("ISO8601: %s", exifMetaData.dateTime.toISO8601())

                    item= RmGalleryItem(fileName = file.name, path = file.absolutePath, latitude = exifMetaData.latitude, longitude = exifMetaData.longitude, createdAt = exifMetaData.dateTime)
                }else{
                    item= RmGalleryItem(fileName = file.name, path = file.absolutePath, latitude = 0.0, longitude = 0.0, createdAt = Date())
                }

            }
        } catch (e1: Exception) {
            // Exceptions are logged and swallowed; the item is assigned as the last step of each
            // branch, so a failure before that leaves it null.
            Timber.e(e1, "Error converting uri with Exif")
            e1.printStackTrace()
        }

        // The last expression of the withContext block is the function's result.
        item
    }



    /**
     * Same tag copy as the path-based writer, but the source EXIF is read from an InputStream that
     * this method does not close. It returns the signed [latitude, longitude] pair instead of an
     * ExifMetaData object.
     */
    @Synchronized
    fun saveImageExifData(inputStream: InputStream, compressedImageFile: String): DoubleArray {

        // Returned as is; it stays 0.0/0.0 when the source has no location or an IOException
        // occurs before the coordinates are read.
        val degrees = DoubleArray(2)

        try {
            // The stream must be positioned at the start of image data for the EXIF parser to find
            // the tags.
            val originalExif = ExifInterface(inputStream)
            val exif = ExifInterface(compressedImageFile)

            val MakerApertureValue = originalExif.getAttribute(ExifInterface.TAG_MAX_APERTURE_VALUE)
            val DateTime = getAttribute(originalExif, ExifInterface.TAG_DATETIME)
            val ExposureBiasValue = originalExif.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE)
            val BrightnessValue = originalExif.getAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE)
            val FocalLength = originalExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
            val ExifVersion = originalExif.getAttribute(ExifInterface.TAG_EXIF_VERSION)
            val GPSDateStamp = getAttribute(originalExif, ExifInterface.TAG_GPS_DATESTAMP)
            val FNumber = originalExif.getAttribute(ExifInterface.TAG_F_NUMBER)
            val GPSAreaInformation = getAttribute(originalExif, ExifInterface.TAG_GPS_AREA_INFORMATION)
            val GPSTimeStamp = getAttribute(originalExif, ExifInterface.TAG_GPS_TIMESTAMP)
            val ISOSpeedRatings = getAttribute(originalExif, ExifInterface.TAG_ISO_SPEED_RATINGS)
            val ISO = getAttribute(originalExif, "ISO")
            val Make = getAttribute(originalExif, ExifInterface.TAG_MAKE)
            val Model = getAttribute(originalExif, ExifInterface.TAG_MODEL)

            val exposureTime = originalExif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
            val flash = originalExif.getAttributeInt(ExifInterface.TAG_FLASH, 0)
            val orientation = originalExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            val whiteBalance = originalExif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, 0)
            val exposureProgram = originalExif.getAttributeInt(ExifInterface.TAG_EXPOSURE_PROGRAM, 0)

            val altitude = originalExif.getAltitude(java.lang.Double.NaN)

            val orientationTag = when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED -> "UNDEFINED"
                ExifInterface.ORIENTATION_NORMAL -> "NORMAL"
                ExifInterface.ORIENTATION_ROTATE_90 -> "ROTATE_90"
                ExifInterface.ORIENTATION_ROTATE_180 -> "ROTATE_180"
                ExifInterface.ORIENTATION_ROTATE_270 -> "ROTATE_270"
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> "FLIP_HORIZONTAL"
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> "FLIP_VERTICAL"
                ExifInterface.ORIENTATION_TRANSPOSE -> "TRANSPOSE"
                ExifInterface.ORIENTATION_TRANSVERSE -> "TRANSVERSE"
                else -> "UNDEFINED"
            }

            // The target's own size feeds the width and length tags written below.
            getCompressedImageDimensions(compressedImageFile)

            exif.setAttribute("MaxApertureValue", MakerApertureValue)
            exif.setAttribute(ExifInterface.TAG_DATETIME, DateTime.takeIf { it != "???" })
            exif.setAttribute("BrightnessValue", BrightnessValue)
            exif.setAttribute("ExposureBiasValue", ExposureBiasValue)
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM, exposureProgram.toString())
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exposureTime.toString())
            exif.setAttribute(ExifInterface.TAG_FLASH, flash.toString())
            exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, FocalLength)
            exif.setAttribute(ExifInterface.TAG_F_NUMBER, FNumber)
            exif.setAttribute("GPSDateStamp", GPSDateStamp.takeIf { it != "???" })
            exif.setAttribute("ExifVersion", ExifVersion)
            exif.setAttribute("GPSAreaInformation", GPSAreaInformation.takeIf { it != "???" })
            exif.setAttribute("ISOSpeedRatings", ISOSpeedRatings)
            exif.setAttribute(ExifInterface.TAG_MAKE, Make.takeIf { it != "???" })
            exif.setAttribute(ExifInterface.TAG_MODEL, Model.takeIf { it != "???" })
            exif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, whiteBalance.toString())
            exif.setAttribute("GPSTimeStamp", GPSTimeStamp)
            exif.setAttribute("GPSAltitude", altitude.toString())
            exif.setAttribute("GPSAltitudeRef", if (altitude < 0) "1" else "0")
            exif.setAttribute("ISO", ISO)
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + imageWidth)
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + imageHeight)

            var latpoint = "0/1,0/1,0/0"
            var lngpoint = "0/1,0/1,0/0"

            if (originalExif.latLong != null) {
                // The returned values are signed; in the file the sign goes into the reference tags.
                degrees[0] = originalExif.latLong?.get(0) ?: 0.0
                degrees[1] = originalExif.latLong?.get(1) ?: 0.0



                // Coordinates of exactly 0.0/0.0 are treated as no location: the placeholder is
                // written, but the array still returns the zeros.
                if (degrees[0] != 0.0 || degrees[1] != 0.0) {
                    latpoint = convertLatLngToDMS(degrees[0])
                    lngpoint = convertLatLngToDMS(degrees[1])
                    exif.setAttribute("GPSLatitudeRef", if (degrees[0] < 0) "S" else "N")
                    exif.setAttribute("GPSLongitudeRef", if (degrees[1] < 0) "W" else "E")
                }
            } else {
                // Makes the no-location result explicit zeros for the caller.
                degrees[0] = 0.0
                degrees[1] = 0.0


            }

            exif.setAttribute("GPSLatitude", latpoint)
            exif.setAttribute("GPSLongitude", lngpoint)

            // Persists all tags set above into compressedImageFile in one write.
            exif.saveAttributes()

        } catch (e: IOException) {
            Timber.e(e)
        }


        // Holds the values last assigned, even when saveAttributes failed and was only logged.
        return degrees
    }





}
