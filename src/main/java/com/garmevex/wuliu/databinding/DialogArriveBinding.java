/*
 * Binds the dialog_arrive layout, exposing a checkbox and a remark text field as typed fields.
 * inflate creates the tree without attaching by default and passes it to bind. bind resolves both
 * children by id and throws if either is missing, so a built instance always holds both views.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;

public final class DialogArriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAbnormal;

  @NonNull
  public final EditText etAbnormalRemark;

  private DialogArriveBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAbnormal,
      @NonNull EditText etAbnormalRemark) {
    this.rootView = rootView;
    this.cbAbnormal = cbAbnormal;
    this.etAbnormalRemark = etAbnormalRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps the return value as the layout's own
    // root rather than the parent, which bind needs. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_arrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArriveBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so the message after the block names whichever view was
    // not found, checked in the order cbAbnormal then etAbnormalRemark.
    missingId: {
      id = R.id.cbAbnormal;
      CheckBox cbAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (cbAbnormal == null) {
        break missingId;
      }

      id = R.id.etAbnormalRemark;
      EditText etAbnormalRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAbnormalRemark == null) {
        break missingId;
      }

      return new DialogArriveBinding((LinearLayout) rootView, cbAbnormal, etAbnormalRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
