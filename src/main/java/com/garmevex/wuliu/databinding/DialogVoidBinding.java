/*
 * Wraps the dialog_void layout, whose one required child is the etVoidReason text input. inflate
 * builds the tree, and bind checks for that child, either returning an instance or throwing.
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

public final class DialogVoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVoidReason;

  private DialogVoidBinding(@NonNull LinearLayout rootView, @NonNull EditText etVoidReason) {
    this.rootView = rootView;
    this.etVoidReason = etVoidReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_void, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoidBinding bind(@NonNull View rootView) {
    // With a single lookup, the failure is thrown inline instead of through a shared exit block.
    int id = R.id.etVoidReason;
    EditText etVoidReason = ViewBindings.findChildViewById(rootView, id);
    if (etVoidReason == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the dialog's root element to be a LinearLayout.
    return new DialogVoidBinding((LinearLayout) rootView, etVoidReason);
  }
}
