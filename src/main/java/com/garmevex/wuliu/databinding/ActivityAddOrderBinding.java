/*
 * Turns the add-order screen's layout into a ready-to-use set of typed view references. The
 * inflate methods build the view tree from R.layout.activity_add_order and pass its root to bind.
 * bind finds every required child by ID and hands them all to the private constructor, so each
 * instance has all of its view fields set. A binding holds only final fields and never changes
 * after it is built. If the layout lacks any required view, bind throws and names the missing
 * resource instead of returning a partly filled object.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Callers get an instance from inflate, or from bind on an already inflated tree, then use getRoot
 * as the screen's content view.
 */
public final class ActivityAddOrderBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to LinearLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddGoods;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSavePrint;

  @NonNull
  public final EditText etCollectGoods;

  @NonNull
  public final EditText etDeliverFee;

  @NonNull
  public final EditText etFreight;

  @NonNull
  public final EditText etInsuredAmount;

  @NonNull
  public final EditText etReceiverAddress;

  /**
   * Its declared type must match the widget in the layout, since findChildViewById's generic
   * result is cast on assignment in bind.
   */
  @NonNull
  public final AutoCompleteTextView etReceiverName;

  @NonNull
  public final EditText etReceiverTel;

  @NonNull
  public final EditText etRemark;

  /**
   * Like etReceiverName, this is an AutoCompleteTextView rather than a plain EditText.
   */
  @NonNull
  public final AutoCompleteTextView etSenderName;

  @NonNull
  public final EditText etSenderTel;

  @NonNull
  public final EditText etTransferFee;

  @NonNull
  public final EditText etWaybillNo;

  @NonNull
  public final LinearLayout goodsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerPayType;

  @NonNull
  public final Spinner spinnerPickType;

  @NonNull
  public final Spinner spinnerTargetNet;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAutoFreight;

  @NonNull
  public final TextView tvOpenNet;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityAddOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddGoods,
      @NonNull Button btnSave, @NonNull Button btnSavePrint, @NonNull EditText etCollectGoods,
      @NonNull EditText etDeliverFee, @NonNull EditText etFreight,
      @NonNull EditText etInsuredAmount, @NonNull EditText etReceiverAddress,
      @NonNull AutoCompleteTextView etReceiverName, @NonNull EditText etReceiverTel,
      @NonNull EditText etRemark, @NonNull AutoCompleteTextView etSenderName,
      @NonNull EditText etSenderTel, @NonNull EditText etTransferFee, @NonNull EditText etWaybillNo,
      @NonNull LinearLayout goodsContainer, @NonNull ProgressBar progressBar,
      @NonNull Spinner spinnerPayType, @NonNull Spinner spinnerPickType,
      @NonNull Spinner spinnerTargetNet, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAutoFreight, @NonNull TextView tvOpenNet, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnAddGoods = btnAddGoods;
    this.btnSave = btnSave;
    this.btnSavePrint = btnSavePrint;
    this.etCollectGoods = etCollectGoods;
    this.etDeliverFee = etDeliverFee;
    this.etFreight = etFreight;
    this.etInsuredAmount = etInsuredAmount;
    this.etReceiverAddress = etReceiverAddress;
    this.etReceiverName = etReceiverName;
    this.etReceiverTel = etReceiverTel;
    this.etRemark = etRemark;
    this.etSenderName = etSenderName;
    this.etSenderTel = etSenderTel;
    this.etTransferFee = etTransferFee;
    this.etWaybillNo = etWaybillNo;
    this.goodsContainer = goodsContainer;
    this.progressBar = progressBar;
    this.spinnerPayType = spinnerPayType;
    this.spinnerPickType = spinnerPickType;
    this.spinnerTargetNet = spinnerTargetNet;
    this.toolbar = toolbar;
    this.tvAutoFreight = tvAutoFreight;
    this.tvOpenNet = tvOpenNet;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes have no container to produce
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root rather than the parent;
    // bind needs that root. The parent is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this labeled block on its first null. id is updated before every
    // search, so after the break it holds the ID that failed. For example, if btnAddGoods is found
    // but btnSave is not, the block exits with id equal to R.id.btnSave.
    missingId: {
      id = R.id.btnAddGoods;
      // findChildViewById searches the views under rootView, not rootView itself.
      Button btnAddGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoods == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSavePrint;
      Button btnSavePrint = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePrint == null) {
        break missingId;
      }

      id = R.id.etCollectGoods;
      EditText etCollectGoods = ViewBindings.findChildViewById(rootView, id);
      if (etCollectGoods == null) {
        break missingId;
      }

      id = R.id.etDeliverFee;
      EditText etDeliverFee = ViewBindings.findChildViewById(rootView, id);
      if (etDeliverFee == null) {
        break missingId;
      }

      id = R.id.etFreight;
      EditText etFreight = ViewBindings.findChildViewById(rootView, id);
      if (etFreight == null) {
        break missingId;
      }

      id = R.id.etInsuredAmount;
      EditText etInsuredAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInsuredAmount == null) {
        break missingId;
      }

      id = R.id.etReceiverAddress;
      EditText etReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverAddress == null) {
        break missingId;
      }

      id = R.id.etReceiverName;
      AutoCompleteTextView etReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverName == null) {
        break missingId;
      }

      id = R.id.etReceiverTel;
      EditText etReceiverTel = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverTel == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etSenderName;
      AutoCompleteTextView etSenderName = ViewBindings.findChildViewById(rootView, id);
      if (etSenderName == null) {
        break missingId;
      }

      id = R.id.etSenderTel;
      EditText etSenderTel = ViewBindings.findChildViewById(rootView, id);
      if (etSenderTel == null) {
        break missingId;
      }

      id = R.id.etTransferFee;
      EditText etTransferFee = ViewBindings.findChildViewById(rootView, id);
      if (etTransferFee == null) {
        break missingId;
      }

      id = R.id.etWaybillNo;
      EditText etWaybillNo = ViewBindings.findChildViewById(rootView, id);
      if (etWaybillNo == null) {
        break missingId;
      }

      // goodsContainer is looked up as a LinearLayout, so the layout must use that class, or a
      // subclass of it, for this ID.
      id = R.id.goodsContainer;
      LinearLayout goodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerPayType;
      Spinner spinnerPayType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPayType == null) {
        break missingId;
      }

      id = R.id.spinnerPickType;
      Spinner spinnerPickType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPickType == null) {
        break missingId;
      }

      id = R.id.spinnerTargetNet;
      Spinner spinnerTargetNet = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTargetNet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoFreight;
      TextView tvAutoFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFreight == null) {
        break missingId;
      }

      id = R.id.tvOpenNet;
      TextView tvOpenNet = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNet == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // This is reached only when all 24 lookups succeeded. The cast also requires the layout root
      // to be a LinearLayout, or it throws ClassCastException.
      return new ActivityAddOrderBinding((LinearLayout) rootView, btnAddGoods, btnSave, btnSavePrint,
          etCollectGoods, etDeliverFee, etFreight, etInsuredAmount, etReceiverAddress, etReceiverName,
          etReceiverTel, etRemark, etSenderName, etSenderTel, etTransferFee, etWaybillNo,
          goodsContainer, progressBar, spinnerPayType, spinnerPickType, spinnerTargetNet, toolbar,
          tvAutoFreight, tvOpenNet, tvTotalAmount);
    }
    // getResourceName turns the failing numeric ID into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
