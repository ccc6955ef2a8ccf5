/*
 * Shows the confirmation screen after an order is placed and lets the customer leave an email
 * address for order notifications. onCreateView reads the payment and address from the fragment
 * arguments and rebuilds display rows from the in-memory cart, pricing each item with its
 * modifiers. It also schedules an "order placed" dialog with the order number, the order type and
 * an estimated time. If the stored profile has no email, the dialog asks for one. That starts a
 * chain: updateUserController updates the user, onUpdateSuccess saves the email locally,
 * emailUpdationController sends it, and any failures are posted through errorLogPostController.
 * The controllers deliver callbacks only while registered, between onResume and onPause, and the
 * confirm button sends the user back to the home screen.
 */
package com.obvedex.clavo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.adapter.ShoppingCartAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.EmailUpdationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.UpdateUserController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.PaymentModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.EmailUpdateResponse;
import com.obvedex.clavo.response.UserUpdateResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * The three listener interfaces receive results from the injected controllers; onResume registers
 * this fragment with them and onPause removes it.
 */
public class OrderSummaryFragment extends BaseFragment implements UpdateUserController.UserUpdateListener, EmailUpdationController.EmailUpdateListener, ErrorLogPostController.ErrorLogListener {

    public static final String TAG = OrderSummaryFragment.class.getName();

    /**
     * Set by the injection adapter; onResume uses all three controllers, so injection in
     * onCreateView must come first.
     */
    @Inject
    UpdateUserController updateUserController;

    @Inject
    EmailUpdationController emailUpdationController;

    @Inject
    ErrorLogPostController errorLogPostController;

    /**
     * Estimated completion time, computed in onCreateView and read later by orderPlacedScreen.
     */
    Calendar now;

    InputMethodManager imm;
    MerchantModel merchantModel;
    AddressModel defaultAddressModel;
    /**
     * Stays null when the fragment has no arguments; that case selects the adapter that gets an
     * empty card suffix.
     */
    private PaymentModel paymentModel;
    ArrayList<ShoppingCartModel> cartItemList;

    private View root;
    /**
     * Filled from the dialog before updateUser is called, then read in onUpdateSuccess to save and
     * send the same address.
     */
    private String emailId;
    private SpotsDialog spotsDialog;

    private SharedPreference sharedPreference;
    RecyclerView cartRecyclerView;

    @BindView(R.id.button_confirm_and_pay_ripple) RippleView button_confirm_and_pay_ripple;
    @BindView(R.id.buttonConfirmPay) Button buttonConfirmPay;

    @BindView(R.id.textViewMsg) TextView textViewMsg;

    private RecyclerView.Adapter mAdapter;

    @Override
    public String getViewName() {
        // Returns no view name.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs the host to be PaymentInfoActivity or it throws ClassCastException; the
        // assert is checked only when Java assertions are enabled, so a null action bar otherwise
        // fails on the next line.
        ActionBar actionBar = ((PaymentInfoActivity) getActivity()).getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_order_summary, container, false);
        // Binding must come before the bound views are styled below.
        ButterKnife.bind(this, root);
        // Injection must come before onResume, which registers the injected controllers.
        inject(this);
        sharedPreference = new SharedPreference(getActivity());
        cartRecyclerView = (RecyclerView) root.findViewById(R.id.listItemsOrderConfirm);
        UserInputUtils.setupUI(root,getActivity());

        buttonConfirmPay.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

