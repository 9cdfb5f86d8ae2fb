/*
 * Turns a tag response into review items, one per litter, and installs them on the activity. Each
 * litter's creator string picks a creator type, and its tags are reduced to at most one tag per
 * taxonomy. The list then goes to a new ReviewLitterAdapter whose remove callback calls
 * removeItemFromDiscreteScrollView. Finally each item gets four property rows in
 * reviewLitterItemPropertyMap, keyed by its localLitterId and always in the order object,
 * material, brand, other.
 */
package org.garvovia.android.ui.home.profile

import org.garvovia.android.R
import org.garvovia.android.data.model.LitterCreatorType
import org.garvovia.android.data.model.LitterSchemaType
import org.garvovia.android.data.model.MultiLitterTagItemResponse
import org.garvovia.android.data.model.MultiLitterTagsBaseResponse
import org.garvovia.android.ui.adapters.ReviewLitterAdapter
import org.garvovia.android.ui.adapters.ReviewLitterAdapterClickListener
import org.garvovia.android.ui.adapters.ReviewLitterItem
import org.garvovia.android.ui.adapters.ReviewLitterPropertyEditState
import org.garvovia.android.ui.adapters.ReviewLitterPropertyItem

/**
 * A null response, or null data or litters, leaves the list empty, so the adapter is built with no
 * items and no map entries are written.
 */
internal suspend fun ReviewLitterActivity.populateLitterReviewAdapters(multiLitterTagsBaseResponse: MultiLitterTagsBaseResponse?) {
    var reviewLitterItemList: MutableList<ReviewLitterItem> = mutableListOf()
    multiLitterTagsBaseResponse?.data?.litters?.let {
        for (litter in it) {
            // Only "IOD" maps to TYPE_IOD; "USER", null and any other string all fall to
            // TYPE_USER, so unknown creators are treated as user-created and removable.
            val litterCreatorType: LitterCreatorType = if (litter.creator == "IOD") {
                LitterCreatorType.TYPE_IOD
            } else if (litter.creator == "USER") {
                LitterCreatorType.TYPE_USER
            } else {
                LitterCreatorType.TYPE_USER
            }

            // First tag of each taxonomy, or null when the litter has none
            val objectt: MultiLitterTagItemResponse? = litter.tags?.filter { tag -> tag.taxonomy == LitterSchemaType.TYPE_OBJECT.type }
                ?.let { if(it.isNotEmpty()) it[0] else null }
            // When several tags share a taxonomy, only the first in response order is kept, e.g.
            // tags [material A, material B] give material = A; a null tag list gives null for all
            // four.
            val material: MultiLitterTagItemResponse? = litter.tags?.filter { tag -> tag.taxonomy == LitterSchemaType.TYPE_MATERIAL.type }
                ?.let { if(it.isNotEmpty()) it[0] else null }
            val brand: MultiLitterTagItemResponse? = litter.tags?.filter { tag -> tag.taxonomy == LitterSchemaType.TYPE_BRAND.type }
                ?.let { if(it.isNotEmpty()) it[0] else null }
            val other: MultiLitterTagItemResponse? = litter.tags?.filter { tag -> tag.taxonomy == LitterSchemaType.TYPE_OTHER.type }
                ?.let { if(it.isNotEmpty()) it[0] else null }

            // quantity and updatedQuantity start equal. Every item shares litterOriginId, and only
            // user-created litter is removable.
            reviewLitterItemList.add(
                (
                    ReviewLitterItem(
                        litterId = litter.id,
                        litterOriginId = litterOriginId,
                        thumbnailUrl = litter.thumbnail,
                        photoUrl = litter.photo,
                        quantity = litter.quantity,
                        updatedQuantity = litter.quantity,
                        userIdentifier = litter.userIdentifier,
                        creator = litterCreatorType,
                        isRemovable = litterCreatorType == LitterCreatorType.TYPE_USER,
                        objectt = objectt,
                        material = material,
                        brand = brand,
                        other = other
                    )
                    )
            )
        }
    }

    // The adapter receives the item list built above, and its remove click is forwarded unchanged
    // to removeItemFromDiscreteScrollView.
    reviewLitterAdapter = ReviewLitterAdapter(reviewLitterItemList, object: ReviewLitterAdapterClickListener {
        override fun onClickRemoveLitter(reviewLitterItem: ReviewLitterItem) {
            removeItemFromDiscreteScrollView(reviewLitterItem)
        }

    })

    // Runs after the adapter is assigned and reads the tag fields back from each item, so each
    // property row mirrors what the item was built with.
    for (reviewLitterItem in reviewLitterItemList) {
        val propertyItems = mutableListOf<ReviewLitterPropertyItem>()
        // A row is ACTIVE only when its tag has non-null text; a missing tag, or a tag whose text
        // is null, gives INACTIVE, even if tagId is set.
        propertyItems.add(ReviewLitterPropertyItem(
            localId = reviewLitterItem.localLitterId,
            tagId = reviewLitterItem.objectt?.tagId,
            taxonomyTitle = getString(R.string.lbl_object),
            taxonomy = LitterSchemaType.TYPE_OBJECT,
            text = reviewLitterItem.objectt?.text,
            editState = if(reviewLitterItem.objectt?.text == null) ReviewLitterPropertyEditState.STATE_INACTIVE else ReviewLitterPropertyEditState.STATE_ACTIVE
        ))
        propertyItems.add(ReviewLitterPropertyItem(
            localId = reviewLitterItem.localLitterId,
            tagId = reviewLitterItem.material?.tagId,
            taxonomyTitle = getString(R.string.material),
            taxonomy = LitterSchemaType.TYPE_MATERIAL,
            text = reviewLitterItem.material?.text,
            editState = if(reviewLitterItem.material?.text == null) ReviewLitterPropertyEditState.STATE_INACTIVE else ReviewLitterPropertyEditState.STATE_ACTIVE
        ))
        propertyItems.add(ReviewLitterPropertyItem(
            localId = reviewLitterItem.localLitterId,
            tagId = reviewLitterItem.brand?.tagId,
            taxonomyTitle = getString(R.string.brand),
            taxonomy = LitterSchemaType.TYPE_BRAND,
            text = reviewLitterItem.brand?.text,
            editState = if(reviewLitterItem.brand?.text == null) ReviewLitterPropertyEditState.STATE_INACTIVE else ReviewLitterPropertyEditState.STATE_ACTIVE
        ))
        propertyItems.add(ReviewLitterPropertyItem(
            localId = reviewLitterItem.localLitterId,
            tagId = reviewLitterItem.other?.tagId,
            taxonomyTitle = getString(R.string.other),
            taxonomy = LitterSchemaType.TYPE_OTHER,
            text = reviewLitterItem.other?.text,
            editState = if(reviewLitterItem.other?.text == null) ReviewLitterPropertyEditState.STATE_INACTIVE else ReviewLitterPropertyEditState.STATE_ACTIVE
        ))

        // Assignment overwrites, so two items with the same localLitterId would leave only the
        // later item's four rows in the map.
        reviewLitterItemPropertyMap[reviewLitterItem.localLitterId] = propertyItems
    }
}
