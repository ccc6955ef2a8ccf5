/*
 * Collects how an order will be paid, either as a cash or pay-at-store choice or as card details
 * (name, number, expiry, CVV, zip code), and passes the result to ConfirmOrderFragment.
 * onCreateView binds and themes the views, then hides the cash or card section according to the
 * merchant's accepted payment types. A TextWatcher inserts dashes into the card number and, from
 * 16 characters on, detects the card type. That detection sets the provider image, the field
 * length, the CVV length (cardType) and inValidCardFlag, which the card-number validator requires.
 * Each field is validated when it loses focus, and the review button runs every validator before
 * building the Bundle. Static Utils fields (paymentType, addressInfoModel, tipAmount) carry state
 * between this screen and others.
 */
package com.obvedex.clavo.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.CoreApplication;
import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.PaymentModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.PaymentUtil;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.SubwayLayout;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements OnDateSetListener so that MonthYearPickerDialog can report the chosen month and year
 * back through onDateSet.
 */
public class PaymentInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    View root;
    private Bundle bundle;

    public static final String TAG = PaymentInfoFragment.class.getName();
    @Nullable
    @BindView(R.id.relativeLayout2)
    LinearLayout relativeLayout2;
    @Nullable
    @BindView(R.id.subwaylayout)
    SubwayLayout subwayLayout;
    @Nullable
    @BindView(R.id.subwayLineLeft)
    LinearLayout subwayLineLeft;
    @Nullable
    @BindView(R.id.or)
    TextView or;
    @BindView(R.id.orLeft)
    LinearLayout orLeft;
    @BindView(R.id.orRight)
    LinearLayout orRight;
    @BindView(R.id.payByCash)
    CheckBox payByCash;
    @BindView(R.id.buttonReviewConfirm)
    Button buttonReviewConfirm;
    @BindView(R.id.cardPaymentLayout)
    LinearLayout cardPaymentLayout;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.tipAmountExcludeMessage)
    TextView tipAmountExcludeMessage;
    @Nullable
    @BindView(R.id.cardNumber)
    TextInputLayout textFieldCardNumber;
    @Nullable
    @BindView(R.id.cardName)
    TextInputLayout textFieldCardName;
    @Nullable
    @BindView(R.id.expDate)
    TextInputLayout textFieldExpDate;
    @Nullable
    @BindView(R.id.cvvNumber)
    TextInputLayout textFieldCVVCode;
    @Nullable
    @BindView(R.id.zipCode)
    TextInputLayout textFieldZipCode;
    @Nullable
    @BindView(R.id.imageViewProvider)
    ImageView imageViewProvider;
    @Nullable
    @BindView(R.id.buttonReviewConfirm_ripple)
    RippleView buttonReviewConfirmRipple;
    @Nullable
    @BindView(R.id.payByCashLayout)
    LinearLayout payByCashLayout;
    @Nullable
    @BindView(R.id.lineforcash)
    LinearLayout lineforcash;
    /**
     * 1 makes focusNoOnCVVCode expect a four-digit CVV; any other value expects three. Only the
     * watcher's amex branch sets 1, and onCreateView starts it at 2.
     */
    private int cardType;
    private SharedPreference sharedPreference;
    private MerchantModel merchantModel;
    private PaymentModel paymentModel;
    private ArrayList<String> paymentTypeArray;
    /**
     * True only while the card-type detection in afterTextChanged recognises the current number.
     * It is reset to false on every edit, and focusNoOnCardNUmber fails unless it is true.
     */
    boolean inValidCardFlag;
    /**
     * Scratch buffer used by the watcher while it moves a dash into place; it is set to null after
     * each rewrite.
     */
    String tempString="";
    char[] stringArray;

    /**
     * Progress dialog shown and dismissed around building the payment bundle in
     * setButtonReviewConfirm_onClick.
     */
    private SpotsDialog spotsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        CoreApplication.setActivityContext(this);
        sharedPreference = new SharedPreference(getActivity());
    }

    /**
     * The expiry value comes from the month/year picker rather than typing, so a click clears the
     * field and hides the soft keyboard.
     */
    @OnClick(R.id.expDate)
    void setTextFieldExpDate(){
        textFieldExpDate.getEditText().setText("");
        Utils.hideKeyboard(getActivity());
        UserInputUtils.hideSoftKeyboard(getActivity());
        UserInputUtils.hideKeyboard(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_payment_info, container, false);


        ButterKnife.bind(this, root);
        Utils.addressFlagNumber = -1;
        spotsDialog = new SpotsDialog(getActivity(), getString(R.string.spots_processing_payment), R.style.spots_dialog_style);
        // Not cancelable, so the user cannot dismiss it while the payment bundle is being built.
        spotsDialog.setCancelable(false);


        // The watcher runs on every edit of the card number, adding dashes and updating the card
        // type, image and length limits.
        textFieldCardNumber.getEditText().addTextChangedListener(mTextEditorWatcher);
        //Default type for card
        cardType = 2;

        or.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        orLeft.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        orRight.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        subwayLineLeft.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        buttonReviewConfirm.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        textViewMsg.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

        textFieldCardName.getEditText().setText(sharedPreference.getUserName());

        //Set text on checkbox
        if (sharedPreference.getCurrentOrderTypeInCart().equals(getString(R.string.takeout))) {
            payByCash.setText(getString(R.string.pay_at_store));
        } else {
            payByCash.setText(getString(R.string.pay_by_cash));
        }

        // The merchant is looked up by the id kept in SharedPreference; its payment-type list
        // decides which sections are shown below.
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());

        // A null list leaves both the cash and card sections visible, and so does a list with both
        // types or neither.
        if (merchantModel.getPaymentType() != null) {

            paymentTypeArray = merchantModel.getPaymentType();
            // Cash only: the card form is hidden and the checkbox is pre-checked. The header text
            // depends on whether the cart's order type is takeout.
            if (paymentTypeArray.contains("CASH") && !paymentTypeArray.contains("CARD")) {
                if (sharedPreference.getCurrentOrderTypeInCart().equals(getString(R.string.takeout))) {
                    textViewMsg.setText(getString(R.string.pay_at_store_header));
                } else {
                    textViewMsg.setText(getString(R.string.pay_by_cash_header));
                }
                // ButterKnife has already bound onChecked, so if this changes the checkbox state,
                // onChecked runs. It sets Utils.paymentType to CASH and disables the card fields.
                payByCash.setChecked(true);
                cardPaymentLayout.setVisibility(View.GONE);
                lineforcash.setVisibility(View.GONE);
            } else if (paymentTypeArray.contains("CARD") && !paymentTypeArray.contains("CASH")) {
                payByCashLayout.setVisibility(View.GONE);
                lineforcash.setVisibility(View.GONE);
            }
        }


        subwayLayout.setView(sharedPreference.getCurrentTheme(), sharedPreference.getOrderType(), Utils.isFuture, 3);

        buttonReviewConfirmRipple.setRippleDuration(50);
        buttonReviewConfirmRipple.setCentered(false);
        buttonReviewConfirmRipple.setRippleType(RippleView.RippleType.RECTANGLE);
        // The review action runs once the 50 ms rectangular ripple animation completes, not on the
        // raw click.
        buttonReviewConfirmRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setButtonReviewConfirm_onClick();
            }
        });

        imageViewProvider.setBackgroundResource(R.drawable.card_provider);

        UserInputUtils.setupUI(root, getActivity());

        // The name field, prefilled from the stored user name, gets focus first.
        textFieldCardName.requestFocus();

        return root;
    }

    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        textFieldCardName.requestFocus();
        // Utils.paymentType is static and outlives this view, so a CASH choice made earlier is
        // re-applied here. That greys out the form and updates the tip message.
        if (Utils.paymentType.equals("CASH")) {
            payByCash.setChecked(true);
            setCheckedToPaybyCash();
            setTipAmountExcludeMessage();

        }

        /**
         * Restore previously entered card details
         */
        if (paymentModel != null) {
            // paymentModel is set only after a successful review, so this refills the form when
            // the same fragment instance rebuilds its view on return from the back stack. Setting
            // the number here also reruns the watcher, which re-detects the card type and sets
            // inValidCardFlag again.
            textFieldCardNumber.getEditText().setText(paymentModel.getCardNumber());
            textFieldCardName.getEditText().setText(paymentModel.getCardName());
            textFieldExpDate.getEditText().setText(paymentModel.getExpDate());
            textFieldCVVCode.getEditText().setText(paymentModel.getCvvCode());
            textFieldZipCode.getEditText().setText(paymentModel.getZipCode());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnTextChanged(R.id.textFieldCardNumber)
    void textFieldCardNumberChanged(Editable s) {
        String number = s.toString();
        boolean flag = false;
        // A 15- or 16-character value caps the CVV field at three characters.
        if (number.length() == 15 || number.length() == 16) {
            textFieldCVVCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        }
        if (flag) {
            textFieldCardNumber.getEditText().setText(String.format("%s-%s-%s-%s", number.substring(0, 4), number.substring(4, 8),
                    number.substring(8, 12), number.substring(12)));
        }


    }

    /**
     * @param hasfocus Shows the month/year picker when the expiry date field is focused
     */
    @OnFocusChange(R.id.expDate)
    void lostFocustextFieldExpDate(boolean hasfocus) {
        // Leaving the field validates it. Entering it clears any error and opens the month/year
        // picker, posted on the main thread 100 ms later instead of inside the focus callback.
        if (!hasfocus) {
            focusNoOnExpDate();
        } else {
            textFieldExpDate.setErrorEnabled(false);
            final MonthYearPickerDialog pd = new MonthYearPickerDialog();
            pd.setListener(this);
            // The target fragment lets a dialog recreated after rotation find this fragment as its
            // listener.
            pd.setTargetFragment(this, 0);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pd.show(getFragmentManager(), "MonthYearPickerDialog");
                }
            }, 100);

        }

    }

    @OnFocusChange(R.id.cvvNumber)
    void lostFocusCVVCode(boolean hasfocus) {
        // Validation runs when focus leaves the CVV field; regaining focus clears the shown error.
        if (!hasfocus) {
            focusNoOnCVVCode();
        } else {
            textFieldCVVCode.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.cardNumber)
    void lostFocustextFieldCardNumber(boolean hasfocus) {
        // Validation runs when focus leaves the card-number field; regaining focus clears the
        // shown error.
        if (!hasfocus) {
            focusNoOnCardNUmber();
        } else {
            textFieldCardNumber.setErrorEnabled(false);
        }
    }

    @OnCheckedChanged(R.id.payByCash)
    void onChecked() {
        /**
         * Set payment type and UI according to selection
         */
        if (payByCash.isChecked()) {
            setCheckedToPaybyCash();
            setTipAmountExcludeMessage();
        } else {
            // Unchecking reverses setCheckedToPaybyCash: the form background is white again and
            // every card input, including the CVV layout itself, is enabled.
            Utils.paymentType = "CARD";

            cardPaymentLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            textViewMsg.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            textFieldCardName.getEditText().setEnabled(true);
            textFieldCardNumber.getEditText().setEnabled(true);
            textFieldExpDate.getEditText().setEnabled(true);
            textFieldCVVCode.getEditText().setEnabled(true);
            textFieldCVVCode.setEnabled(true);
            textFieldZipCode.getEditText().setEnabled(true);
            setTipAmountExcludeMessage();
        }
    }


    // Called by MonthYearPickerDialog with (null, 0, month, year)
    @Override
    public void onDateSet(DatePicker view, int day, int month, int year) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date strDate = null;
        try {
            // The picker's month is already 1-based, so adding 1 gives the first day of the
            // following month. Month 3 of year Y parses to 1 April Y, so the card counts as valid
            // until March ends. Month 12 gives "1/13/Y", which the default lenient
            // SimpleDateFormat rolls over to 1 January of Y+1.
            strDate = sdf.parse("1" + "/" + (month + 1) + "/" + year);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date date = new Date();
        if (strDate == null) {
            strDate = null;
        }
        // Only a date before the start of the month after the chosen one is accepted.
        if (date.before(strDate)) {

            // Stored unpadded as month/year, for example "3/2030"; Utils.dateValidation later
            // checks this exact text.
            textFieldExpDate.getEditText().setText(month + "/" + year);

        } else {

            // An expired choice leaves the field's previous text unchanged and shows a warning.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.alert))
                    .setContentText(getString(R.string.select_valid_date))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sDialog) {


                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();


        }
        //Move focus to CVV after choosing DATE
        textFieldCVVCode.getEditText().requestFocus();


    }


    @OnFocusChange(R.id.zipCode)
    void onZipcodeFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            zipcodeValidate();
        } else {
            textFieldZipCode.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.cardName)
    void lostFocusNameOnCard(boolean hasfocus) {
        // Validation runs when focus leaves the name field; regaining focus clears the shown
        // error.
        if (!hasfocus) {
            focusNoOnCardName();
        } else {
            textFieldCardName.setErrorEnabled(false);
        }
    }

    /**
     * Uses the bundle field as the arguments for ConfirmOrderFragment. On the card path,
     * setButtonReviewConfirm_onClick has just filled it.
     */
    public void moveToConfirmOrderFragment() {

        // For cash the bundle starts empty, so no paymentModel or encoded number from an earlier
        // card attempt is sent along.
        if (payByCash.isChecked()) {
            bundle = new Bundle();
        }


        // The delivery address is added whenever one is set, on both the cash and card paths.
        if (Utils.addressInfoModel != null) {
            bundle.putSerializable("addressModel", Utils.addressInfoModel.getAddress());
        }

        FragmentTransaction mfragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        // Sets enter, exit, pop-enter and pop-exit animations, so going back slides this screen in
        // from the left.
        mfragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        Fragment fragment = Fragment.instantiate(getActivity(),
                ConfirmOrderFragment.TAG, null);
        fragment.setArguments(bundle);
        mfragmentTransaction.replace(R.id.flContent, fragment,
                ConfirmOrderFragment.TAG);

        // Added to the back stack, so Back returns to this fragment instance with its fields,
        // including paymentModel, intact.
        mfragmentTransaction.addToBackStack(null).commit();

    }


    /**
     * Function called when ReviewConfirm Button is clicked, it first validates all the
     * fields and then moves to Confirm order fragment
     */

    void setButtonReviewConfirm_onClick() {

        // A delivery order needs an address first; without one, only a warning is shown and
        // nothing else happens.
        if (sharedPreference.getOrderType().equals(getActivity().getResources().getString(R.string.delivery)) &&
                Utils.addressInfoModel == null) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Warning")
                    .setContentText("Please add an address for delivery.")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            // Cash skips all card validation and navigates at once.
            if (payByCash.isChecked()) {
                moveToConfirmOrderFragment();
            } else {

                // A cash-only merchant with the box unchecked gets a reminder toast; the card
                // validation below still runs.
                if (merchantModel.getPaymentType() != null) {
                    if (paymentTypeArray.contains("CASH") && !paymentTypeArray.contains("CARD")) {
                        ToastUtil.clavoToast(getActivity(), getString(R.string.select_payment_option));
                    }
                }

                // && short-circuits, so the validators run in order (number, name, expiry, zip,
                // CVV) and stop at the first failure. Only that field then shows an error.
                if (focusNoOnCardNUmber() && focusNoOnCardName() && focusNoOnExpDate() && zipcodeValidate() && focusNoOnCVVCode()) {

                    paymentModel = new PaymentModel();
                    paymentModel.setCardNumber(textFieldCardNumber.getEditText().getText().toString());
                    paymentModel.setCardName(textFieldCardName.getEditText().getText().toString());
                    paymentModel.setExpDate(textFieldExpDate.getEditText().getText().toString());
                    paymentModel.setCvvCode(textFieldCVVCode.getEditText().getText().toString());
                    paymentModel.setZipCode(textFieldZipCode.getEditText().getText().toString());

                    spotsDialog.setCancelable(false);
                    spotsDialog.show();
                    // \W removes every non-word character, so "1234-5678-9012-3456" becomes
                    // "1234567890123456". That is then Base64-encoded with DEFAULT flags, which
                    // end the output with a newline.
                    String cardNumber = paymentModel.getCardNumber().toString().replaceAll("\\W", "");
                    byte[] input = cardNumber.getBytes();
                    String cardEncrypt = Base64.encodeToString(input, Base64.DEFAULT);


                    bundle = new Bundle();
                    bundle.putSerializable("paymentModel", paymentModel);
                    if (Utils.addressInfoModel != null) {
                        bundle.putSerializable("addressModel", Utils.addressInfoModel.getAddress());
                    }
                    // The encoded number travels under the key "enrypt", so the receiving fragment
                    // must read that exact key.
                    bundle.putString("enrypt", cardEncrypt);
                    // The dialog is shown and dismissed within this one synchronous call, before
                    // the transaction is committed.
                    spotsDialog.dismiss();
                    moveToConfirmOrderFragment();

                    //HIDE THE KEYBOARD
                    if (getActivity().getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    }

                }
            }
        }

    }


    //Field validators: each shows an error on its field and returns false when the input is invalid

    boolean focusNoOnCardName() {
        // Utils.nameValidation returns a code: 1 gets the empty-name message, 2 gets the
        // improper-name message, and any other value passes.
        int result = Utils.nameValidation(textFieldCardName.getEditText().getText().toString());
        switch (result) {
            case 1: {
                textFieldCardName.setError(getString(R.string.enter_name_on_card));
                return false;
            }
            case 2: {
                textFieldCardName.setError(getString(R.string.enter_proper_name_on_card));
                return false;
            }
            default:
                return true;
        }
    }

    boolean focusNoOnCVVCode() {
        int result;

        // A four-digit CVV is expected when cardType is 1, otherwise three. Codes 1 and 2 map to
        // "enter" and "proper" errors as in the other validators.
        result = Utils.cvvValidation(textFieldCVVCode.getEditText().getText().toString(), cardType == 1 ? 4 : 3);

        switch (result) {
            case 1: {
                textFieldCVVCode.setError(getString(R.string.enter_cvv));
                return false;

            }
            case 2: {
                textFieldCVVCode.setError(getString(R.string.enter_proper_cvv));
                return false;
            }
            default:
                return true;
        }
    }

    /**
     * Records CASH in the static Utils.paymentType, then greys out and disables every card input
     * so it cannot be edited.
     */
    public void setCheckedToPaybyCash() {
        Utils.paymentType = "CASH";
        if (merchantModel.getPaymentType() != null) {
            // The message is greyed only when the merchant accepts both types, or when the
            // merchant has no type list. In the no-list case the tip notice is refreshed too.
            if (paymentTypeArray.contains("CASH") && paymentTypeArray.contains("CARD")) {
                textViewMsg.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        } else {
            textViewMsg.setTextColor(getResources().getColor(R.color.dark_gray));
            setTipAmountExcludeMessage();
        }
        cardPaymentLayout.setBackgroundColor(getResources().getColor(R.color.colorWhiteWithOpacity));
        textFieldCardName.getEditText().setEnabled(false);
        textFieldCardNumber.getEditText().setEnabled(false);
        textFieldExpDate.getEditText().setEnabled(false);
        textFieldCVVCode.getEditText().setEnabled(false);
        textFieldZipCode.getEditText().setEnabled(false);
        textFieldCVVCode.setEnabled(false);
    }

    public void setTipAmountExcludeMessage() {
        // The notice appears only when paying by cash and Utils.tipAmount is not exactly the
        // string "0". Otherwise it is hidden.
        if (payByCash.isChecked() && !Utils.tipAmount.equals("0")) {
            tipAmountExcludeMessage.setVisibility(View.VISIBLE);
            tipAmountExcludeMessage.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

        } else {
            tipAmountExcludeMessage.setVisibility(View.GONE);
        }
    }


    boolean focusNoOnExpDate() {
        // Utils.dateValidation codes: 1 means no date was picked, 2 means the date is not valid,
        // and any other value passes.
        int result = Utils.dateValidation(textFieldExpDate.getEditText().getText().toString());
        switch (result) {
            case 1: {
                textFieldExpDate.setError(getString(R.string.select_date));
                return false;
            }
            case 2: {
                textFieldExpDate.setError(getString(R.string.select_valid_date));
                return false;
            }
            default:
                return true;
        }
    }

    boolean focusNoOnCardNUmber() {
        // Passing Utils.cardValidation is not enough. The default branch also requires
        // inValidCardFlag, so a number of unrecognised type fails with the invalid-number error.
        int result = Utils.cardValidation(textFieldCardNumber.getEditText().getText().toString());
        switch (result) {
            case 1: {
                textFieldCardNumber.setError(getString(R.string.enter_card_number));
                return false;
            }
            case 2: {

                textFieldCardNumber.setError(getString(R.string.enter_valid_card_number));
                return false;
            }
            default:
                if (inValidCardFlag) {

                    return true;
                } else {

                    textFieldCardNumber.setError(getString(R.string.enter_valid_card_number));
                    return false;
                }
        }
    }

    boolean zipcodeValidate() {
        // Utils.zipcodeValidation codes: 1 means empty, 2 means an invalid zip code, and any other
        // value passes.
        int result = Utils.zipcodeValidation(textFieldZipCode.getEditText().getText().toString());
        switch (result) {
            case 1: {
                textFieldZipCode.setError(getString(R.string.enter_zipcode));
                return false;
            }
            case 2: {
                textFieldZipCode.setError(getString(R.string.enter_valid_zipcode));
                return false;
            }
            default:
                return true;
        }
    }

    //Textwatcher for card number formatting and card type detection

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        private static final char space = ' ';

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // When the length reaches 5, 10, 15 or 20, the newest character sits where a dash
            // belongs. A dash is appended, and the last two characters are swapped if the new one
            // is not already a dash.
            if (textFieldCardNumber.getEditText().getText().length() == 5

                    || textFieldCardNumber.getEditText().getText().length() == 10
                    || textFieldCardNumber.getEditText().getText().length() == 15
                    || textFieldCardNumber.getEditText().getText().length() == 20)
            {

                tempString = textFieldCardNumber.getEditText().getText().toString() + "-";

                // Typing "5" after "1234" gives "12345-". The character before the appended dash
                // is '5', so the swap turns the text into "1234-5".
                char charAtindex = tempString.charAt(tempString.length() - 2);

                if (charAtindex != '-') {


                    stringArray = tempString.toCharArray();

                    stringArray[tempString.length() - 2] = stringArray[tempString.length() - 1];
                    stringArray[tempString.length() - 1] = charAtindex;


                    tempString = new String(stringArray);

                    // setText fires this watcher again, but the new length (6 in the example) is
                    // not a trigger length, so it does not loop.
                    textFieldCardNumber.getEditText().setText(tempString);



                    // setText puts the cursor at the start, so it is moved back to the end for
                    // continued typing.
                    textFieldCardNumber.getEditText().setSelection(tempString.length());



                    tempString = null;

                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The image and flag are reset on every edit, so a shortened or changed number must be
            // recognised again before it passes validation.
            imageViewProvider.setBackgroundResource(R.drawable.card_provider);
            inValidCardFlag = false;
            // The count includes dashes: a 16-digit number is 19 characters, so detection starts
            // at "1234-5678-9012-3" and reruns on each later edit.
            if (s.length() >= 16) {
                textFieldCardNumber.setErrorEnabled(false);

                switch (PaymentUtil.detectCardType(s.toString())) {
                    case 0:
                        imageViewProvider.setBackgroundResource(R.drawable.visa);
                        cardType = 2;
                        inValidCardFlag = true;
                        // 19 characters fit exactly 16 digits plus the three dashes the watcher
                        // inserts.
                        setEditTextSize(19);
                        break;
                    case 1:
                        imageViewProvider.setBackgroundResource(R.drawable.mastercard);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    case 2:
                        imageViewProvider.setBackgroundResource(R.drawable.amex);
                        // This branch allows a four-character CVV, sets cardType to 1 and caps the
                        // number at 18 characters: 15 digits plus 3 dashes.
                        textFieldCVVCode.getEditText()
                                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        cardType = 1;
                        setEditTextSize(18);
                        inValidCardFlag = true;
                        break;
                    case 3:
                        imageViewProvider.setBackgroundResource(R.drawable.discover);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    case 4:
                        imageViewProvider.setBackgroundResource(R.drawable.dinar);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(17);
                        break;
                    case 5:
                        imageViewProvider.setBackgroundResource(R.drawable.jcb);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    case 6:
                        imageViewProvider.setBackgroundResource(R.drawable.maestro);
                        // The first two characters pick the length cap: "50" gives 17, and a
                        // two-digit prefix from 56 to 69 gives 22 (19 digits plus 3 dashes). Other
                        // prefixes keep the current filter.
                        if ((textFieldCardNumber.getEditText().getText().toString().substring(0, 2)).equals("50")) {
                            setEditTextSize(17);
                        }
                        if (Integer.parseInt(textFieldCardNumber.getEditText().getText().toString().substring(0, 2).toString()) > 55) {
                            if (Integer.parseInt(textFieldCardNumber.getEditText().getText().toString().substring(0, 2).toString()) < 70) {
                                setEditTextSize(22);
                            }
                        }

                        cardType = 2;
                        inValidCardFlag = true;
                        break;
                    case 7:
                        imageViewProvider.setBackgroundResource(R.drawable.dankort);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    case 8:
                        imageViewProvider.setBackgroundResource(R.drawable.union);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    case 9:
                        imageViewProvider.setBackgroundResource(R.drawable.instapayment);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    case 10:
                        imageViewProvider.setBackgroundResource(R.drawable.bcg);
                        cardType = 2;
                        inValidCardFlag = true;
                        setEditTextSize(19);
                        break;
                    // An unrecognised type restores the generic image and leaves inValidCardFlag
                    // false, so focusNoOnCardNUmber rejects the number.
                    default:
                        imageViewProvider.setBackgroundResource(R.drawable.card_provider);
                        inValidCardFlag = false;
                }
            }


        }
    };

    /**
     * Reads the "address" string from a message whose what is 1; any other code gives null.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }

        }
    }

    /**
     * Month/year picker dialog that reports the choice to its listener as onDateSet(null, 0,
     * month, year), with a 1-based month.
     */
    public static class MonthYearPickerDialog extends DialogFragment {

        private DatePickerDialog.OnDateSetListener listener;

        /**
         * Replaced in onCreateDialog with the current year plus 20, before the year picker is
         * configured.
         */
        private int MAX_YEAR = 2015;


        public void setListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // re-created after a rotation, the dialog has no listener of its own: its target fragment is the listener
            if (listener == null)
                listener = (DatePickerDialog.OnDateSetListener) getTargetFragment();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Get the layout inflater
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final Calendar cal = Calendar.getInstance();

            View dialog = inflater.inflate(R.layout.date_picker_dialog, null);
            final NumberPicker monthPicker = (NumberPicker) dialog.findViewById(R.id.picker_month);
            final NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.picker_year);

            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // Months run from 1 to 12 and start at the current month; Calendar.MONTH is 0-based,
            // hence the +1.
            monthPicker.setValue(cal.get(Calendar.MONTH) + 1);

            int year = cal.get(Calendar.YEAR);
            // Years run from the current year to 20 years ahead, so year Y allows Y through Y+20
            // and no past years.
            yearPicker.setMinValue(year);
            MAX_YEAR = year + 20;
            yearPicker.setMaxValue(MAX_YEAR);
            yearPicker.setValue(year);

            builder.setView(dialog)
                    // Add action buttons
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Passes a null picker and day 0 with the 1-based month, which
                            // onDateSet turns into a first-of-next-month comparison.
                            listener.onDateSet(null, 0, monthPicker.getValue(), yearPicker.getValue());
                            MonthYearPickerDialog.this.getDialog().dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MonthYearPickerDialog.this.getDialog().dismiss();
                        }
                    });

            return builder.create();
        }
    }


    /**
     * Replaces all of the card number field's input filters with a single LengthFilter. The limit
     * counts characters, dashes included, not digits.
     */
    public void setEditTextSize(int length) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(length);
        textFieldCardNumber.getEditText().setFilters(fArray);

    }
}
