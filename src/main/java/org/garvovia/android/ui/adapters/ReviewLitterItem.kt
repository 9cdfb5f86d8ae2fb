/*
 * Holds one litter entry for review: ids, image URLs, the original and updated quantity, creator,
 * flags, and four optional tag responses. Each instance built without a localLitterId gets a new
 * random UUID string, and because data class equality includes that field, two separately built
 * items with identical other fields still compare unequal.
 */
package org.garvovia.android.ui.adapters

import java.util.UUID
import org.garvovia.android.data.model.LitterCreatorType
import org.garvovia.android.data.model.MultiLitterTagItemResponse

data class ReviewLitterItem(val localLitterId: String = UUID.randomUUID().toString(),
                            var litterId : List<Long>? = null,
                            var litterOriginId: Long? = null,
                            var thumbnailUrl : String? = null,
                            var photoUrl : String? = null,
                            var quantity : Long = 0,
                            var updatedQuantity : Long = 1,
                            var userIdentifier : Long? = null,
                            val creator:LitterCreatorType,
                            var isRemovable : Boolean = false,
                            var isNewLitter : Boolean = false,
                            var objectt: MultiLitterTagItemResponse? = null,
                            var material : MultiLitterTagItemResponse? = null,
                            var brand : MultiLitterTagItemResponse? = null,
                            var other : MultiLitterTagItemResponse? = null)
