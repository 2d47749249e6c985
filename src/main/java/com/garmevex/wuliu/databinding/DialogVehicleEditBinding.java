/*
 * Gives typed access to the three text inputs of dialog_vehicle_edit: etCarNum, etDriverName and
 * etDriverPhone. bind finds them by id beneath the given root and fails fast when one is absent;
 * the inflate overloads only produce that root first.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;

public final class DialogVehicleEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCarNum;

  @NonNull
  public final EditText etDriverName;

  @NonNull
  public final EditText etDriverPhone;

  private DialogVehicleEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etCarNum,
      @NonNull EditText etDriverName, @NonNull EditText etDriverPhone) {
    this.rootView = rootView;
    this.etCarNum = etCarNum;
    this.etDriverName = etDriverName;
    this.etDriverPhone = etDriverPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it shape the layout params. With attachToParent
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_vehicle_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. Because id is
    // reassigned just before each search, a missing etDriverName, for example, produces a message
    // naming it.
    missingId: {
      id = R.id.etCarNum;
      EditText etCarNum = ViewBindings.findChildViewById(rootView, id);
      if (etCarNum == null) {
        break missingId;
      }

      id = R.id.etDriverName;
      EditText etDriverName = ViewBindings.findChildViewById(rootView, id);
      if (etDriverName == null) {
        break missingId;
      }

      id = R.id.etDriverPhone;
      EditText etDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (etDriverPhone == null) {
        break missingId;
      }

      return new DialogVehicleEditBinding((LinearLayout) rootView, etCarNum, etDriverName,
          etDriverPhone);
    }
    // getResourceName converts the int id to a readable resource name, so the error shows which
    // layout element is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
