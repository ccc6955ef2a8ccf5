/*
 * Collects a name and mobile number, validates them, and starts registration through
 * PhoneRegistrationController. The path depends on the account country read from the local
 * database. For US accounts the success callback opens CodeRegistrationFragment with the phone,
 * hash and names. For other countries the form also needs a valid email and a matching password
 * pair; success stores the returned profile locally, posts a push-registration token, turns on
 * email and push notifications, and finally opens HomeScreenActivity. The four controllers reach
 * this fragment through listener callbacks registered in onResume and removed in onPause. phone,
 * firstName, lastName and deviceId are written in register and read later by the callbacks, while
 * the progress dialog stays open across the chain until a callback dismisses it.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.EndPointRegistrationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.NotificationController;
import com.obvedex.clavo.controller.PhoneRegistrationController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.User;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.PhoneRegModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.EndPointRegistrationResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Represents a screen for registering with a mobile number.
 */
public class PhoneRegistrationFragment extends BaseFragment implements PhoneRegistrationController.PhoneRegListener, ErrorLogPostController.ErrorLogListener, EndPointRegistrationController.EndPointRegistrationListener, NotificationController.MobileEmailPuchNotificationListner {
    public static final String TAG = PhoneRegistrationFragment.class.getName();

    /**
     * Built by register as the country code, a hyphen and the typed digits, e.g. "+1" and "(555)
     * 123-4567" give "+1-5551234567". onPhoneSuccess forwards it to the code screen.
     */
    private String phone = "";
    /**
     * Filled from the name field in register and sent to the controller and, on the US path, to
     * the next screen.
     */
    private String firstName = "";
    private String lastName = "";
    /**
     * Account country read in onCreateView. "US" selects the code-verification path and any other
     * value the email and password path, both in the layout and in the callbacks.
     */
    private String country;
    /**
     * Created in onCreateView with a message that depends on the country. It is shown in register
     * and dismissed by whichever callback ends the flow.
     */
    private SpotsDialog spotsDialog;
    private SharedPreference sharedPreference;
    @Inject
    ErrorLogPostController errorLogPostController;
    @Inject
    PhoneRegistrationController phoneRegistrationController;
    @Inject
    EndPointRegistrationController endPointRegistrationController;
    @Inject
    NotificationController notificationController;
    /**
     * Set from the Android ID only on the non-US path of register, and read later in
     * onPhoneSuccess when the push token is posted.
     */
    String deviceId;

    @BindView(R.id.editTextName)
    AppCompatEditText editTextName;
    @BindView(R.id.editTextPhone)
    AppCompatEditText editTextPhone;

    @BindView(R.id.rippleButtonGetCode)
    RippleView buttonGetCode;

    @BindView(R.id.name)
    TextInputLayout name;

    @BindView(R.id.phone)
    TextInputLayout phoneNumber;
    @BindView(R.id.buttonGetCode)
    Button buttonGetCode1;

    @BindView(R.id.labelRegsiterWith)
    TextView labelRegsiterWith;
    @BindView(R.id.phoneCode)
    TextView textFieldCountryCode;

    @BindView(R.id.registrationMessage)
    TextView registrationMessage;

    /**
     * Optional views that register and the validators touch only on the non-US path. On the US
     * path their container is hidden.
     */
    @Nullable
    @BindView(R.id.email)
    AppCompatEditText email;

    @Nullable
    @BindView(R.id.password)
    AppCompatEditText password;

    @Nullable
    @BindView(R.id.layoutForUKLogin)
    LinearLayout layoutForUKLogin;

    @Nullable
    @BindView(R.id.emailText)
    TextInputLayout emailText;

    @Nullable
    @BindView(R.id.passwordText)
    TextInputLayout passwordText;

    @Nullable
    @BindView(R.id.confirmPasswordText)
    TextInputLayout confirmPasswordText;


