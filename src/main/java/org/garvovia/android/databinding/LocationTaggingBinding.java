/*
 * Binds the location tagging layout, a LinearLayout root holding an address TextView and a map
 * image. Inflation goes through R.layout.location_tagging and then bind. bind requires both
 * children and fails with a NullPointerException naming the first one it cannot find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.location_tagging}.
 */
@SuppressWarnings("unused")
public final class LocationTaggingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final AppCompatImageView locationMap;

    private LocationTaggingBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
            @NonNull AppCompatImageView locationMap) {
        this.rootView = rootView;
        this.address = address;
        this.locationMap = locationMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationTaggingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LocationTaggingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Adding the root to the parent happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.location_tagging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LocationTaggingBinding bind(@NonNull View rootView) {
        int id;
        // address is checked before locationMap, so when both are absent the message names
        // address.
        missingId: {
            TextView address = rootView.findViewById(R.id.address);
            if (address == null) {
                id = R.id.address;
                break missingId;
            }
            AppCompatImageView locationMap = rootView.findViewById(R.id.locationMap);
            if (locationMap == null) {
                id = R.id.locationMap;
                break missingId;
            }
            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new LocationTaggingBinding((LinearLayout) rootView, address, locationMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
