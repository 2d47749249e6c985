/*
 * Holds typed references to the views of the order-list layout, so callers need no per-view
 * lookups. An instance comes from inflate, which inflates the layout and hands its root to bind,
 * or from bind on a view that is already inflated. bind looks up all twelve child views by ID and
 * calls the private constructor only after every lookup succeeds, so each public field is non-null
 * once an instance exists. getRoot returns the LinearLayout root, which callers pass to
 * setContentView or add to a parent.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * The view that was passed to bind, kept as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etDateEnd;

  @NonNull
  public final EditText etDateStart;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ProgressBar progressLoadMore;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStats;

  /**
   * Private, so only bind creates instances, and it does so only after it has found every required
   * view.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etDateEnd, @NonNull EditText etDateStart, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabAdd, @NonNull ProgressBar progressLoadMore,
      @NonNull RecyclerView rvOrders, @NonNull Spinner spinnerStatus,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmpty, @NonNull TextView tvStats) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etDateEnd = etDateEnd;
    this.etDateStart = etDateStart;
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.progressLoadMore = progressLoadMore;
    this.rvOrders = rvOrders;
    this.spinnerStatus = spinnerStatus;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvStats = tvStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters from the XML are not resolved against
    // any container. This is the usual form for an activity that calls setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, and adds the view
    // below instead. That way root stays the inflated layout rather than the parent, which is what
    // bind expects, while parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block on
    // the first missing view leaves id naming that view. The lookups run in a fixed order, so when
    // several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.btnSearch;
      // The lookup result is unchecked at the call, so a view with this ID but another type throws
      // ClassCastException when assigned, not NullPointerException.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etDateEnd;
      EditText etDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (etDateEnd == null) {
        break missingId;
      }

      id = R.id.etDateStart;
      EditText etDateStart = ViewBindings.findChildViewById(rootView, id);
      if (etDateStart == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.progressLoadMore;
      ProgressBar progressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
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

      id = R.id.tvStats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups, so a root of another type throws
      // ClassCastException even when every child is present.
      return new ActivityOrderListBinding((LinearLayout) rootView, btnSearch, etDateEnd,
          etDateStart, etSearch, fabAdd, progressLoadMore, rvOrders, spinnerStatus, swipeRefresh,
          toolbar, tvEmpty, tvStats);
    }
    // getResourceName returns the package:type/entry form; a missing tvStats gives "Missing
    // required view with ID: com.garmevex.wuliu:id/tvStats".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
