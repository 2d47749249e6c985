/*
 * Holds the widgets of the dialog_customer_edit layout: four text inputs and a spinner. inflate
 * produces the view tree and passes it to bind. bind finds each widget by id in a fixed order and
 * either wraps them all in a new instance or throws NullPointerException naming the first id not
 * found. Because the constructor is private, instances can only be obtained through bind.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;

public final class DialogCustomerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCusAddress;

  @NonNull
  public final EditText etCusContact;

  @NonNull
  public final EditText etCusName;

  @NonNull
  public final EditText etCusPhone;

  @NonNull
  public final Spinner spinnerCusType;

  private DialogCustomerEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCusAddress, @NonNull EditText etCusContact, @NonNull EditText etCusName,
      @NonNull EditText etCusPhone, @NonNull Spinner spinnerCusType) {
    this.rootView = rootView;
    this.etCusAddress = etCusAddress;
    this.etCusContact = etCusContact;
    this.etCusName = etCusName;
    this.etCusPhone = etCusPhone;
    this.spinnerCusType = spinnerCusType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only informs the layout params the inflater creates.
    // With true, the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_customer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the failed
    // lookup. For example, if address and contact are found but etCusName is missing, the message
    // reports etCusName and the phone and spinner are never looked up.
    missingId: {
      id = R.id.etCusAddress;
      EditText etCusAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCusAddress == null) {
        break missingId;
      }

      id = R.id.etCusContact;
      EditText etCusContact = ViewBindings.findChildViewById(rootView, id);
      if (etCusContact == null) {
        break missingId;
      }

      id = R.id.etCusName;
      EditText etCusName = ViewBindings.findChildViewById(rootView, id);
      if (etCusName == null) {
        break missingId;
      }

      id = R.id.etCusPhone;
      EditText etCusPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCusPhone == null) {
        break missingId;
      }

      id = R.id.spinnerCusType;
      Spinner spinnerCusType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCusType == null) {
        break missingId;
      }

      return new DialogCustomerEditBinding((LinearLayout) rootView, etCusAddress, etCusContact,
          etCusName, etCusPhone, spinnerCusType);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
