/*
 * Gives typed access to seven child views of the activity_dispatch layout and to its LinearLayout
 * root. Both inflate overloads inflate the layout unattached and then call bind. A caller that
 * already holds an inflated root can call bind directly. bind resolves every id before it creates
 * the object, so either a binding exists with all fields set or the caller gets a
 * NullPointerException naming the first absent id.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityDispatchBinding implements ViewBinding {
  /**
   * The same view object bind received, cast to LinearLayout. getRoot returns it unchanged for the
   * caller to place on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDispatch;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final Spinner spinnerVehicle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelected;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked
   * against null. The public final fields therefore stay non-null for the life of the binding.
   */
  private ActivityDispatchBinding(@NonNull LinearLayout rootView, @NonNull Button btnDispatch,
      @NonNull RecyclerView rvOrders, @NonNull Spinner spinnerVehicle,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmpty, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.btnDispatch = btnDispatch;
    this.rvOrders = rvOrders;
    this.spinnerVehicle = spinnerVehicle;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; the addView below does the attaching. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched, so control skips the return and reaches the throw after the block.
    missingId: {
      id = R.id.btnDispatch;
      Button btnDispatch = ViewBindings.findChildViewById(rootView, id);
      if (btnDispatch == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.spinnerVehicle;
      Spinner spinnerVehicle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicle == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      return new ActivityDispatchBinding((LinearLayout) rootView, btnDispatch, rvOrders,
          spinnerVehicle, swipeRefresh, toolbar, tvEmpty, tvSelected);
    }
    // Example: if btnDispatch is found but rvOrders is absent, id is R.id.rvOrders and the message
    // ends with a resource name of the form package:id/rvOrders. The views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
