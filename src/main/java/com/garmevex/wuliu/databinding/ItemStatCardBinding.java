/*
 * Wraps the item_stat_card layout in a holder with three text fields, for the label, the sub line
 * and the value. Inflate builds the view tree and passes its root to bind, which finds each text
 * view by ID and fails on the first one it cannot find. The finished object holds the root and the
 * three views in final fields, so callers can set text on them without further lookups.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;

public final class ItemStatCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatSub;

  @NonNull
  public final TextView tvStatValue;

  private ItemStatCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatLabel,
      @NonNull TextView tvStatSub, @NonNull TextView tvStatValue) {
    this.rootView = rootView;
    this.tvStatLabel = tvStatLabel;
    this.tvStatSub = tvStatSub;
    this.tvStatValue = tvStatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here, and the root is added below only when attachToParent is
    // true, so it is never added twice.
    View root = inflater.inflate(R.layout.item_stat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order label, sub, value, and the first one that returns null ends the
    // block early. For example, if only tvStatSub were absent, the label lookup would succeed and
    // id would still hold R.id.tvStatSub when the exception is built.
    missingId: {
      id = R.id.tvStatLabel;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      id = R.id.tvStatSub;
      TextView tvStatSub = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSub == null) {
        break missingId;
      }

      id = R.id.tvStatValue;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type throws
      // ClassCastException here rather than returning a holder.
      return new ItemStatCardBinding((LinearLayout) rootView, tvStatLabel, tvStatSub, tvStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
