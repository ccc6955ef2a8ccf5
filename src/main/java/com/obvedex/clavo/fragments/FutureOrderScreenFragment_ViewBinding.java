/*
 * Connects a FutureOrderScreenFragment to its layout's views and click handlers. The constructor
 * fills the fragment's view fields from source, mostly through optional lookups that leave a field
 * null when the layout lacks that id. It also hooks the date and time buttons to selectDate and
 * selectTime. unbind reverses all of it, so the fragment's view fields are valid only between the
 * two calls.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;
import com.obvedex.clavo.util.SubwayLayout;

public class FutureOrderScreenFragment_ViewBinding implements Unbinder {
  private FutureOrderScreenFragment target;

  /**
   * Raw views behind the date and time buttons, held so unbind can detach their listeners
   * independently of the fragment's fields.
   */
  private View btnSelectDateView;

  private View btnSelectTimeView;

  @UiThread
  public FutureOrderScreenFragment_ViewBinding(final FutureOrderScreenFragment target,
      View source) {
    this.target = target;

    // Optional lookups return null instead of throwing, so one binding can serve layouts that
    // include only some of these views; fragment code must null-check these fields.
    target.recyclerViewDayHours = Utils.findOptionalViewAsType(source, R.id.recyclerViewDayHours, "field 'recyclerViewDayHours'", RecyclerView.class);
    target.btnSubmitDate1 = Utils.findOptionalViewAsType(source, R.id.btnSubmitDate1, "field 'btnSubmitDate1'", RippleView.class);
    target.btnSubmitDate = Utils.findOptionalViewAsType(source, R.id.btnSubmitDate, "field 'btnSubmitDate'", Button.class);
    View view;
    // The date and time buttons are required, and a missing id throws here. The message names
    // selectDate because the click handler depends on this view.
    view = Utils.findRequiredView(source, R.id.btnSelectDate, "method 'selectDate'");
    target.btnSelectDate = Utils.castView(view, R.id.btnSelectDate, "field 'btnSelectDate'", TextView.class);
    btnSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.textStoreHoursView = Utils.findOptionalViewAsType(source, R.id.textStoreHoursView, "field 'textStoreHoursView'", TextView.class);
    target.textViewErrorMessage = Utils.findOptionalViewAsType(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'", TextView.class);
    target.textViewAt = Utils.findOptionalViewAsType(source, R.id.textViewAt, "field 'textViewAt'", TextView.class);
    target.textiewFutureOrder = Utils.findOptionalViewAsType(source, R.id.textiewFutureOrder, "field 'textiewFutureOrder'", TextView.class);
    // textViewInfo is the only required plain field, so every layout used with this fragment must
    // contain it.
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    target.textFutureMassageScreen = Utils.findOptionalViewAsType(source, R.id.textFutureMassageScreen, "field 'textFutureMassageScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectTime, "method 'selectTime'");
    target.btnSelectTime = Utils.castView(view, R.id.btnSelectTime, "field 'btnSelectTime'", TextView.class);
    btnSelectTimeView = view;
    // As with the date button, rapid repeat taps are ignored, so a burst of clicks runs selectTime
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.textPickUpDeliveryStatement = Utils.findOptionalViewAsType(source, R.id.textPickUpDeliveryStatement, "field 'textPickUpDeliveryStatement'", TextView.class);
    target.subwayLayout = Utils.findOptionalViewAsType(source, R.id.subwaylayout, "field 'subwayLayout'", SubwayLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureOrderScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.recyclerViewDayHours = null;
    target.btnSubmitDate1 = null;
    target.btnSubmitDate = null;
    target.btnSelectDate = null;
    target.textStoreHoursView = null;
    target.textViewErrorMessage = null;
    target.textViewAt = null;
    target.textiewFutureOrder = null;
    target.textViewInfo = null;
    target.textFutureMassageScreen = null;
    target.btnSelectTime = null;
    target.textPickUpDeliveryStatement = null;
    target.subwayLayout = null;

    // Both listeners are removed so these views no longer reach the fragment through the anonymous
    // listeners created in the constructor.
    btnSelectDateView.setOnClickListener(null);
    btnSelectDateView = null;
    btnSelectTimeView.setOnClickListener(null);
    btnSelectTimeView = null;
  }
}
