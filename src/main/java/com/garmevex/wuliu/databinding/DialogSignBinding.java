/*
 * Binds the dialog_sign layout: the cbPartial checkbox, the etPartialNum input, and the
 * etSignPerson and etSignPhone inputs. inflate creates the tree, unattached unless asked, and
 * hands it to bind. bind checks all four children in order and stops at the first one not found,
 * throwing with its resource name. Otherwise it returns an instance in which every field is
 * non-null.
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

public final class DialogSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPartial;

  @NonNull
  public final EditText etPartialNum;

  @NonNull
  public final EditText etSignPerson;

  @NonNull
  public final EditText etSignPhone;

  private DialogSignBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPartial,
      @NonNull EditText etPartialNum, @NonNull EditText etSignPerson,
      @NonNull EditText etSignPhone) {
    this.rootView = rootView;
    this.cbPartial = cbPartial;
    this.etPartialNum = etPartialNum;
    this.etSignPerson = etSignPerson;
    this.etSignPhone = etSignPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself; the addView call
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so it always matches the view being checked. For example,
    // a missing etSignPerson breaks with id set to its id, and etSignPhone is never searched.
    missingId: {
      id = R.id.cbPartial;
      CheckBox cbPartial = ViewBindings.findChildViewById(rootView, id);
      if (cbPartial == null) {
        break missingId;
      }

      id = R.id.etPartialNum;
      EditText etPartialNum = ViewBindings.findChildViewById(rootView, id);
      if (etPartialNum == null) {
        break missingId;
      }

      id = R.id.etSignPerson;
      EditText etSignPerson = ViewBindings.findChildViewById(rootView, id);
      if (etSignPerson == null) {
        break missingId;
      }

      id = R.id.etSignPhone;
      EditText etSignPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSignPhone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires a LinearLayout.
      return new DialogSignBinding((LinearLayout) rootView, cbPartial, etPartialNum, etSignPerson,
          etSignPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
