/*
 * Story record that Gson fills from JSON keys and Realm stores by its numeric id. isLoader is
 * marked Ignore, so Realm never saves it.
 */
package org.garvovia.android.database.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class RmSuccessStory(

    @SerializedName("id")
    @PrimaryKey
    var id: Long = 0L,

    @SerializedName("URL")
    var URL: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("photo")
    var photo: String? = null,

    @Ignore
    val isLoader: Boolean = false
) : RealmObject() {

}
