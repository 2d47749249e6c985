/*
 * Wraps the activity_home layout and exposes twelve child views of several widget types as typed
 * public fields. Both inflate overloads inflate the layout detached and route the root through
 * bind. bind looks up each id below the root and calls the private constructor only once all
 * twelve are found, so no half-filled binding is ever returned. When a view is absent, the
 * NullPointerException it throws names the first missing id in lookup order.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The root handed to bind, held as LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextDay;

  @NonNull
  public final Button btnPrevDay;

  @NonNull
  public final Button btnToday;

  /**
   * Typed as the platform android.widget.GridLayout, as is gridStats. A GridLayout of another
   * class under either id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final GridLayout gridQuick;

  @NonNull
  public final GridLayout gridStats;

  @NonNull
  public final ProgressBar progressRecent;

  @NonNull
  public final RecyclerView rvRecentOrders;

  @NonNull
  public final Spinner spinnerNet;

  @NonNull
  public final TextView tvEmptyRecent;

  @NonNull
  public final TextView tvStatDate;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, after null-checking all twelve views, so every public field is non-null
   * from construction on.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextDay,
      @NonNull Button btnPrevDay, @NonNull Button btnToday, @NonNull GridLayout gridQuick,
      @NonNull GridLayout gridStats, @NonNull ProgressBar progressRecent,
      @NonNull RecyclerView rvRecentOrders, @NonNull Spinner spinnerNet,
      @NonNull TextView tvEmptyRecent, @NonNull TextView tvStatDate, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnNextDay = btnNextDay;
    this.btnPrevDay = btnPrevDay;
    this.btnToday = btnToday;
    this.gridQuick = gridQuick;
    this.gridStats = gridStats;
    this.progressRecent = progressRecent;
    this.rvRecentOrders = rvRecentOrders;
    this.spinnerNet = spinnerNet;
    this.tvEmptyRecent = tvEmptyRecent;
    this.tvStatDate = tvStatDate;
    this.tvUserLevel = tvUserLevel;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the view joins it through the
    // explicit addView below. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result at any step breaks out of this block with id naming that step's view. That
    // skips the constructor call and leads to the exception below.
    missingId: {
      id = R.id.btnNextDay;
      Button btnNextDay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDay == null) {
        break missingId;
      }

      id = R.id.btnPrevDay;
      Button btnPrevDay = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevDay == null) {
        break missingId;
      }

      id = R.id.btnToday;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      // The order of lookups matters only for which absent id gets reported; when all views are
      // present, the result does not depend on it.
      id = R.id.gridQuick;
      GridLayout gridQuick = ViewBindings.findChildViewById(rootView, id);
      if (gridQuick == null) {
        break missingId;
      }

      id = R.id.gridStats;
      GridLayout gridStats = ViewBindings.findChildViewById(rootView, id);
      if (gridStats == null) {
        break missingId;
      }

      id = R.id.progressRecent;
      ProgressBar progressRecent = ViewBindings.findChildViewById(rootView, id);
      if (progressRecent == null) {
        break missingId;
      }

      id = R.id.rvRecentOrders;
      RecyclerView rvRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentOrders == null) {
        break missingId;
      }

      id = R.id.spinnerNet;
      Spinner spinnerNet = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNet == null) {
        break missingId;
      }

      id = R.id.tvEmptyRecent;
      TextView tvEmptyRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecent == null) {
        break missingId;
      }

      id = R.id.tvStatDate;
      TextView tvStatDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDate == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Every local here has passed its null check. The cast assumes the layout's root element is
      // a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, btnNextDay, btnPrevDay, btnToday,
          gridQuick, gridStats, progressRecent, rvRecentOrders, spinnerNet, tvEmptyRecent,
          tvStatDate, tvUserLevel, tvUsername);
    }
    // Example: if tvStatDate and tvUsername are both absent, the loop stops at tvStatDate because
    // it comes first, so the message names package:id/tvStatDate and tvUsername is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
