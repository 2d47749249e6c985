/*
 * Turns the item_quick_func layout into one holder object with typed fields. Inflate builds the
 * view tree from the layout resource and passes its root to bind, which finds the icon view and
 * the name text by ID. The result keeps both views and the root in final fields, and callers reach
 * the row through getRoot.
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

public final class ItemQuickFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivFuncIcon;

  @NonNull
  public final TextView tvFuncName;

  private ItemQuickFuncBinding(@NonNull LinearLayout rootView, @NonNull View ivFuncIcon,
      @NonNull TextView tvFuncName) {
    this.rootView = rootView;
    this.ivFuncIcon = ivFuncIcon;
    this.tvFuncName = tvFuncName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params size the root, while the
    // add itself is left to the next step.
    View root = inflater.inflate(R.layout.item_quick_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickFuncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so if a search returns null and the block is left
    // early, id still holds the ID that failed.
    missingId: {
      id = R.id.ivFuncIcon;
      View ivFuncIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncIcon == null) {
        break missingId;
      }

      id = R.id.tvFuncName;
      TextView tvFuncName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncName == null) {
        break missingId;
      }

      return new ItemQuickFuncBinding((LinearLayout) rootView, ivFuncIcon, tvFuncName);
    }
    // Turns the failing ID into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
