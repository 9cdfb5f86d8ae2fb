/*
 * Declares the typed surface of a data-bound list row that shows a challenge code with a share
 * image and a divider. The two bindable values, the code text and the adapter listener, live in
 * protected fields here. Their setters are abstract and are supplied by
 * ListItemChallengeCodeBindingImpl, which decides how a change reaches the views. The static
 * inflate and bind overloads all pass through ViewDataBinding with the list_item_challenge_code
 * layout, using DataBindingUtil's default component unless one is given.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.garvovia.android.ui.adapters.ChallengeCodeAdapter;

public abstract class ListItemChallengeCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final AppCompatTextView txtChallengeCode;

  @NonNull
  public final View viewDivider;

  /**
   * Both fields may be null. The subclass reads them when it sets the text and when it forwards a
   * share click, and the getters return them as stored.
   */
  @Bindable
  protected String mChallengeCode;

  @Bindable
  protected ChallengeCodeAdapter.ChallengeCodeAdapterListener mChallengeCodeAdapterListener;

  /**
   * The three views arrive already resolved from the inflated tree. The subclass takes them from
   * its bindings array.
   */
  protected ListItemChallengeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgShare, AppCompatTextView txtChallengeCode, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgShare = imgShare;
    this.txtChallengeCode = txtChallengeCode;
    this.viewDivider = viewDivider;
  }

  public abstract void setChallengeCode(@Nullable String challengeCode);

  @Nullable
  public String getChallengeCode() {
    return mChallengeCode;
  }

  public abstract void setChallengeCodeAdapterListener(
      @Nullable ChallengeCodeAdapter.ChallengeCodeAdapterListener challengeCodeAdapterListener);

  @Nullable
  public ChallengeCodeAdapter.ChallengeCodeAdapterListener getChallengeCodeAdapterListener() {
    return mChallengeCodeAdapterListener;
  }

  @NonNull
  public static ListItemChallengeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the one-argument one differ from the deprecated overloads only in
    // supplying DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChallengeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChallengeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChallengeCodeBinding>inflateInternal(inflater, org.garvovia.android.R.layout.list_item_challenge_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemChallengeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChallengeCodeBinding>inflateInternal(inflater, org.garvovia.android.R.layout.list_item_challenge_code, null, false, component);
  }

  public static ListItemChallengeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChallengeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
    // is cast to this type.
    return (ListItemChallengeCodeBinding)bind(component, view, org.garvovia.android.R.layout.list_item_challenge_code);
  }
}
