/*
 * Binds a marker layout whose root FrameLayout holds a large and a small image plus a large and a
 * small text view, all required. Both inflate overloads inflate R.layout.litter_marker_text_layout
 * and pass the result to bind. bind finds the four children by ID in order and builds the binding
 * only once all are present. A missing child aborts with a NullPointerException naming its
 * resource.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.litter_marker_text_layout}.
 */
@SuppressWarnings("unused")
public final class LitterMarkerTextLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so it is always that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imgMarkerLarge;

    @NonNull
    public final AppCompatImageView imgMarkerSmall;

    @NonNull
    public final AppCompatTextView tvMarkerLarge;

    @NonNull
    public final AppCompatTextView tvMarkerSmall;

    private LitterMarkerTextLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView imgMarkerLarge, @NonNull AppCompatImageView imgMarkerSmall,
            @NonNull AppCompatTextView tvMarkerLarge, @NonNull AppCompatTextView tvMarkerSmall) {
        this.rootView = rootView;
        this.imgMarkerLarge = imgMarkerLarge;
        this.imgMarkerSmall = imgMarkerSmall;
        this.tvMarkerLarge = tvMarkerLarge;
        this.tvMarkerSmall = tvMarkerSmall;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LitterMarkerTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LitterMarkerTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies layout params, because attaching is left to the check
        // below. An attachToParent of true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.litter_marker_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LitterMarkerTextLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run large image, small image, large text, small text. If several are absent,
        // only the first in this order is reported, because break missingId jumps past the return
        // to the throw with id set.
        missingId: {
            AppCompatImageView imgMarkerLarge = rootView.findViewById(R.id.imgMarkerLarge);
            if (imgMarkerLarge == null) {
                id = R.id.imgMarkerLarge;
                break missingId;
            }
            AppCompatImageView imgMarkerSmall = rootView.findViewById(R.id.imgMarkerSmall);
            if (imgMarkerSmall == null) {
                id = R.id.imgMarkerSmall;
                break missingId;
            }
            AppCompatTextView tvMarkerLarge = rootView.findViewById(R.id.tvMarkerLarge);
            if (tvMarkerLarge == null) {
                id = R.id.tvMarkerLarge;
                break missingId;
            }
            AppCompatTextView tvMarkerSmall = rootView.findViewById(R.id.tvMarkerSmall);
            if (tvMarkerSmall == null) {
                id = R.id.tvMarkerSmall;
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast with ClassCastException, even when
            // all four children were found.
            return new LitterMarkerTextLayoutBinding((FrameLayout) rootView, imgMarkerLarge,
                    imgMarkerSmall, tvMarkerLarge, tvMarkerSmall);
        }
        // If the ID is not known to these resources, getResourceName throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
