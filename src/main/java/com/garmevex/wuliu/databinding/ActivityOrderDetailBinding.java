/*
 * Resolves twenty-nine child views of the activity_order_detail layout into typed public fields
 * over a LinearLayout root. Callers obtain an instance from inflate, which inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind, or they call bind on a
 * root they inflated themselves. bind walks the ids in a fixed alphabetical order, stops at the
 * first one it cannot find, and throws a NullPointerException naming it; only when all twenty-nine
 * are found does it call the private constructor.
 */
package com.garmevex.wuliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.wuliu.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout. getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReprint;

  @NonNull
  public final Button btnVoid;

  /**
   * Held as a LinearLayout, like layoutAbnormalInfo. If the layout declares either id on another
   * view class, the typed assignment in bind throws ClassCastException instead of reporting a
   * missing view.
   */
  @NonNull
  public final LinearLayout goodsTable;

  @NonNull
  public final LinearLayout layoutAbnormalInfo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Fields are public final and set once in the constructor, so callers read them directly but
   * cannot replace them.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAbnormalContent;

  @NonNull
  public final TextView tvAbnormalTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvCollectGoods;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliverFee;

  @NonNull
  public final TextView tvDispatchTime;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvInsuredAmount;

  @NonNull
  public final TextView tvOpenNet;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPickType;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetNet;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransferFee;

  @NonNull
  public final TextView tvWaybillNo;

  /**
   * Called only from bind, with each argument already checked against null, which is why every
   * field can be marked NonNull.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnReprint,
      @NonNull Button btnVoid, @NonNull LinearLayout goodsTable,
      @NonNull LinearLayout layoutAbnormalInfo, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAbnormalContent, @NonNull TextView tvAbnormalTitle,
      @NonNull TextView tvAddress, @NonNull TextView tvArriveTime,
      @NonNull TextView tvCollectGoods, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDeliverFee, @NonNull TextView tvDispatchTime,
      @NonNull TextView tvFreight, @NonNull TextView tvInsuredAmount, @NonNull TextView tvOpenNet,
      @NonNull TextView tvPayType, @NonNull TextView tvPickType, @NonNull TextView tvReceiver,
      @NonNull TextView tvRemark, @NonNull TextView tvSender, @NonNull TextView tvSignTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTargetNet, @NonNull TextView tvTotal,
      @NonNull TextView tvTransferFee, @NonNull TextView tvWaybillNo) {
    this.rootView = rootView;
    this.btnReprint = btnReprint;
    this.btnVoid = btnVoid;
    this.goodsTable = goodsTable;
    this.layoutAbnormalInfo = layoutAbnormalInfo;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAbnormalContent = tvAbnormalContent;
    this.tvAbnormalTitle = tvAbnormalTitle;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvCollectGoods = tvCollectGoods;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliverFee = tvDeliverFee;
    this.tvDispatchTime = tvDispatchTime;
    this.tvFreight = tvFreight;
    this.tvInsuredAmount = tvInsuredAmount;
    this.tvOpenNet = tvOpenNet;
    this.tvPayType = tvPayType;
    this.tvPickType = tvPickType;
    this.tvReceiver = tvReceiver;
    this.tvRemark = tvRemark;
    this.tvSender = tvSender;
    this.tvSignTime = tvSignTime;
    this.tvStatus = tvStatus;
    this.tvTargetNet = tvTargetNet;
    this.tvTotal = tvTotal;
    this.tvTransferFee = tvTransferFee;
    this.tvWaybillNo = tvWaybillNo;
  }

  /**
   * Satisfies ViewBinding; the same LinearLayout is returned on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root element's layout attributes are
    // not turned into layout params and the caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, while false keeps the
    // inflater from returning the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching happens only here, and it needs a non-null parent; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twenty-nine steps sets id before searching, so a break leaves id naming exactly
    // the view that was not found. Because the search starts from rootView, the root's own id is
    // not among those matched.
    missingId: {
      id = R.id.btnReprint;
      Button btnReprint = ViewBindings.findChildViewById(rootView, id);
      if (btnReprint == null) {
        break missingId;
      }

      id = R.id.btnVoid;
      Button btnVoid = ViewBindings.findChildViewById(rootView, id);
      if (btnVoid == null) {
        break missingId;
      }

      // If two views in the tree share an id, the lookup returns whichever one the search meets
      // first, and the other cannot be reached through this binding.
      id = R.id.goodsTable;
      LinearLayout goodsTable = ViewBindings.findChildViewById(rootView, id);
      if (goodsTable == null) {
        break missingId;
      }

      id = R.id.layoutAbnormalInfo;
      LinearLayout layoutAbnormalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbnormalInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // From here to the end every lookup expects a TextView or a subclass; a view of another
      // class under one of these ids fails the assignment with ClassCastException.
      id = R.id.tvAbnormalContent;
      TextView tvAbnormalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalContent == null) {
        break missingId;
      }

      id = R.id.tvAbnormalTitle;
      TextView tvAbnormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalTitle == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvArriveTime;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tvCollectGoods;
      TextView tvCollectGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectGoods == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDeliverFee;
      TextView tvDeliverFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverFee == null) {
        break missingId;
      }

      id = R.id.tvDispatchTime;
      TextView tvDispatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchTime == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvInsuredAmount;
      TextView tvInsuredAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuredAmount == null) {
        break missingId;
      }

      id = R.id.tvOpenNet;
      TextView tvOpenNet = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNet == null) {
        break missingId;
      }

      // Lookups continue in alphabetical order of field name. A change to which ids the layout
      // provides changes which id the exception names only when several are missing.
      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvPickType;
      TextView tvPickType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickType == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tvSignTime;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTargetNet;
      TextView tvTargetNet = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNet == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTransferFee;
      TextView tvTransferFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferFee == null) {
        break missingId;
      }

      id = R.id.tvWaybillNo;
      TextView tvWaybillNo = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNo == null) {
        break missingId;
      }

      // Reached only when all twenty-nine locals are non-null. The cast requires the layout's root
      // element to be a LinearLayout, or ClassCastException is thrown here.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnReprint, btnVoid,
          goodsTable, layoutAbnormalInfo, progressBar, scrollView, toolbar, tvAbnormalContent,
          tvAbnormalTitle, tvAddress, tvArriveTime, tvCollectGoods, tvCreateTime, tvDeliverFee,
          tvDispatchTime, tvFreight, tvInsuredAmount, tvOpenNet, tvPayType, tvPickType, tvReceiver,
          tvRemark, tvSender, tvSignTime, tvStatus, tvTargetNet, tvTotal, tvTransferFee,
          tvWaybillNo);
    }
    // Example: if tvAddress is the first absent id, the eight views before it have been found, id
    // equals R.id.tvAddress, and the message reads 'Missing required view with ID: ' followed by a
    // name of the form package:id/tvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
