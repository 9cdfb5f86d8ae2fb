/*
 * Binds a LinearLayout root containing a single ProgressBar. inflate builds the tree from
 * R.layout.network_state_item and passes it to bind. bind fails with a NullPointerException naming
 * the progress bar's resource if that view is absent.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

/**
 * ViewBinding for {@code R.layout.network_state_item}.
 */
@SuppressWarnings("unused")
public final class NetworkStateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private NetworkStateItemBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // An attachToParent of true with a null parent throws NullPointerException at addView.
        // Otherwise the parent only supplies layout params until the root is added below.
        View root = inflater.inflate(R.layout.network_state_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static NetworkStateItemBinding bind(@NonNull View rootView) {
        int id;
        // With one child, the labeled block has a single exit. Either the binding is returned, or
        // id holds the progress bar ID for the message.
        missingId: {
            ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new NetworkStateItemBinding((LinearLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
