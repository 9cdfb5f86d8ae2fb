/*
 * Binds the profile info panel, a ConstraintLayout root holding four text views (bio, joining
 * date, name, user name) and a quote image. Both inflate overloads inflate
 * R.layout.profile_info_view and pass the result to bind. bind fetches the five children by ID and
 * constructs the binding only when all are found. The first missing child makes bind throw a
 * NullPointerException naming its resource.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.profile_info_view}.
 */
@SuppressWarnings("unused")
public final class ProfileInfoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bio;

    @NonNull
    public final AppCompatTextView joiningDate;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Unlike its neighbours this is an image view; a view with this ID of another class throws
     * ClassCastException in bind.
     */
    @NonNull
    public final AppCompatImageView quote;

    @NonNull
    public final AppCompatTextView userName;

    private ProfileInfoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bio, @NonNull AppCompatTextView joiningDate,
            @NonNull AppCompatTextView name, @NonNull AppCompatImageView quote,
            @NonNull AppCompatTextView userName) {
        this.rootView = rootView;
        this.bio = bio;
        this.joiningDate = joiningDate;
        this.name = name;
        this.quote = quote;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ProfileInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The root is attached below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ProfileInfoViewBinding bind(@NonNull View rootView) {
        int id;
        // The order is bio, joining_date, name, quote, userName. If name and userName are both
        // missing, only name appears in the message, because the break fires at the first null.
        missingId: {
            AppCompatTextView bio = rootView.findViewById(R.id.bio);
            if (bio == null) {
                id = R.id.bio;
                break missingId;
            }
            AppCompatTextView joiningDate = rootView.findViewById(R.id.joining_date);
            if (joiningDate == null) {
                id = R.id.joining_date;
                break missingId;
            }
            AppCompatTextView name = rootView.findViewById(R.id.name);
            if (name == null) {
                id = R.id.name;
                break missingId;
            }
            AppCompatImageView quote = rootView.findViewById(R.id.quote);
            if (quote == null) {
                id = R.id.quote;
                break missingId;
            }
            AppCompatTextView userName = rootView.findViewById(R.id.userName);
            if (userName == null) {
                id = R.id.userName;
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ProfileInfoViewBinding((ConstraintLayout) rootView, bio, joiningDate, name,
                    quote, userName);
        }
        // An ID unknown to these resources makes getResourceName throw Resources.NotFoundException
        // before the NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
