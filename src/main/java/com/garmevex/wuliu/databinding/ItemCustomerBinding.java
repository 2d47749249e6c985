/*
 * Binds the item_customer layout, which holds four TextViews for customer details plus two more
 * TextViews, btnEdit and btnDelete. Each inflate call yields a fresh view tree and a new instance
 * through bind. bind resolves all six children by id and throws NullPointerException naming the
 * first one that is missing.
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

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like btnEdit, this is typed as a TextView, so the layout may use any TextView subclass under
   * this id.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView tvCusAddress;

  @NonNull
  public final TextView tvCusName;

  @NonNull
  public final TextView tvCusPhone;

  @NonNull
  public final TextView tvCusType;

  private ItemCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnEdit, @NonNull TextView tvCusAddress, @NonNull TextView tvCusName,
      @NonNull TextView tvCusPhone, @NonNull TextView tvCusType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvCusAddress = tvCusAddress;
    this.tvCusName = tvCusName;
    this.tvCusPhone = tvCusPhone;
    this.tvCusType = tvCusType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the parent still supplies layout params, so the row is sized
    // against that parent. Setting it to true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed btnDelete, btnEdit, then the four text fields, and id records the current
    // one. If only tvCusPhone is missing, the message names tvCusPhone and tvCusType is skipped.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tvCusAddress;
      TextView tvCusAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCusAddress == null) {
        break missingId;
      }

      id = R.id.tvCusName;
      TextView tvCusName = ViewBindings.findChildViewById(rootView, id);
      if (tvCusName == null) {
        break missingId;
      }

      id = R.id.tvCusPhone;
      TextView tvCusPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCusPhone == null) {
        break missingId;
      }

      id = R.id.tvCusType;
      TextView tvCusType = ViewBindings.findChildViewById(rootView, id);
      if (tvCusType == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root cast throws ClassCastException if
      // item_customer's root is not a LinearLayout.
      return new ItemCustomerBinding((LinearLayout) rootView, btnDelete, btnEdit, tvCusAddress,
          tvCusName, tvCusPhone, tvCusType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
