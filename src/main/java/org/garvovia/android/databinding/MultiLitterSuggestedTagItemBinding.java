/*
 * Binds one suggested-tag item, a ConstraintLayout root with a tag TextView and a divider View.
 * Callers inflate R.layout.multi_litter_suggested_tag_item through either inflate overload, or
 * hand an existing view to bind. bind finds both children and wraps them. A missing child ends in
 * a NullPointerException carrying its resource name.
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

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.multi_litter_suggested_tag_item}.
 */
@SuppressWarnings("unused")
public final class MultiLitterSuggestedTagItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtTag;

    /**
     * Typed as plain View, so bind accepts a view of any class with this ID.
     */
    @NonNull
    public final View viewDivider;

    private MultiLitterSuggestedTagItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView txtTag, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.txtTag = txtTag;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiLitterSuggestedTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static MultiLitterSuggestedTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached but with the parent's layout params. Attachment is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.multi_litter_suggested_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static MultiLitterSuggestedTagItemBinding bind(@NonNull View rootView) {
        int id;
        // txtTag is checked first, then viewDivider. The first absent one sets id, and the break
        // skips to the throw.
        missingId: {
            TextView txtTag = rootView.findViewById(R.id.txtTag);
            if (txtTag == null) {
                id = R.id.txtTag;
                break missingId;
            }
            View viewDivider = rootView.findViewById(R.id.viewDivider);
            if (viewDivider == null) {
                id = R.id.viewDivider;
                break missingId;
            }
            // Casting to ConstraintLayout throws ClassCastException if the given root is of
            // another type.
            return new MultiLitterSuggestedTagItemBinding((ConstraintLayout) rootView, txtTag,
                    viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
