/*
 * Binds the fragment_guide layout, rooted in a CoordinatorLayout, to six typed view fields: a
 * start button, a ConstraintLayout, an image, two text views and a plain View. Callers get an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing tree. bind throws on the first of the six ids it cannot find. The instance holds only
 * these final references and returns the root from getRoot.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.TextViewWithImages;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ImageView imgGuide;

  /**
   * Declared with the app's TextViewWithImages class. The lookup succeeds only if the view with
   * this id is of that class or a subclass; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextViewWithImages txtFind;

  @NonNull
  public final TextView txtStartWithAPicture;

  /**
   * Plain View type, so the lookup accepts a view of any class carrying this id.
   */
  @NonNull
  public final View viewParentClickable;

  private FragmentGuideBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnStart,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull ImageView imgGuide,
      @NonNull TextViewWithImages txtFind, @NonNull TextView txtStartWithAPicture,
      @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.imgGuide = imgGuide;
    this.txtFind = txtFind;
    this.txtStartWithAPicture = txtStartWithAPicture;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root. A true attachToParent with
    // a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the first absent view. For example,
    // it holds R.id.txtFind when btnStart, constraintLayoutCamera and imgGuide were found but
    // txtFind was not.
    int id;
    missingId: {
      id = R.id.btnStart;
      MaterialButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.imgGuide;
      ImageView imgGuide = rootView.findViewById(id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.txtFind;
      TextViewWithImages txtFind = rootView.findViewById(id);
      if (txtFind == null) {
        break missingId;
      }

      id = R.id.txtStartWithAPicture;
      TextView txtStartWithAPicture = rootView.findViewById(id);
      if (txtStartWithAPicture == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new FragmentGuideBinding((CoordinatorLayout) rootView, btnStart,
          constraintLayoutCamera, imgGuide, txtFind, txtStartWithAPicture, viewParentClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
