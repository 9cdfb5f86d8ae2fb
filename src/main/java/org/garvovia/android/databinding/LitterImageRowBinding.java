/*
 * Wraps an inflated row whose root RelativeLayout holds a Space and a BoundingBoxImageView,
 * exposing both as typed fields. The inflate overloads build the view tree from
 * R.layout.litter_image_row and hand it to bind. bind looks up each child by ID, so every instance
 * is created there. Callers may also call bind directly on a tree inflated elsewhere.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.BoundingBoxImageView;

/**
 * ViewBinding for {@code R.layout.litter_image_row}.
 */
@SuppressWarnings("unused")
public final class LitterImageRowBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as the concrete RelativeLayout type
     * rather than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Space emptySpace;

    @NonNull
    public final BoundingBoxImageView litterImage;

    private LitterImageRowBinding(@NonNull RelativeLayout rootView, @NonNull Space emptySpace,
            @NonNull BoundingBoxImageView litterImage) {
        this.rootView = rootView;
        this.emptySpace = emptySpace;
        this.litterImage = litterImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LitterImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LitterImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets its layout params, but attaching is done by hand
        // below. An attachToParent of true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.litter_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LitterImageRowBinding bind(@NonNull View rootView) {
        int id;
        // Children are looked up in a fixed order, and the first missing one is reported. break
        // missingId skips the constructor and reaches the throw with id already set.
        missingId: {
            Space emptySpace = rootView.findViewById(R.id.empty_space);
            if (emptySpace == null) {
                id = R.id.empty_space;
                break missingId;
            }
            BoundingBoxImageView litterImage = rootView.findViewById(R.id.litter_image);
            if (litterImage == null) {
                id = R.id.litter_image;
                break missingId;
            }
            // The cast assumes the root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new LitterImageRowBinding((RelativeLayout) rootView, emptySpace, litterImage);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. An ID unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
