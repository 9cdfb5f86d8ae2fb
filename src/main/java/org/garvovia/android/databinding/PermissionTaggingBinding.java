/*
 * Binds the permission tagging screen, a ConstraintLayout root containing a SwitchButton, a
 * MaterialButton, a heading and sub-heading, a logo image and a LinearLayout. Both inflate
 * overloads inflate R.layout.permission_tagging and call bind, which finds all six children by ID
 * and only then builds the binding. If any child is absent, bind throws a NullPointerException
 * naming the first missing resource. A layout edit that drops or renames one of these IDs
 * therefore fails at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.permission_tagging}.
 */
@SuppressWarnings("unused")
public final class PermissionTaggingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view with this ID that is not a SwitchButton throws ClassCastException when bind assigns
     * the lookup result.
     */
    @NonNull
    public final SwitchButton aiEnable;

    @NonNull
    public final MaterialButton gotIt;

    @NonNull
    public final AppCompatTextView heading;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final LinearLayout permission;

    @NonNull
    public final AppCompatTextView subHeading;

    private PermissionTaggingBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchButton aiEnable, @NonNull MaterialButton gotIt,
            @NonNull AppCompatTextView heading, @NonNull AppCompatImageView logo,
            @NonNull LinearLayout permission, @NonNull AppCompatTextView subHeading) {
        this.rootView = rootView;
        this.aiEnable = aiEnable;
        this.gotIt = gotIt;
        this.heading = heading;
        this.logo = logo;
        this.permission = permission;
        this.subHeading = subHeading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionTaggingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static PermissionTaggingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so an attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.permission_tagging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static PermissionTaggingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run aiEnable, gotIt, heading, logo, permission, subHeading. For example, if both
        // logo and subHeading are absent, only logo is reported, because the break leaves the
        // block at the first failure.
        missingId: {
            SwitchButton aiEnable = rootView.findViewById(R.id.aiEnable);
            if (aiEnable == null) {
                id = R.id.aiEnable;
                break missingId;
            }
            MaterialButton gotIt = rootView.findViewById(R.id.gotIt);
            if (gotIt == null) {
                id = R.id.gotIt;
                break missingId;
            }
            AppCompatTextView heading = rootView.findViewById(R.id.heading);
            if (heading == null) {
                id = R.id.heading;
                break missingId;
            }
            AppCompatImageView logo = rootView.findViewById(R.id.logo);
            if (logo == null) {
                id = R.id.logo;
                break missingId;
            }
            LinearLayout permission = rootView.findViewById(R.id.permission);
            if (permission == null) {
                id = R.id.permission;
                break missingId;
            }
            AppCompatTextView subHeading = rootView.findViewById(R.id.subHeading);
            if (subHeading == null) {
                id = R.id.subHeading;
                break missingId;
            }
            // The root must itself be a ConstraintLayout; any other type throws ClassCastException
            // here.
            return new PermissionTaggingBinding((ConstraintLayout) rootView, aiEnable, gotIt,
                    heading, logo, permission, subHeading);
        }
        // Builds the message from the resource name of the first missing ID. An unknown ID makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
