/*
 * Exposes the two text inputs of the dialog_reject layout, etRejectPerson and etRejectReason, as
 * fields. bind resolves both by id under the root and builds the object; inflate only supplies
 * that root.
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

public final class DialogRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRejectPerson;

  @NonNull
  public final EditText etRejectReason;

  private DialogRejectBinding(@NonNull LinearLayout rootView, @NonNull EditText etRejectPerson,
      @NonNull EditText etRejectReason) {
    this.rootView = rootView;
    this.etRejectPerson = etRejectPerson;
    this.etRejectReason = etRejectReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only. When attachToParent is true it must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectBinding bind(@NonNull View rootView) {
    int id;
    // If etRejectPerson is missing, the block is left at once and etRejectReason is never
    // searched; id then names etRejectPerson for the exception below.
    missingId: {
      id = R.id.etRejectPerson;
      EditText etRejectPerson = ViewBindings.findChildViewById(rootView, id);
      if (etRejectPerson == null) {
        break missingId;
      }

      id = R.id.etRejectReason;
      EditText etRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (etRejectReason == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the dialog's root element is not a LinearLayout.
      return new DialogRejectBinding((LinearLayout) rootView, etRejectPerson, etRejectReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
