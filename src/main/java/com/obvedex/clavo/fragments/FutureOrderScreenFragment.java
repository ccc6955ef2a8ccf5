/*
 * Lets the customer pick a future date and time for a delivery or pickup order and checks it
 * against the store's opening hours, the merchant's maximum future-order days and its future-order
 * alert time. It then moves on to the address list for delivery or to the payment screen
 * otherwise. onCreateView resolves which opening hours apply and styles the views. selectDate must
 * run before selectTime, because the time button will not open its dialog until the date button
 * shows an accepted date. The date listener stores the date parts and sets Utils.flagFutureDate;
 * the time listener builds futureCalendar, publishes the pick into static Utils fields and is the
 * only place that enables the submit ripple, whose completion handler rechecks the time before
 * navigating.
 */
package com.obvedex.clavo.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.obvedex.clavo.AddressListActivity;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.SubwayLayout;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Holds the pick both as separate int fields and in futureCalendar, and several checks read the
 * shared Utils.flagFutureDate, which is true when the chosen date is after today in the merchant's
 * time zone.
 */
public class FutureOrderScreenFragment extends BaseFragment {
    public final static String TAG = FutureOrderScreenFragment.class.getName();

    @Nullable
    @BindView(R.id.textiewFutureOrder)
    TextView textiewFutureOrder;

    @Nullable
    @BindView(R.id.textFutureMassageScreen)
    TextView textFutureMassageScreen;

    @Nullable
    @BindView(R.id.textViewErrorMessage)
    TextView textViewErrorMessage;

    @Nullable
    @BindView(R.id.btnSelectDate)
    TextView btnSelectDate;
    @BindView(R.id.textViewInfo)
    TextView textViewInfo;

    @Nullable
    @BindView(R.id.btnSelectTime)
    TextView btnSelectTime;
    @Nullable
    @BindView(R.id.textViewAt)
    TextView textViewAt;
    @Nullable
    @BindView(R.id.subwaylayout)
    SubwayLayout subwayLayout;

    @Nullable
    @BindView(R.id.btnSubmitDate1)
    RippleView btnSubmitDate1;


    @Nullable
    @BindView(R.id.textStoreHoursView)
    TextView textStoreHoursView;

    @Nullable
    @BindView(R.id.recyclerViewDayHours)
    RecyclerView recyclerViewDayHours;

    /**
     * Hours resolved in onCreateView for the current order type; while null, both pickers are
     * disabled and tapping the store-hours view shows a toast instead of the dialog.
     */
    private SharedPreference sharedPreference;
    private OpeningHoursModel openingHoursModel;

    @Nullable
    @BindView(R.id.textPickUpDeliveryStatement)
    TextView textPickUpDeliveryStatement;


    @Nullable
    @BindView(R.id.btnSubmitDate)
    Button btnSubmitDate;
    /**
     * Last accepted date parts, with a zero-based month as in Calendar, and the last picked time;
     * intHour and intMinute are -1 after resetTimePicker until a time is set.
     */
    int intYear, intMonthOfYear, intDayOfMonth, intHour, intMinute;

