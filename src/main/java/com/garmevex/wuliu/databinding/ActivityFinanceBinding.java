/*
 * Binds ten child views of the activity_finance layout to typed public fields, next to the
 * LinearLayout root. Both inflate overloads inflate the layout without attaching it inside the
 * inflater and then delegate to bind. bind finds each view under the root and builds the binding
 * only when all ten are present. A missing view aborts with a NullPointerException that names its
 * resource id, and a root that is not a LinearLayout fails the cast with ClassCastException.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFinanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * tableNet and tablePayType are typed as LinearLayout here. If the layout gives these ids
   * another view class, the typed assignment in bind fails with ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final LinearLayout tableNet;

  @NonNull
  public final LinearLayout tablePayType;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTotalFreight;

  @NonNull
  public final TextView tvTotalOrders;

  @NonNull
  public final TextView tvTotalRecv;

  @NonNull
  public final TextView tvTotalSend;

  /**
   * Stores references only and changes no view, so a binding built from a root that is already
   * populated keeps that root's current state.
   */
  private ActivityFinanceBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout tableNet, @NonNull LinearLayout tablePayType,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTotalFreight,
      @NonNull TextView tvTotalOrders, @NonNull TextView tvTotalRecv,
      @NonNull TextView tvTotalSend) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tableNet = tableNet;
    this.tablePayType = tablePayType;
    this.toolbar = toolbar;
    this.tvTotalFreight = tvTotalFreight;
    this.tvTotalOrders = tvTotalOrders;
    this.tvTotalRecv = tvTotalRecv;
    this.tvTotalSend = tvTotalSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root element's layout attributes get no
    // parent to be resolved against, and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching inside the inflater makes it return the parent
    // instead of the layout root, which bind could not use. addView attaches afterwards when
    // asked.
    View root = inflater.inflate(R.layout.activity_finance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of field name, from progressBar to tvTotalSend. If several
    // ids are missing, only the first one in that order is reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tableNet;
      LinearLayout tableNet = ViewBindings.findChildViewById(rootView, id);
      if (tableNet == null) {
        break missingId;
      }

      id = R.id.tablePayType;
      LinearLayout tablePayType = ViewBindings.findChildViewById(rootView, id);
      if (tablePayType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTotalFreight;
      TextView tvTotalFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFreight == null) {
        break missingId;
      }

      id = R.id.tvTotalOrders;
      TextView tvTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrders == null) {
        break missingId;
      }

      id = R.id.tvTotalRecv;
      TextView tvTotalRecv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRecv == null) {
        break missingId;
      }

      id = R.id.tvTotalSend;
      TextView tvTotalSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSend == null) {
        break missingId;
      }

      // Reached only when all ten locals are non-null. The cast assumes the layout's root element
      // is a LinearLayout.
      return new ActivityFinanceBinding((LinearLayout) rootView, progressBar, scrollView,
          swipeRefresh, tableNet, tablePayType, toolbar, tvTotalFreight, tvTotalOrders,
          tvTotalRecv, tvTotalSend);
    }
    // Example: if tvTotalRecv is the first missing id, the message is 'Missing required view with
    // ID: ' followed by a name of the form package:id/tvTotalRecv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
