/*
 * Runs the code-verification step of phone sign-up. A code of exactly five characters, whether
 * typed or set from an SMS body through updateList, is sent with the stored hash and device data.
 * Success then drives a chain of callbacks: the profile is saved, order history is fetched and
 * cached, the push token is posted, and email and push notifications are switched on. The chain
 * ends on the home screen. A resend goes through the phone controller and replaces the hash. The
 * fragment is listener for all six controllers only between onResume and onPause, and it exposes
 * its last started instance through instance().
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.CodeRegistrationController;
import com.obvedex.clavo.controller.EndPointRegistrationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.NotificationController;
import com.obvedex.clavo.controller.OrderHistoryController;
import com.obvedex.clavo.controller.PhoneRegistrationController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.OrderHistory;
import com.obvedex.clavo.database.User;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.PhoneRegModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.EndPointRegistrationResponse;
import com.obvedex.clavo.response.OrderHistoryResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

public class CodeRegistrationFragment extends BaseFragment implements CodeRegistrationController.CodeNumberListener,
        PhoneRegistrationController.PhoneRegListener, OrderHistoryController.OrderHistoryListener,
        EndPointRegistrationController.EndPointRegistrationListener,
        NotificationController.MobileEmailPuchNotificationListner,
        ErrorLogPostController.ErrorLogListener {
    public static final String TAG = CodeRegistrationFragment.class.getName();
    View root;
    /**
     * Concatenating with "" turns a null ANDROID_ID into the text "null" rather than a null
     * reference.
     */
    String deviceId;
    /**
     * Taken from the "hash" argument and replaced by onPhoneSuccess after a resend; every
     * verification request sends the current value.
     */
    private String codeHash;
    private String code, firstName, lastName;
    private String phone;
    @Inject
    CodeRegistrationController codeRegistrationController;
    @Inject
    PhoneRegistrationController phoneRegistrationController;
    @Inject
    OrderHistoryController orderHistoryController;
    @Inject
    EndPointRegistrationController endPointRegistrationController;
    @Inject
    ErrorLogPostController errorLogPostController;
    @Inject
    NotificationController notificationController;
    @BindView(R.id.editTextCode)
    AppCompatEditText editTextCode;
    @BindView(R.id.labelMobileNumber)
    AppCompatTextView labelMobileNumber;
    @BindView(R.id.rippleButtonResendCode)
    RippleView buttonResendCode;
    @BindView(R.id.buttonResendCode)
    Button buttonResendCode1;
    @BindView(R.id.verifyCode)
    TextView verifyCode;
    private SharedPreference sharedPreference;
    private SpotsDialog spotsDialog;
    /**
     * Set in onStart and returned by instance(), so other code can push SMS text into the most
     * recently started fragment.
     */
    private static CodeRegistrationFragment inst;
    /**
     * Depends on spotsDialog, which onCreateView creates before this watcher is attached.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Fires only when the text length becomes exactly 5, so a 6-character paste sends
            // nothing, while deleting from 6 back to 5 sends again. Clearing the field after a
            // failure gives length 0 and does not resend.
            if (s.length() == 5) {
                if (!spotsDialog.isShowing())
                    spotsDialog.show();
                sendCode();
                editTextCode.clearFocus();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Controllers must be injected here, before onResume registers them with the bus.
        inject(this);
        sharedPreference = new SharedPreference(getActivity());
        // Read once here; onOrderHistoryFailed reads it again just before posting the token.
        deviceId = "" + Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        root = inflater.inflate(R.layout.fragment_code_registration, container, false);
        ButterKnife.bind(this, root);
        inject(this);
        UserInputUtils.setupUI(root, getActivity());
        // Colours come from the shared ThemeModel rather than the layout, so the theme must
        // already be loaded when the view is created.
        buttonResendCode1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelMobileNumber.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        verifyCode.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        // Non-cancelable, so the user cannot dismiss it by tapping outside. Each success or
        // failure callback that ends the flow dismisses it.
        spotsDialog = new SpotsDialog(getActivity(), getString(R.string.spots_verifying_code),
                R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
        editTextCode.addTextChangedListener(mTextEditorWatcher);
        buttonResendCode.setRippleDuration(50);
        buttonResendCode.setCentered(false);
        buttonResendCode.setRippleType(RippleView.RippleType.RECTANGLE);
        // The resend starts when the ripple animation completes, not on the initial touch.
        buttonResendCode.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        resendCode();
                    }
                });
        // With no arguments, hash, phone and names stay null and are sent as null by sendCode and
        // resendCode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            codeHash = bundle.getString("hash");
            phone = bundle.getString("phone");
            labelMobileNumber.setText(Utils.formatMobileNumber(phone));
            firstName = bundle.getString("firstName");
            lastName = bundle.getString("lastName");
        }
        UserInputUtils.setupUI(root, getActivity());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        inst = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each controller is both registered on the bus and given this fragment as listener;
        // onPause undoes both, so results are handled here only while the fragment is resumed.
        Bus.register(codeRegistrationController);
        codeRegistrationController.registerListener(this);
        Bus.register(phoneRegistrationController);
        phoneRegistrationController.registerListener(this);
        Bus.register(orderHistoryController);
        orderHistoryController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        Bus.register(endPointRegistrationController);
        endPointRegistrationController.registerListener(this);
        Bus.register(notificationController);
        notificationController.registerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(codeRegistrationController);
        codeRegistrationController.unregisterListener();
        Bus.unregister(phoneRegistrationController);
        phoneRegistrationController.unregisterListener();
        Bus.unregister(orderHistoryController);
        orderHistoryController.unregisterListener();
        Bus.unregister(endPointRegistrationController);
        endPointRegistrationController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
        Bus.unregister(notificationController);
        notificationController.unregisterListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCodeSuccess(CustomerModel response) {
        // Stores the phone as user id, the joined first and last name, and the profile _id before
        // anything else runs. The spinner is left showing because the flow continues.
        sharedPreference.putUserId(response.getCustProfileInfo().getPhone().toString());
        sharedPreference.putUserName(response.getCustProfileInfo().getFirstName() + " " + response.getCustProfileInfo().getLastName());
        sharedPreference.putMongoUserId(response.getCustProfileInfo().get_id());
        User userData = new User();
        // The whole CustomerModel is saved as one JSON string in a new User row.
        userData.setUserObject(DB.gson.toJson(response));
        userData.save();
        // Fetches order history with the stored account id and user id; the result arrives in
        // onOrderHistorySuccess or onOrderHistoryFailed.
        orderHistoryController.fetchOrderHistory(sharedPreference.getaccountId(),
                sharedPreference.getUserId());
    }

    @Override
    public void onCodeFailedStatus() {
        // A rejected code clears the field, so the user can type a fresh five characters and
        // retrigger the watcher.
        spotsDialog.dismiss();
        ToastUtil.clavoToast(getActivity(), getString(R.string.enter_valid_code));
        editTextCode.getText().clear();
    }

    @Override
    public void onCodeFailed(String error) {
        spotsDialog.dismiss();
        // An exact match with the no-data-connection text only shows a network dialog and leaves
        // the code in place. Any other error shows a generic message, is posted to the error log
        // and clears the field.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.received_code))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
            // Arguments are the parsed error JSON, a context message, the level string, merchant
            // id, app id and app name. The same shape is used in every failure handler.
            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in CodeRegistrationFragment while verifying code ",
                    getString(R.string.level), sharedPreference.getMerchantId(),
                    getString(R.string.app_id), getString(R.string.app_name));
            editTextCode.getText().clear();
        }
    }

    @Override
    public String getViewName() {
        return "CodeRegistrationFragment";
    }

    @Override
    public void onPhoneSuccess(PhoneRegModel response) {
        spotsDialog.dismiss();
        // The new hash returned by the resend replaces the old one, so the next verification pairs
        // the code with the latest SMS.
        codeHash = response.getData();
        ToastUtil.clavoToast(getActivity(), getResources().getString(R.string.resend_code_message));
    }

    @Override
    public void onPhoneFailed(String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.failed_to_register_phone))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in CodeRegistrationFragment while registering phone",
                    getString(R.string.level), sharedPreference.getMerchantId(),
                    getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    @Override
    public void onOrderHistorySuccess(OrderHistoryResponse response) {
        // The table is emptied first so it holds exactly the server's list. An empty list leaves
        // it empty, and each order becomes one row keyed by its id and holding its full JSON.
        Delete.table(OrderHistory.class);
        for (int i = 0; i < response.getElements().size(); i++) {
            OrderHistoryModel orderHistoryModel = response.getElements().get(i);
            OrderHistory orderHistoryTable = new OrderHistory();
            orderHistoryTable.setOrderId(orderHistoryModel.getId());
            orderHistoryTable.setOrderHistory(DB.gson.toJson(orderHistoryModel));
            orderHistoryTable.save();
        }
        // The stored push token is posted with the user id, device id and device type; the result
        // arrives in onRegistrationSuccess or onRegistrationFailed.
        String token = DB.helper.fetchToken();
        endPointRegistrationController.postRegistrationToken(sharedPreference.getMongoUserIde(),
                token, deviceId, getString(R.string.device_type));
    }

    @Override
    public void onOrderHistoryFailed(String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in CodeRegistrationFragment while fetching order history",
                    getString(R.string.level), sharedPreference.getMerchantId(),
                    getString(R.string.app_id), getString(R.string.app_name));
        }
        // Both branches fall through to this toast and then still post the token, so a failed
        // history fetch does not stop sign-in.
        ToastUtil.clavoToast(getActivity(), getResources().getString(R.string.failed_to_load_order_history));
        String token = DB.helper.fetchToken();
        deviceId = "" + Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        endPointRegistrationController.postRegistrationToken(sharedPreference.getMongoUserIde(),
                token, deviceId, getString(R.string.device_type));
    }

    @Override
    public void onRegistrationSuccess(EndPointRegistrationResponse response) {
        // Sets both notification flags on the locally stored profile, writes it back under id "1",
        // then asks the server to enable both. The server's answer leads to the home screen.
        CustomerModel customerModel = DB.helper.fetchUserProfileData();
        customerModel.getCustProfileInfo().setEmailNotification("true");
        customerModel.getCustProfileInfo().setPushNotification("true");
        DB.helper.updateUserProfile("1", DB.gson.toJson(customerModel));
        notificationController.EmailPushNotification("true", "true");
    }

    @Override
    public void onRegistrationFailed(String error) {
        spotsDialog.dismiss();
        // In the network case the chain stops here with the spinner dismissed. Otherwise
        // confirming the dialog still requests notifications, which then leads to the home screen.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.notification_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            notificationController.EmailPushNotification("true", "true");
                        }
                    }).show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in CodeRegistrationFragment while registering end point",
                    getString(R.string.level), sharedPreference.getMerchantId(),
                    getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    /**
     * Takes everything after the first colon; the limit of 2 keeps later colons, so "a:b:c" yields
     * "b:c". For "Code:12345" the field becomes "12345", whose five characters fire the watcher
     * and send the code.
     */
    public void updateList(final String smsFrom, final String smsBody) {
        if (!smsBody.isEmpty() && !smsBody.equals("") && smsBody.contains(":")) {
            editTextCode.setText(smsBody.split(":", 2)[1].toString());
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null until some instance has reached onStart.
     */
    public static CodeRegistrationFragment instance() {
        return inst;
    }

    /**
     * Reuses the verifying spinner with a resending message and requests a new SMS with the stored
     * phone, account id and names; onPhoneSuccess or onPhoneFailed dismisses it.
     */
    public void resendCode() {
        spotsDialog.show();
        spotsDialog.setMessage(getResources().getString(R.string.spots_resending_code));
        phoneRegistrationController.register(phone, sharedPreference.getaccountId(), firstName, lastName);
    }

    /**
     * Sends the typed code, the current hash, device id, device type and the SDK level as text,
     * for example "23" on API 23.
     */
    public void sendCode() {
        UserInputUtils.hideKeyboard(getActivity());
        codeRegistrationController.register(
                editTextCode.getText().toString(),
                codeHash, deviceId, getString(R.string.device_type), "" + Build.VERSION.SDK_INT);
    }

    /**
     * The outcome of posting an error log is ignored in both the success and the failure callback.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

    @Override
    public void onNotificationSuccess(CustomerProfileInfoModel response) {
        goToHomeScreen();
    }

    @Override
    public void onNotificationFailed(String error) {
        // A failed notification update is logged but still leads to the home screen, so it never
        // blocks sign-in.
        errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                "Error occurred in CodeRegistrationFragment while updating notification",
                getString(R.string.level), sharedPreference.getMerchantId(),
                getString(R.string.app_id), getString(R.string.app_name));
        goToHomeScreen();
    }

    /**
     * The "comingFrom" extra is set to "yes". Finishing the host activity removes it from the back
     * stack, so Back from the home screen does not return to code entry.
     */
    public void goToHomeScreen() {
        Intent i = new Intent(getActivity(), HomeScreenActivity.class);
        i.putExtra("comingFrom", "yes");
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        getActivity().finish();
    }
}
