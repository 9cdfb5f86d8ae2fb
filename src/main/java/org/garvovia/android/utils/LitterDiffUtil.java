/*
 * Tells a list differ how to compare LitterData items: identity by id, content by equals, and a
 * Bundle payload describing what changed.
 */
package org.garvovia.android.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import org.garvovia.android.data.model.litter.LitterData;

public class LitterDiffUtil extends DiffUtil.ItemCallback<LitterData> {
    @Override
    public boolean areItemsTheSame(@NonNull LitterData oldItem, @NonNull LitterData newItem) {
        // Items with equal ids count as the same row, so the differ can rebind or move the row
        // instead of removing and inserting it.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull LitterData oldItem, @NonNull LitterData newItem) {
        return oldItem.equals(newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull LitterData oldItem, @NonNull LitterData newItem) {
        // The Bundle is returned even when it is empty, so a change in any field other than the
        // tag yields an empty Bundle rather than null.
        Bundle diffBundle = new Bundle();
        if (oldItem.isTagged() != newItem.isTagged()) {
            // Stores the new tag state; for example, old false and new true puts true under the
            // key.
            diffBundle.putBoolean("litter_tag_status_changed", newItem.isTagged());
        }
        return diffBundle;
    }
}
