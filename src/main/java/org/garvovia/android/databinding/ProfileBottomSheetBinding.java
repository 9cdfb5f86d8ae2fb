/*
 * Binds the profile bottom sheet, a ConstraintLayout root with two MaterialButtons and two
 * TextViews. The inflate overloads inflate R.layout.profile_bottom_sheet and call bind, which
 * looks up the four children by ID. bottomSheet is not looked up but is the root itself, so
 * bottomSheet and getRoot return the same object. A missing child makes bind throw a
 * NullPointerException naming the first absent resource.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.profile_bottom_sheet}.
 */
@SuppressWarnings("unused")
public final class ProfileBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns it by casting the root rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final MaterialButton chooseFromGallery;

    @NonNull
    public final MaterialButton takePhoto;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    private ProfileBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton chooseFromGallery,
            @NonNull MaterialButton takePhoto, @NonNull TextView textView4,
            @NonNull TextView textView5) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.chooseFromGallery = chooseFromGallery;
        this.takePhoto = takePhoto;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // An attachToParent of true requires a non-null parent, since addView below is called on
        // it.
        View root = inflater.inflate(R.layout.profile_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ProfileBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken straight from the root by cast, so it cannot be missing and has no null check.
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // lookup runs.
            ConstraintLayout bottomSheet = (ConstraintLayout) rootView;
            // The remaining lookups run choose_from_gallery, take_photo, textView4, textView5, and
            // the first absent one is the ID reported.
            MaterialButton chooseFromGallery = rootView.findViewById(R.id.choose_from_gallery);
            if (chooseFromGallery == null) {
                id = R.id.choose_from_gallery;
                break missingId;
            }
            MaterialButton takePhoto = rootView.findViewById(R.id.take_photo);
            if (takePhoto == null) {
                id = R.id.take_photo;
                break missingId;
            }
            TextView textView4 = rootView.findViewById(R.id.textView4);
            if (textView4 == null) {
                id = R.id.textView4;
                break missingId;
            }
            TextView textView5 = rootView.findViewById(R.id.textView5);
            if (textView5 == null) {
                id = R.id.textView5;
                break missingId;
            }
            return new ProfileBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
                    chooseFromGallery, takePhoto, textView4, textView5);
        }
        // If id is unknown, getResourceName throws Resources.NotFoundException, which replaces the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
