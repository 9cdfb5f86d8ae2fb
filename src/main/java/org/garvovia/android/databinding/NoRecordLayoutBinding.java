/*
 * Binds the no-record layout, a LinearLayout root with an image and an empty-state text view.
 * Inflation goes through R.layout.no_record_layout and then bind, which looks up the image and
 * text by ID. The container field is not looked up but set to the root itself, so llErrorContainer
 * and getRoot return the same object.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.no_record_layout}.
 */
@SuppressWarnings("unused")
public final class NoRecordLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivNoResult;

    /**
     * Same object as rootView; bind assigns it from the root rather than from a lookup.
     */
    @NonNull
    public final LinearLayout llErrorContainer;

    @NonNull
    public final AppCompatTextView tvEmpty;

    private NoRecordLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivNoResult, @NonNull LinearLayout llErrorContainer,
            @NonNull AppCompatTextView tvEmpty) {
        this.rootView = rootView;
        this.ivNoResult = ivNoResult;
        this.llErrorContainer = llErrorContainer;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static NoRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView below is called on
        // it.
        View root = inflater.inflate(R.layout.no_record_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static NoRecordLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The image is checked first, then the text, and the first missing one is reported.
        missingId: {
            AppCompatImageView ivNoResult = rootView.findViewById(R.id.iv_no_result);
            if (ivNoResult == null) {
                id = R.id.iv_no_result;
                break missingId;
            }
            // Taken from the root by cast, so it can never be missing and needs no null check. A
            // root that is not a LinearLayout throws ClassCastException here, before tvEmpty is
            // looked up.
            LinearLayout llErrorContainer = (LinearLayout) rootView;
            AppCompatTextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
            if (tvEmpty == null) {
                id = R.id.tvEmpty;
                break missingId;
            }
            return new NoRecordLayoutBinding((LinearLayout) rootView, ivNoResult, llErrorContainer,
                    tvEmpty);
        }
        // getResourceName throws Resources.NotFoundException if id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