    View root;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection runs here, before onResume registers the controllers, so the injected fields
        // are set by the time they are used.
        inject(this);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        root = inflater.inflate(R.layout.fragment_phone_registration, container, false);
        // Binding must precede every use of the annotated views below; until then they are all
        // null.
        ButterKnife.bind(this, root);
        UserInputUtils.setupUI(root, getActivity());
        sharedPreference = new SharedPreference(getActivity());
        // Colours come from the shared theme model: the button takes the secondary colour and the
        // label the base colour. The label also gets the merchant name appended after a space.
        buttonGetCode1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelRegsiterWith.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelRegsiterWith.setText(labelRegsiterWith.getText() + " " + sharedPreference.getMerchantName());
        // Reformats the number as it is typed. register and phoneValidate strip every non-digit,
        // so the inserted punctuation never reaches the controller.
        editTextPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        country = DB.helper.fetchAccountResponce().getJsonData().getCountry();
        UserInputUtils.hideKeyboard(getActivity());
        // The ripple listener, not a click listener, calls register, so a tap submits only after
        // the 50 ms ripple animation finishes.
        buttonGetCode.setRippleDuration(50);
        buttonGetCode.setCentered(false);
        buttonGetCode.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonGetCode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                register();
            }
        });
        String mobileNumber = "";
        String code = DB.helper.fetchAccountResponce().getJsonData().getCountryCode();

        // With no stored country code, "+1" is shown and becomes the prefix of the phone string
        // built in register.
        if (code == null) {
            textFieldCountryCode.setText("+1");
        } else {
            textFieldCountryCode.setText(code);
        }
        if (mobileNumber != null) {
            if (mobileNumber.length() == 10) {
                editTextPhone.setText(mobileNumber);
            }
        } else {
            editTextPhone.setText("");
        }
        // US keeps the code-sending message and hides the email and password block. Other
        // countries keep that block, relabel the button to create an account and hide the
        // registration message.
        if (country.equals("US")) {
            layoutForUKLogin.setVisibility(View.GONE);
            spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.spots_sending_code), R.style.spots_dialog_style);
        } else {
            spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.spots_please_wait), R.style.spots_dialog_style);
            buttonGetCode1.setText(getString(R.string.create_account));
            registrationMessage.setVisibility(View.GONE);
        }
        // Not cancelable, so the user cannot close the progress dialog while a request is pending;
        // only the callbacks close it.
        spotsDialog.setCancelable(false);
        UserInputUtils.setupUI(root, getActivity());
        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each controller is put on the event bus and given this fragment as listener. The
        // matching calls in onPause undo this, so the fragment is a registered listener only
        // between onResume and onPause.
        Bus.register(phoneRegistrationController);
        phoneRegistrationController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        Bus.register(endPointRegistrationController);
        endPointRegistrationController.registerListener(this);
        Bus.register(notificationController);
        notificationController.registerListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();

        Bus.unregister(phoneRegistrationController);
        phoneRegistrationController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
        Bus.unregister(endPointRegistrationController);
        endPointRegistrationController.unregisterListener();
        Bus.unregister(notificationController);
        notificationController.unregisterListener();
    }

    @Override
    public String getViewName() {
        return "Registration";
    }

    /**
     * Called when the button's ripple completes. The && short-circuits, so phoneValidate is not
     * evaluated while the name is invalid, and the phone error appears only after the name passes.
     */
    public void register() {
        UserInputUtils.hideKeyboard(getActivity());
        // Rebuilt on every submission before validation, so the field holds the latest typed
        // number even when validation then fails.
        phone = textFieldCountryCode.getText() + "-" + editTextPhone.getText().toString().replaceAll("\\D", "");

        if (nameValidate() && phoneValidate()) {
            // The first word becomes the first name and everything after the first space becomes
            // the last name, e.g. "Ann Mary Lee" gives "Ann" and "Mary Lee".
            if (editTextName.getText().toString().split(" ")[0].toString() != null)
                firstName = editTextName.getText().toString().split(" ")[0];
            if (editTextName.getText().toString().split(" ", 2)[1].toString() != null)
                lastName = editTextName.getText().toString().split(" ", 2)[1].toString();
            // US accounts register with the phone, account id and names only; the success callback
            // then moves to the code screen.
            if (country.equals("US")) {
                spotsDialog.setCancelable(false);
                spotsDialog.show();
                phoneRegistrationController.register(phone, sharedPreference.getaccountId(), firstName, lastName);
            } else {
                // All three checks must pass. && stops at the first failure, so later fields show
                // no error until earlier ones are valid.
                if (emailValidate() && isValidPassword(passwordText.getEditText().getText().toString()) && matchBothPassword()) {
                    spotsDialog.setCancelable(false);
                    spotsDialog.show();
                    Map<String, String> deviceInfo = new HashMap<String, String>();
                    // The empty-string prefix turns a null Android ID into the text "null" rather
                    // than a null value.
                    deviceId = "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    String osVersion = "" + Build.VERSION.SDK_INT;

                    deviceInfo.put("deviceId", deviceId);
                    // The device map carries the id, a fixed platform label and the SDK level as
                    // text, e.g. "28".
                    deviceInfo.put("devicePlatform", "ANDROID_UK");
                    deviceInfo.put("deviceOSVersion", osVersion);

                    phoneRegistrationController.register(phone, sharedPreference.getaccountId(), firstName, lastName, emailText.getEditText().getText().toString(), passwordText.getEditText().getText().toString(), deviceInfo);
                }
            }
        }
    }

    /**
     * Called by the controller after a successful registration. The country again picks the same
     * branch that register took.
     */
    @Override
    public void onPhoneSuccess(PhoneRegModel response) {
        if (country.equals("US")) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            // response.getData() is passed on as the hash for the code screen, together with the
            // phone and names built in register.
            bundle.putString("hash", response.getData());
            bundle.putString("firstName", firstName);
            bundle.putString("lastName", lastName);
            FragmentTransaction mfragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mfragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            Fragment fragment = Fragment.instantiate(getActivity(), CodeRegistrationFragment.TAG, null);
            fragment.setArguments(bundle);
            mfragmentTransaction.replace(R.id.flContent, fragment, CodeRegistrationFragment.TAG);
            // Added to the back stack so Back returns to this form. The dialog is dismissed only
            // after the transaction is committed.
            mfragmentTransaction.addToBackStack(null)
                    .commit();
            spotsDialog.dismiss();
        } else {
            // Profile fields go to shared preferences, and the whole customer record is stored as
            // JSON in a User row before the token is posted. The dialog stays open because the
            // flow continues in onRegistrationSuccess or onRegistrationFailed.
            sharedPreference.putUserId(response.getCustProfileInfo().getPhone().toString());
            sharedPreference.putUserName(response.getCustProfileInfo().getFirstName() + " " + response.getCustProfileInfo().getLastName());
            sharedPreference.putMongoUserId(response.getCustProfileInfo().get_id());
            CustomerModel customerModel = new CustomerModel();
            customerModel.setStatus(response.getStatus());
            customerModel.setAddress(response.getAddress());
            customerModel.setCustProfileInfo(response.getCustProfileInfo());
            User userData = new User();
            userData.setUserObject(DB.gson.toJson(customerModel));
            userData.save();
            // Posts the stored push token with the Mongo user id just saved and the deviceId set
            // in register.
            String token = DB.helper.fetchToken();
            endPointRegistrationController.postRegistrationToken(sharedPreference.getMongoUserIde(), token, deviceId, getString(R.string.device_type));
        }
    }

    /**
     * No-connection errors get a fixed network message. Any other error is parsed for display and
     * also sent to the error log.
     */
    @Override
    public void onPhoneFailed(String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).
                    setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok));
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            })
                    .show();
        } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).
                    setTitleText(getString(R.string.error))
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmText(getResources().getString(R.string.ok));
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            })
                    .show();
            // Logged with the merchant id and the app identifiers from resources.
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in PhoneRegistrationFragment while registering mobile number ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }

    }

    /**
     * Leaving the field validates it, and entering it clears any earlier error, so the message
     * returns only on the next blur or submission.
     */
    @OnFocusChange(R.id.editTextName)
    void onNameFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            nameValidate();
        } else {
            name.setErrorEnabled(false);
            name.setError(null);
        }
    }

    /**
     * A name containing a space is first normalised. It is split at the first run of whitespace,
     * each part's first letter is upper-cased, and the field is rewritten, e.g. "ann mary lee"
     * becomes "Ann Mary lee".
     */
    boolean nameValidate() {
        String userName = editTextName.getText().toString().trim();
        if ((!userName.isEmpty() || userName != "" || !userName.equals(" ")) && userName.length() > 1 && userName.contains(" ")) {
            String firstName = userName.split("\\s+", 2)[0];
            String lastName = userName.split("\\s+", 2)[1];
            firstName = firstName.substring(0, 1).toUpperCase() + firstName.substring(1);
            lastName = lastName.substring(0, 1).toUpperCase() + lastName.substring(1);
            userName = firstName + " " + lastName;
            editTextName.setText(userName.trim());
        }
        // Utils.nameValidation codes 1 and 2 each select a different error message. Any other
        // value passes and clears the error.
        int result = Utils.nameValidation(userName);
        name.setErrorEnabled(true);
        if (result == 1) {
            name.setError(getString(R.string.enter_name_like));
            return false;
        } else if (result == 2) {
            name.setError(getString(R.string.enter_valid_name));
            return false;
        } else {
            name.setErrorEnabled(false);
            name.setError(null);
            return true;
        }
    }


    @OnFocusChange(R.id.editTextPhone)
    void onPhoneFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            phoneValidate();
        } else {
            phoneNumber.setErrorEnabled(false);
            phoneNumber.setError("");
        }
    }

    /**
     * Utils.phoneValidation codes 1 and 2 fail with the same message. The number must also contain
     * exactly 10 digits once non-digits are stripped: "(555) 123-4567" passes and "555-1234"
     * fails.
     */
    boolean phoneValidate() {
        int result = Utils.phoneValidation(editTextPhone.getText().toString());
        phoneNumber.setErrorEnabled(true);
        if (result == 1) {
            phoneNumber.setError(getString(R.string.mobile_correct_number));
            return false;
        } else if (result == 2) {
            phoneNumber.setError(getString(R.string.mobile_correct_number));
            return false;
        } else if (editTextPhone.getText().toString().replaceAll("\\D", "").length() != 10) {
            phoneNumber.setError(getString(R.string.mobile_correct_number));
            return false;
        } else {
            phoneNumber.setErrorEnabled(false);
            phoneNumber.setError(null);
            return true;
        }
    }

    //email validation
    boolean emailValidate() {
        // Returns true only when the email is non-empty and Utils.emailValidation returns neither
        // 1 nor 2. Each failure sets a message on the field.
        boolean isValid = false;
        if ((emailText.getEditText().getText().toString()).equals("")) {
            emailText.setError(getString(R.string.enter_email_id));
        } else {
            emailText.setErrorEnabled(false);
            int result = Utils.emailValidation(emailText.getEditText().getText().toString());
            if (result == 1) {
                emailText.setError(getString(R.string.enter_email_id));
            } else if (result == 2) {
                emailText.setError(getString(R.string.enter_valid_email_id));
            } else {
                emailText.setErrorEnabled(false);
                isValid = true;
            }
        }
        return isValid;
    }

    //password validation
    public boolean isValidPassword(String pass) {
        boolean isValid;
        // Requires at least one digit, at least one upper-case letter, no whitespace and six or
        // more characters: "Abc123" matches, while "abc123" fails for lack of an upper-case
        // letter.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=\\S+$).{6,}$");
        Matcher matcher = pattern.matcher(pass);
        if (matcher.matches()) {
            passwordText.setError(null);
            isValid = true;
        } else {
            passwordText.setError(getString(R.string.error_invalid_password));
            isValid = false;
        }
        return isValid;
    }

    //password matching
    public boolean matchBothPassword() {
        boolean isMatchPassword;
        // Compares the two fields exactly, case included. On a mismatch both fields show the same
        // error.
        if (passwordText.getEditText().getText().toString().equals(confirmPasswordText.getEditText().getText().toString())) {
            passwordText.setError(null);
            confirmPasswordText.setError(null);
            isMatchPassword = true;
        } else {
            passwordText.setError(getString(R.string.same_password));
            confirmPasswordText.setError(getString(R.string.same_password));
            isMatchPassword = false;
        }
        return isMatchPassword;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onErrorLogFailed(String error) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRegistrationSuccess(EndPointRegistrationResponse response) {
        // The profile stored in onPhoneSuccess is marked for email and push notifications and
        // written back through updateUserProfile, before the same settings are sent through the
        // notification controller.
        CustomerModel customerModel = DB.helper.fetchUserProfileData();
        customerModel.getCustProfileInfo().setEmailNotification("true");
        customerModel.getCustProfileInfo().setPushNotification("true");
        DB.helper.updateUserProfile("1", DB.gson.toJson(customerModel));
        notificationController.EmailPushNotification("true", "true");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRegistrationFailed(String error) {
        spotsDialog.dismiss();
        // The dialog is dismissed before alerting. For errors other than no-connection, confirming
        // the alert still sends the notification settings, so the flow continues past the failed
        // token step.
        if (error.equals(getString(R.string.no_data_connection))) {
            SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).
                    setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error));
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.notification_error));
            alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    notificationController.EmailPushNotification("true", "true");
                }
            })
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in PhoneRegistrationFragment while registering end point", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNotificationSuccess(CustomerProfileInfoModel response) {
        // Last step of the non-US flow after a successful notification update.
        spotsDialog.dismiss();
        goToHomeScreen();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNotificationFailed(String error) {
        // A failed notification update is only logged. The flow still closes the dialog and ends
        // on the home screen.
        errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in PhoneRegistrationFragment while updating notification", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        spotsDialog.dismiss();
        goToHomeScreen();
    }

    /**
     * This {@code goToHomeScreen()} API used to redirect application from PhoneRegistrationFragment screen to HomeScreenActivity screen
     */
    public void goToHomeScreen() {
        // Finishing the activity after starting HomeScreenActivity takes this registration
        // activity out of the task, so Back does not return to it.
        Intent i = new Intent(getActivity(), HomeScreenActivity.class);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        getActivity().finish();
    }
}