        textViewMsg.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        Bundle bundle = getArguments();
        if(bundle!=null){
            // The keys "paymentModel" and "addressModel" must match the ones used by whoever built
            // the arguments.
            paymentModel = (PaymentModel) bundle.getSerializable("paymentModel");
            defaultAddressModel = (AddressModel) bundle.getSerializable("addressModel");
        }

        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());

        if (!sharedPreference.getOrderType().equals(getResources().getString(R.string.takeout))) {
            if(bundle != null)
                paymentModel = (PaymentModel) getArguments().getSerializable("paymentModel");
        }

        //to show date and time on screen
        now = Calendar.getInstance();
        // avgOrderTime is parsed as whole minutes, so a non-integer string throws
        // NumberFormatException; for example "25" at 10:00 gives 10:25.
        if (Utils.avgOrderTime != null)
            now.add(Calendar.MINUTE, Integer.parseInt(Utils.avgOrderTime));
        else
            now.add(Calendar.MINUTE, 0);

        spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.spots_please_wait),R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);

        // The click action runs only once the 50 ms rectangular ripple completes, not on touch.
        button_confirm_and_pay_ripple.setRippleDuration(50);
        button_confirm_and_pay_ripple.setCentered(false);
        button_confirm_and_pay_ripple.setRippleType(RippleView.RippleType.RECTANGLE);
        button_confirm_and_pay_ripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick();
            }
        });

        // A Handler built here posts to the main thread, so the dialog opens 200 ms after
        // onCreateView returns; orderPlacedScreen uses getActivity() and getView(), so the
        // fragment must still be attached then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderPlacedScreen();
            }
        }, 200);

        cartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This shares the list held in Utils rather than copying it; each row is rebuilt below
        // from this list.
        cartItemList = Utils.shoppingCartModels;

        ArrayList<ShoppingCartModel> cartItems = new ArrayList<>();
        // With no cart list no adapter is set, and the list stays empty.
        if(cartItemList != null){
            for (int i = 0; i < cartItemList.size(); i++) {
                ShoppingCartModel cartModel = new ShoppingCartModel();
                // Name and base price come from the stored item, but quantity, tax, id and
                // modifiers come from the cart entry.
                ItemModel itemModel = DB.helper.fetchItemData(cartItemList.get(i).getItemId().toString());
                cartModel.setitemQuantity(cartItemList.get(i).getitemQuantity());
                cartModel.setId(itemModel.getId());
                cartModel.setitemName(itemModel.getName());
                Double modifiersPrice = Utils.getModifiersPrice(cartItemList.get(i).getModifiersCollection(), itemModel);
                // Evaluated left to right, the two doubles are added before the string is
                // appended; modifiers 1.5 and price "4.25" give "5.75".
                String itemPriceWithModifiers = modifiersPrice + Double.parseDouble(itemModel.getPrice()) + "";
                cartModel.setitemPrice(itemPriceWithModifiers);
                cartModel.setTax(cartItemList.get(i).getTax());
                cartModel.setItemId(cartItemList.get(i).getItemId());
                cartModel.setModifiersCollection(cartItemList.get(i).getModifiersCollection());
                cartItems.add(cartModel);
            }

            if (paymentModel != null) {
                // Every non-word character is removed before the last four digits are taken; "1234
                // 5678 9012 3456" becomes "3456". A number shorter than four characters makes
                // substring throw.
                String cardNumber = paymentModel.getCardNumber().toString().replaceAll("\\W", "");
                mAdapter = new ShoppingCartAdapter(getActivity(), cartItems, false, sharedPreference.getMerchantId(), null, sharedPreference.getOrderType(), null, paymentModel, Utils.setNAAddressModelIfEmpty(defaultAddressModel), cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
            } else {
                mAdapter = new ShoppingCartAdapter(getActivity(), cartItems, false, sharedPreference.getMerchantId(), null, sharedPreference.getOrderType(), null, paymentModel, Utils.setNAAddressModelIfEmpty(defaultAddressModel), "");
            }

            cartRecyclerView.setAdapter(mAdapter);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each controller is registered with the Bus and then given this listener; onPause undoes
        // both steps in the same pairs.
        Bus.register(updateUserController);
        updateUserController.registerListener(this);
        Bus.register(emailUpdationController);
        emailUpdationController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);

        // Clear the stored cart
        Delete.table(ShoppingCart.class);

        // The offer is cleared to null here, while goToHomeScreen stores an empty string instead.
        sharedPreference.putOfferObject(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(updateUserController);
        updateUserController.unregisterListener();
        Bus.unregister(emailUpdationController);
        emailUpdationController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }

    @Override
    public void onUpdateSuccess(UserUpdateResponse response) {
        // Saves the new email into the locally stored profile under id "1" before asking the
        // server to update the order email, so the two requests always run in that order.
        CustomerModel userData = DB.helper.fetchUserProfileData();
        CustomerProfileInfoModel customerProfileInfoModel = userData.getCustProfileInfo();
        customerProfileInfoModel.setEmail(emailId);
        userData.setCustProfileInfo(customerProfileInfoModel);
        DB.helper.updateUserProfile("1", DB.gson.toJson((userData)));
        emailUpdationController.updateEmail(sharedPreference.getOrderId(), sharedPreference.getMerchantName(), emailId, sharedPreference.getMerchantId());
    }

    @Override
    public void onUpdateFailed(String error) {
        // The error is converted with parseToJson before posting, unlike the email failure path,
        // which posts it as is.
        errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in OrderSummaryFragment while updating user profile ", getString(R.string.level), sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));
    }

    /**
     * Utils.emailValidation returns a code: 1 shows the enter-email message, 2 shows the
     * enter-valid-email message, and any other value clears the error and returns true.
     */
    boolean emailValidate(String email, TextInputLayout emailView) {
        boolean isValid = true;
        switch (Utils.emailValidation(email)) {
            case 1: {
                emailView.setError(getString(R.string.enter_email_id));
                isValid = false;
                break;
            }
            case 2: {
                emailView.setError(getString(R.string.enter_valid_email_id));
                isValid = false;
                break;
            }
            default:
                emailView.setError("");
        }
        return isValid;
    }

    void onClick() {
        // Reached only from the ripple completion listener set in onCreateView.
        goToHomeScreen();
    }

    public void goToHomeScreen() {
        sharedPreference.putOfferObject("");

        Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
        // CLEAR_TOP removes activities above an existing HomeScreenActivity, and finishing this
        // activity keeps the summary out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_nothing, R.anim.anim_in);
    }

    /**
     * Builds and shows the order confirmation dialog from the shared preferences, the time in now
     * and the flags in Utils.
     */
    public void orderPlacedScreen() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View orderPlacedView = layoutInflater.inflate(R.layout.dialog_order_placed_screen, null);
        LinearLayout layout_root = (LinearLayout) orderPlacedView.findViewById(R.id.layout_root);
        TextView textOrderNumber = (TextView) orderPlacedView.findViewById(R.id.textOrderNumber);
        TextView textOrderType = (TextView) orderPlacedView.findViewById(R.id.textOrderType);
        TextView textMerchantName = (TextView) orderPlacedView.findViewById(R.id.textMerchantName);
        TextView textEstimatedTime = (TextView) orderPlacedView.findViewById(R.id.textEstimatedTime);
        TextView textEstimatedDateTime = (TextView) orderPlacedView.findViewById(R.id.textEstimatedDateTime);
        // This looks up the same view id as textEstimatedDateTime, so both variables refer to one
        // TextView.
        TextView labelEstimation = (TextView) orderPlacedView.findViewById(R.id.textEstimatedDateTime);
        TextView textViewEmailConfirmation = (TextView) orderPlacedView.findViewById(R.id.textViewEmailConfirmation);

        final TextInputLayout editTextEmail = (TextInputLayout) orderPlacedView.findViewById(R.id.editTextEmail);
        Button buttonAlertCancel = (Button) orderPlacedView.findViewById(R.id.buttonalertCancel);
        Button buttonAlertOk = (Button) orderPlacedView.findViewById(R.id.buttonalertOk);

        // Any touch on the dialog's root hides the keyboard, and returning false lets the touch
        // still reach other handlers.
        layout_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                return false;
            }
        });

        textOrderNumber.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
        textOrderType.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
        textViewEmailConfirmation.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonAlertOk.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonAlertCancel.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        textEstimatedTime.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());

        // set values to dialog
        textOrderNumber.setText(sharedPreference.getOrderId() + " ");
        textOrderType.setText(sharedPreference.getOrderType() + " ");
        // The time follows the default locale and is upper-cased, so 10:25 in the morning shows as
        // "10:25 AM".
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
        textEstimatedTime.setText(sdf.format(now.getTime()).toString().toUpperCase());
        textMerchantName.setText(sharedPreference.getMerchantName() + " ");

        // Only the exact takeout string picks the takeout label; every other order type shows the
        // delivery label.
        if (sharedPreference.getOrderType().equals(getString(R.string.takeout))) {
            labelEstimation.setText(getResources().getString(R.string.takeout_time));
        } else {
            labelEstimation.setText(getResources().getString(R.string.delivery_time));
        }

        // A future order replaces the computed time with featureTime and puts featureDate on a new
        // line after the label.
        if (Utils.isFuture) {
            textEstimatedTime.setText(Utils.featureTime.toUpperCase());
            // Because this is the same view as labelEstimation, the date is appended after the
            // takeout or delivery label set above.
            textEstimatedDateTime.setText(textEstimatedDateTime.getText().toString() + "\n" + Utils.featureDate);
        }

        // Only a null email counts as missing; an empty string still hides the email field and the
        // cancel button.
        final String email = DB.helper.fetchUserProfileData().getCustProfileInfo().getEmail();
        if (email != null) {
            textViewEmailConfirmation.setText(getString(R.string.you_will_recieve_email_notification_on_order_completion));
            editTextEmail.setVisibility(View.GONE);
            buttonAlertOk.setText(getString(R.string.dialog_ok));
            buttonAlertCancel.setVisibility(View.GONE);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(orderPlacedView);
        final AlertDialog alertD = alertDialogBuilder.create();

        buttonAlertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInputUtils.hideSoftKeyboard(getActivity());
                // With no stored email, the dialog stays open until the entered address passes
                // emailValidate.
                if (email == null) {
                    if (emailValidate(editTextEmail.getEditText().getText().toString(), editTextEmail)) {
                        emailId = editTextEmail.getEditText().getText().toString();
                        // The first word is the first name and the rest the last name, so "Ann
                        // Marie Lee" sends first name "Ann" and last name "Marie Lee".
                        String[] name = sharedPreference.getUserName().split("\\s+", 2);
                        // a single-word user name has no last name part
                        String lastName = name.length > 1 ? name[1] : "";
                        updateUserController.updateUser(sharedPreference.getMerchantId(), name[0], lastName, emailId, sharedPreference.getaccountId());
                        // The toast appears right away, before the update result arrives; a later
                        // failure only reaches the error log.
                        ToastUtil.clavoToast(getActivity(), getString(R.string.confirmation_has_been_sent_to_email));
                        alertD.dismiss();
                    }
                } else {
                    ToastUtil.clavoToast(getActivity(), getString(R.string.confirmation_has_been_sent_to_email));
                    alertD.dismiss();
                }
            }
        });

        buttonAlertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });
        // Every dismissal, whether from OK or Cancel, hides the keyboard with both flag values and
        // marks the dialog's soft input as hidden.
        alertD.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        alertD.show();
    }

    @Override
    public void onEmailUpdateSuccess(EmailUpdateResponse response) {
        // Success is only printed; nothing on screen changes.
        System.out.println("hello email updated successfully");
    }

    @Override
    public void onEmailUpdateFailed(String error) {
        System.out.println("Failed to update email");
        // The raw error string is posted to the error log.
        errorLogPostController.errorLogPlace(error, "Error occurred in OrderSummaryFragment while updating user email ", getString(R.string.level), sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));    }

    /**
     * The outcome of posting an error log is ignored.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    /**
     * A failed error-log post is ignored, so no further request is made.
     */
    @Override
    public void onErrorLogFailed(String error) {

    }
}
