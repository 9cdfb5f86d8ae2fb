/*
 * Gives typed access to the views of the fragment_priority layout. The inflate methods build the
 * view tree from that layout and hand its root to bind. bind looks up four required child views by
 * id and, once all are found, stores them with the root in final fields. A binding is only ever
 * built through bind, and callers use getRoot for the top view and the public fields for its
 * children.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class FragmentPriorityBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to CoordinatorLayout in bind, so the layout's top element must be
   * of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final RecyclerView recyclerViewPriority;

  @NonNull
  public final TextView txtPriorityQuestion;

  @NonNull
  public final View viewParentClickable;

  private FragmentPriorityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull RecyclerView recyclerViewPriority, @NonNull TextView txtPriorityQuestion,
      @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.recyclerViewPriority = recyclerViewPriority;
    this.txtPriorityQuestion = txtPriorityQuestion;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without layout params from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, since attaching is done by the explicit addView below; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_priority, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriorityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.recyclerViewPriority;
      RecyclerView recyclerViewPriority = rootView.findViewById(id);
      if (recyclerViewPriority == null) {
        break missingId;
      }

      id = R.id.txtPriorityQuestion;
      TextView txtPriorityQuestion = rootView.findViewById(id);
      if (txtPriorityQuestion == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      return new FragmentPriorityBinding((CoordinatorLayout) rootView, constraintLayoutCamera,
          recyclerViewPriority, txtPriorityQuestion, viewParentClickable);
    }
    // id still holds the id whose lookup failed, because each assignment comes before its lookup;
    // a missing txtPriorityQuestion, for example, leaves id at R.id.txtPriorityQuestion and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
