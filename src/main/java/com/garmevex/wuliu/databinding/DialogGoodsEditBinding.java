/*
 * Binds the dialog_goods_edit layout: text fields for a name, default number, default weight and
 * remark, plus a spinner. Construction runs through bind, reached directly or from either inflate
 * overload. bind looks up each widget below the root and throws as soon as one is absent, so no
 * partly filled instance is ever returned.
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

public final class DialogGoodsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDefaultNum;

  @NonNull
  public final EditText etDefaultWeight;

  @NonNull
  public final EditText etGoodsName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final Spinner spinnerGoodsType;

  private DialogGoodsEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etDefaultNum,
      @NonNull EditText etDefaultWeight, @NonNull EditText etGoodsName, @NonNull EditText etRemark,
      @NonNull Spinner spinnerGoodsType) {
    this.rootView = rootView;
    this.etDefaultNum = etDefaultNum;
    this.etDefaultWeight = etDefaultWeight;
    this.etGoodsName = etGoodsName;
    this.etRemark = etRemark;
    this.spinnerGoodsType = spinnerGoodsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects.
    // Attaching is then done by hand, and a null parent combined with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_goods_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, etDefaultNum first. id always holds the id of the lookup in
    // progress, so a break reports that view; for instance, it reports etRemark if the first three
    // were found.
    missingId: {
      id = R.id.etDefaultNum;
      EditText etDefaultNum = ViewBindings.findChildViewById(rootView, id);
      if (etDefaultNum == null) {
        break missingId;
      }

      id = R.id.etDefaultWeight;
      EditText etDefaultWeight = ViewBindings.findChildViewById(rootView, id);
      if (etDefaultWeight == null) {
        break missingId;
      }

      id = R.id.etGoodsName;
      EditText etGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsName == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.spinnerGoodsType;
      Spinner spinnerGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGoodsType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, as both the cast and getRoot's return type require; any
      // other root type fails with ClassCastException.
      return new DialogGoodsEditBinding((LinearLayout) rootView, etDefaultNum, etDefaultWeight,
          etGoodsName, etRemark, spinnerGoodsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