    // Picker callbacks are only handled once per dialog
    int datePickerCounter = 0;
    /**
     * Reset to 0 each time selectTime opens a dialog, so the new dialog's first callback is the
     * one handled.
     */
    int timePickerCounter = 0;
    String futureDate, futureTime;
    /**
     * Supplies the merchant time zone, the maximum future-order days and the alert time, in
     * minutes, that the checks use.
     */
    MerchantModel merchantModel;
    /**
     * Created fresh in the merchant zone by each selectDate call and given its full date and time
     * by the time listener; the submit ripple compares it with now, and it stays null until the
     * date button is used.
     */
    Calendar futureCalendar;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Initial values offered by the time dialog: the last picked time, or the current device time
     * while the time text is still the placeholder.
     */
    int hour, minute;
    /**
     * Merchant zone read once in onCreate from Utils.merchantTimeZone; used for futureCalendar and
     * for formatting the shown time.
     */
    TimeZone timeZone;
    /**
     * Set true once a time is picked and cleared when a new date dialog opens; nothing in this
     * class reads it.
     */
    boolean timeSetFlag;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        timeZone = TimeZone.getTimeZone(Utils.merchantTimeZone);
        sharedPreference = new SharedPreference(getActivity());
        // onCreateView fetches the merchant again, and that later fetch is the one the views and
        // listeners use.
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
    }

    @Override
    public String getViewName() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root = inflater.inflate(R.layout.fragment_future_order_screen, container, false);
        ButterKnife.bind(this, root);
        UserInputUtils.setupUI(root, getActivity());
        futureDate = "";
        futureTime = "";
        assert subwayLayout != null;
        subwayLayout.setView(sharedPreference.getCurrentTheme(), sharedPreference.getOrderType(), true, 1);

        btnSubmitDate1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        assert btnSubmitDate != null;
        btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
        textStoreHoursView.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        assert btnSelectDate != null;
        btnSelectDate.setBackgroundColor(Utils.changeColorOpacityTo50Percentage(ThemeModel.getInstance().getSecondaryColor().getHexColor()));
        btnSelectTime.setBackgroundColor(Utils.changeColorOpacityTo50Percentage(ThemeModel.getInstance().getSecondaryColor().getHexColor()));
        assert textViewErrorMessage != null;
        textViewErrorMessage.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        textViewErrorMessage.setVisibility(View.INVISIBLE);

        textViewAt.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        textViewInfo.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        textFutureMassageScreen.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        textiewFutureOrder.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        if (merchantModel != null) {
            OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(sharedPreference.getMerchantId());

            if (orderTypeResponse != null) {
                // Walks every order type and acts only on the entry matching the current order
                // type: DELIVERY-TYPE for delivery, PICK-UP-TYPE for takeout. It uses that entry's
                // hours when it is marked CUSTOM, otherwise the merchant's first opening-hours
                // element. Each match resets openingHoursModel first, so a later matching entry
                // overrides an earlier one.
                for (OrderTypeModel orderTypeModel : orderTypeResponse.getElements()) {
                    if (orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE") && sharedPreference.getOrderType().equalsIgnoreCase(getString(R.string.delivery))) {
                        openingHoursModel = null;
                        if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM")) {
                            openingHoursModel = orderTypeModel.getHours();
                        }
                        if (openingHoursModel == null && merchantModel.getJsonData().getOpening_hours() != null && merchantModel.getJsonData().getOpening_hours().getElements().size() > 0) {
                            openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                        }
                    }
                    if (orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE") && sharedPreference.getOrderType().equalsIgnoreCase(getString(R.string.takeout))) {
                        openingHoursModel = null;
                        if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM")) {
                            openingHoursModel = orderTypeModel.getHours();
                        }
                        if (openingHoursModel == null && merchantModel.getJsonData().getOpening_hours() != null && merchantModel.getJsonData().getOpening_hours().getElements().size() > 0) {
                            openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                        }
                    }
                }
            }
            if (merchantModel.getMaximumFutureOrderDays() != null) {
                textFutureMassageScreen.setText(getString(R.string.future_order_screen_message) + " " + merchantModel.getMaximumFutureOrderDays().toString() + " " + getString(R.string.days_in_future));
            }
        }


        // Without opening hours neither picker can open, so no time can be validated and the
        // submit ripple stays disabled.
        if (openingHoursModel == null) {
            btnSelectDate.setEnabled(false);
            btnSelectTime.setEnabled(false);
            textViewErrorMessage.setVisibility(View.VISIBLE);
            textViewErrorMessage.setText(getString(R.string.store_hours_not_available));
        } else {
            btnSelectDate.setEnabled(true);
            btnSelectTime.setEnabled(true);
            textViewErrorMessage.setText("");
            textViewErrorMessage.setVisibility(View.VISIBLE);
        }


        // Submit starts disabled; only the time listener enables it, after the chosen time passes
        // every check.
        btnSubmitDate1.setEnabled(false);
        btnSubmitDate1.setClickable(false);
        btnSubmitDate1.setRippleDuration(50);
        btnSubmitDate1.setCentered(false);
        btnSubmitDate1.setRippleColor(R.color.teal);
        btnSubmitDate1.setRippleType(RippleView.RippleType.RECTANGLE);

        btnSubmitDate1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Rechecks when tapped, since the clock keeps moving after the time was picked.
                // For a same-day order the earliest allowed moment is now plus the alert minutes:
                // with alert 30 and now 14:00, 14:20 fails and 14:40 passes. For a future-date
                // order the pick only needs to be after now.
                Calendar currentDate = Calendar.getInstance(timeZone);
                if (!(Utils.flagFutureDate)) {
                    if (merchantModel.getFutureOrderAlertTime() != null) {
                        currentDate.add(Calendar.MINUTE, Integer.parseInt(merchantModel.getFutureOrderAlertTime()));
                    }
                }
                if (futureCalendar.after(currentDate)) {

                    textViewErrorMessage.setVisibility(View.INVISIBLE);

                    // Routes by the cart's order type: delivery goes to the address list tagged
                    // with PreviousActivity Payment, and anything else goes straight to payment.
                    if (sharedPreference.getCurrentOrderTypeInCart().equals(getString(R.string.delivery))) {
                        Intent intent = new Intent(getActivity(), AddressListActivity.class);
                        intent.putExtra("PreviousActivity", "Payment");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

                    } else {
                        Intent intent = new Intent(getActivity(), PaymentInfoActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    }
                } else {
                    textViewErrorMessage.setVisibility(View.VISIBLE);
                    textViewErrorMessage.setText(getString(R.string.future_order_time_should_be) + " " + Utils.ConvertSecondToHHMMString(Integer.parseInt(merchantModel.getFutureOrderAlertTime() != null ? merchantModel.getFutureOrderAlertTime() : "0")) + " " + getString(R.string.from_current_time));

                }
            }
        });


        textStoreHoursView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openingHoursModel == null) {
                    ToastUtil.clavoToast(getActivity(), getString(R.string.store_hours_not_available));
                } else {
                    // Shows StoreHoursDialogFragment with no tag and no arguments passed from
                    // here.
                    FragmentManager fm = getFragmentManager();
                    StoreHoursDialogFragment storeHoursDialogFragment = new StoreHoursDialogFragment();
                    storeHoursDialogFragment.show(fm, null);
                }

            }
        });


        // This local timeZone shadows the field but reads the same Utils.merchantTimeZone; today's
        // date in that zone becomes the date dialog's first selection.
        TimeZone timeZone = TimeZone.getTimeZone(Utils.merchantTimeZone);
        Calendar c = Calendar.getInstance(timeZone);
        intYear = c.get(Calendar.YEAR);
        intMonthOfYear = c.get(Calendar.MONTH);
        intDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // Marks that no time is chosen yet.
        resetTimePicker();
        return root;
    }


    @OnClick(R.id.btnSelectTime)
    public void selectTime() {
        timePickerCounter = 0;
        assert btnSelectDate != null;
        // The date button keeps its select_date placeholder until the date listener accepts a
        // date, so this blocks picking a time before a date.
        if (!btnSelectDate.getText().toString().equals(getString(R.string.select_date))) {


            // The time text is the placeholder after every accepted date, because the date
            // listener resets it. In that case the dialog starts at the device's current time, one
            // hour later for today, so 13:20 opens at 14:20; otherwise it reopens at the last
            // pick.
            if (btnSelectTime.getText().toString().equals(getString(R.string.select_time))) {
                minute = Calendar.getInstance().getTime().getMinutes();
                hour = Calendar.getInstance().getTime().getHours();
                if (!(Utils.flagFutureDate)) {
                    hour = hour + 1;
                }
            }

            new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteofhours) {
                    if (timePickerCounter == 0) {
                        intHour = hourOfDay;
                        hour = hourOfDay;
                        intMinute = minuteofhours;
                        minute = minuteofhours;
                        // Builds the chosen moment in the merchant zone from the date parts the
                        // date listener stored; seconds and milliseconds keep the values from when
                        // selectDate created the calendar.
                        futureCalendar.set(intYear, intMonthOfYear, intDayOfMonth, intHour, intMinute);
                        timeSetFlag = true;

                        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                        timeFormat.setTimeZone(timeZone);

                        sdf.setTimeZone(TimeZone.getTimeZone(Utils.merchantTimeZone));
                        // Uses the device zone, and only its hour and minute are read below, as
                        // the earliest allowed same-day time of now plus the alert minutes.
                        Calendar currentDate = Calendar.getInstance();
                        if (!(Utils.flagFutureDate)) {
                            if (merchantModel.getFutureOrderAlertTime() != null) {
                                currentDate.add(Calendar.MINUTE, Integer.parseInt(merchantModel.getFutureOrderAlertTime()));
                            }
                        }


                        // featureTime holds the chosen time shifted by the alert time (when the store has one)
                        if (merchantModel.getFutureOrderAlertTime() != null)
                            futureCalendar.add(Calendar.MINUTE, Integer.parseInt(merchantModel.getFutureOrderAlertTime()));

                        Utils.featureTime = timeFormat.format(futureCalendar.getTime());

                        // Undoes the shift, so the button and every later value use the time
                        // exactly as picked: picking 14:00 with alert 30 stores featureTime 02:30
                        // PM while the button shows 02:00 PM.
                        if (merchantModel.getFutureOrderAlertTime() != null)
                            futureCalendar.add(Calendar.MINUTE, -Integer.parseInt(merchantModel.getFutureOrderAlertTime()));
                        btnSelectTime.setText(timeFormat.format(futureCalendar.getTime()));
                        futureCalendar.add(Calendar.SECOND, 0);
                        futureCalendar.add(Calendar.MILLISECOND, 0);

                        // Epoch milliseconds do not depend on a calendar's zone, so orderDateTime
                        // is simply the chosen instant; orderDateTimeString receives the
                        // futureCalendar object itself, so later changes to that same object show
                        // through it.
                        Calendar calendarUTC = Calendar.getInstance();
                        calendarUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
                        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        calendarUTC.setTime(futureCalendar.getTime());
                        Utils.orderDateTime = calendarUTC.getTimeInMillis();
                        timeFormat.setTimeZone(timeZone);
                        Utils.orderDateTimeString = futureCalendar;

                        // Passes the chosen weekday and the resolved opening hours to Utils before
                        // the open/close checks below; the weekday comes from Date.getDay, which
                        // is 0 for Sunday and is read in the device zone.
                        Utils.getStartAndEndTime(futureCalendar.getTime().getDay(), openingHoursModel);

                        // Times reach getOpenCloseStatus as hour.minute strings with a two-digit
                        // minute, so 9:05 becomes "9.05"; for a same-day order a "1" result
                        // rejects the time outright.
                        if (!(Utils.flagFutureDate) && Utils.getOpenCloseStatus(hour + "." + String.format("%02d", minute)).equalsIgnoreCase("1")) {
                            textViewErrorMessage.setVisibility(View.VISIBLE);
                            textViewErrorMessage.setText(getString(R.string.invalid_store_fitire_timing));
                            textPickUpDeliveryStatement.setVisibility(View.INVISIBLE);
                            btnSubmitDate1.setEnabled(false);
                            btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                            btnSubmitDate1.setClickable(false);
                        } else if (!(Utils.flagFutureDate) && hour * 60 + minute < currentDate.getTime().getHours() * 60 + currentDate.getTime().getMinutes()) {
                            textViewErrorMessage.setVisibility(View.VISIBLE);
                            textViewErrorMessage.setText(getString(R.string.future_order_time_should_be) + " " + Utils.ConvertSecondToHHMMString(Integer.parseInt(merchantModel.getFutureOrderAlertTime() != null ? merchantModel.getFutureOrderAlertTime() : "0")) + " " + getString(R.string.from_current_time));
                            textPickUpDeliveryStatement.setVisibility(View.INVISIBLE);
                            btnSubmitDate1.setEnabled(false);
                            btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                            btnSubmitDate1.setClickable(false);
                        } else {
                            // Pads the minute to two digits, so 7 becomes "07". On any date only a
                            // "0" status enables submit; any other status shows the store-timing
                            // error.
                            String min = minuteofhours + "";
                            if (min.length() < 2) {
                                for (int i = min.length(); i < 2; i++) {
                                    min = "0" + min;
                                }
                            }
                            if (Utils.getOpenCloseStatus(hourOfDay + "." + min).equalsIgnoreCase("0")) {
                                btnSubmitDate1.setEnabled(true);
                                btnSubmitDate.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                                btnSubmitDate1.setClickable(true);
                                textViewErrorMessage.setVisibility(View.INVISIBLE);
                            } else {
                                textViewErrorMessage.setVisibility(View.VISIBLE);
                                textViewErrorMessage.setText(getString(R.string.invalid_store_fitire_timing));
                                textPickUpDeliveryStatement.setVisibility(View.INVISIBLE);
                                btnSubmitDate1.setEnabled(false);
                                btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                                btnSubmitDate1.setClickable(false);
                            }
                        }

                        // Hides the picker view and counts the callback, so a repeat callback from
                        // this dialog is ignored.
                        view.setVisibility(View.GONE);
                        timePickerCounter++;
                    }
                }
            }, hour, minute, DateFormat.is24HourFormat(getActivity())).show();
        } else {
            textViewErrorMessage.setVisibility(View.VISIBLE);
            textViewErrorMessage.setText(getString(R.string.please_select_date));
        }
    }

    /**
     * -1 marks that no time has been picked for the current date.
     */
    private void resetTimePicker() {
        intHour = -1;
        intMinute = -1;
    }

    @OnClick(R.id.btnSelectDate)
    public void selectDate() {
        // Opening the date dialog discards the earlier pick: a fresh calendar, same-day mode and a
        // disabled submit, so a time must be picked again after any date change.
        futureCalendar = Calendar.getInstance(timeZone);
        timeSetFlag = false;
        datePickerCounter = 0;
        Utils.flagFutureDate = false;
        btnSubmitDate1.setEnabled(false);
        btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
        btnSubmitDate1.setClickable(false);

        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (datePickerCounter == 0) {
                    btnSelectTime.setText(getString(R.string.select_time));

                    // Only the date is replaced and the current time of day is kept, in the
                    // merchant's property zone, so comparisons with currentDate and maxDate happen
                    // at the same clock time.
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTimeZone(TimeZone.getTimeZone(merchantModel.getJsonData().getProperties().getTimezone()));
                    selectedDate.set(year, month, day);
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.setTimeZone(TimeZone.getTimeZone(merchantModel.getJsonData().getProperties().getTimezone()));

                    boolean flag = false;
                    // Any day before today is refused; flag stays false, so the check further down
                    // also resets the date text.
                    if (!(DateUtils.isSameDay(selectedDate, currentDate)) && !selectedDate.after(currentDate)) {
                        textViewErrorMessage.setVisibility(View.VISIBLE);
                        textViewErrorMessage.setText(getString(R.string.invalid_date_select_comming_date));
                        textPickUpDeliveryStatement.setVisibility(View.INVISIBLE);
                        btnSubmitDate1.setEnabled(false);
                        btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                        btnSubmitDate1.setClickable(false);

                    } else if (merchantModel.getMaximumFutureOrderDays() != null) {
                        // With a maximum of N days, maxDate is now plus N days: with N = 7 and
                        // today the 1st, the 8th is accepted as the last day and the 9th is
                        // refused. A limit of 0 still allows today, with flagFutureDate false.
                        Calendar maxDate = Calendar.getInstance();
                        maxDate.setTimeZone(TimeZone.getTimeZone(merchantModel.getJsonData().getProperties().getTimezone()));
                        maxDate.add(Calendar.DATE, Integer.parseInt(merchantModel.getMaximumFutureOrderDays()));
                        if (DateUtils.isSameDay(maxDate, selectedDate) || selectedDate.equals(maxDate)) {
                            flag = true;
                            Utils.flagFutureDate = !DateUtils.isSameDay(currentDate, selectedDate);
                        } else if (DateUtils.isSameDay(currentDate, selectedDate) || selectedDate.equals(currentDate)) {
                            flag = true;
                            Utils.flagFutureDate = false;
                        } else if (selectedDate.before(maxDate)) {
                            flag = true;
                            Utils.flagFutureDate = true;
                        } else {
                            textViewErrorMessage.setVisibility(View.VISIBLE);
                            textViewErrorMessage.setText(getString(R.string.future_orders_can_place_up_to) + " " + merchantModel.getMaximumFutureOrderDays() + getString(R.string.days_in_future));
                            btnSelectDate.setText(getString(R.string.select_date));
                            textPickUpDeliveryStatement.setVisibility(View.INVISIBLE);
                            btnSubmitDate1.setEnabled(false);
                            btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                            btnSubmitDate1.setClickable(false);
                        }
                    } else {
                        // With no maximum, any day from today on is allowed.
                        flag = true;
                        Utils.flagFutureDate = !DateUtils.isSameDay(currentDate, selectedDate);
                    }
                    // flagFutureDate is set true only together with flag, so this branch runs
                    // exactly when the date was refused.
                    if (!flag && !(Utils.flagFutureDate)) {
                        btnSelectDate.setText(getString(R.string.select_date));
                        textPickUpDeliveryStatement.setVisibility(View.INVISIBLE);
                        btnSubmitDate1.setEnabled(false);
                        btnSubmitDate.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                        btnSubmitDate1.setClickable(false);
                    } else {
                        textViewErrorMessage.setVisibility(View.INVISIBLE);
                        // The date parts come from selectedDate in the merchant zone, and the time
                        // listener later uses them to set futureCalendar's date. The formatted
                        // text labels the button and is also stored in Utils.featureDate.
                        intYear = selectedDate.get(Calendar.YEAR);
                        intMonthOfYear = selectedDate.get(Calendar.MONTH);
                        intDayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
                        Calendar displayDate = Calendar.getInstance();
                        displayDate.set(intYear, intMonthOfYear, intDayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd, yyyy");
                        displayDate.setTimeZone(TimeZone.getDefault());
                        btnSelectDate.setText(dateFormat.format(displayDate.getTime()));
                        Utils.featureDate = dateFormat.format(displayDate.getTime()).toString();
                        futureCalendar.getTime().setYear(displayDate.getTime().getYear());
                        futureCalendar.getTime().setMonth(displayDate.getTime().getMonth());
                        futureCalendar.getTime().setDate(displayDate.getTime().getDay());
                    }
                    // Hides the picker view; the counter below increases on every callback,
                    // handled or not.
                    datePicker.setVisibility(View.GONE);
                }
                datePickerCounter++;
            }
        }, intYear, intMonthOfYear, intDayOfMonth).show();
        // Runs right after the dialog is shown, before any date is chosen, clearing the stored
        // time parts.
        resetTimePicker();
    }

}
