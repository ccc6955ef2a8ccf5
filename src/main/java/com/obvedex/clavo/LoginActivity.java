/*
 * Drives sign-in by phone number and password. onCreate applies the stored account theme and
 * country code to the screen. A tap on the sign-in ripple validates both fields, then sends a
 * login request through the injected LoginController. A successful login stores the customer
 * profile in shared preferences and in a User row, then asks for order history; either history
 * reply ends in goToHomeScreen. Controller listeners and Bus registrations exist only between
 * onResume and onPause.
 */
package com.obvedex.clavo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.LoginController;
import com.obvedex.clavo.controller.OrderHistoryController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.OrderHistory;
import com.obvedex.clavo.database.User;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.PhoneRegModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderHistoryResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements all three controller listener interfaces, so onResume can register this activity with
 * each controller.
 */
public class LoginActivity extends BaseActivity implements LoginController.LoginListener,
        ErrorLogPostController.ErrorLogListener,
        OrderHistoryController.OrderHistoryListener {

    /**
     * The view fields are package-private because LoginActivity_ViewBinding assigns them directly,
     * and unbind sets them back to null.
     */
    @BindView(R.id.email_sign_in_button)
    Button sign_in_button;
    @BindView(R.id.phoneCode)
    TextView phoneCode;
    @BindView(R.id.phoneNumber)
    TextInputLayout phoneNumber;
    @BindView(R.id.parrantLayout)
    LinearLayout parrantLayout;
    @BindView(R.id.passwordText)
    TextInputLayout passwordText;
    /**
     * Filled by inject(this) in onCreate through the injection adapter, which assigns the field
     * directly, so it cannot be private; it must be set before onResume registers it.
     */
    @Inject
    LoginController loginController;
    /**
     * A wait dialog shown when a login request starts; only onLoginFailed and goToHomeScreen
     * dismiss it.
     */
    private SpotsDialog spotsDialog;
    @BindView(R.id.forgetPassword)
    TextView forgetPassword;
    private Toolbar toolbar;
    @Inject
    ErrorLogPostController errorLogPostController;
    private EditText mPasswordView;
    private SharedPreference sharedPreference;
    @BindView(R.id.signUp)
    Button signUp;
    @BindView(R.id.rippleButtonSignIn)
    RippleView rippleButtonSignIn;
    @BindView(R.id.rippleButtonSignUP)
    RippleView rippleButtonSignUP;

    @Inject
    OrderHistoryController orderHistoryController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection and view binding both run after setContentView, because ButterKnife.bind looks
        // the views up in the window that the layout has just filled.
        inject(this);
        ButterKnife.bind(this);

        // The stored account theme is copied into the ThemeModel singleton first, so the toolbar
        // and button colour reads below all see the same theme.
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        Utils.context = this;
        sharedPreference = new SharedPreference(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(sharedPreference.getMerchantName());
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        UserInputUtils.hideKeyboard(this);
        Utils.setStatusBarColor();
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowTitleEnabled(false);

        spotsDialog = new SpotsDialog(this, getString(R.string.spots_please_wait), R.style.spots_dialog_style);
        // It cannot be cancelled, so the user cannot dismiss it while a login or order-history
        // request is pending.
        spotsDialog.setCancelable(false);

        forgetPassword.setText(getString(R.string.forgot_password) + "?");
        mPasswordView = (EditText) findViewById(R.id.password);
        signUp.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        sign_in_button.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        // The action runs in onComplete, which means after the 50 ms ripple finishes rather than
        // at the moment of the touch.
        rippleButtonSignIn.setRippleDuration(50);
        rippleButtonSignIn.setCentered(false);
        rippleButtonSignIn.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleButtonSignIn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                UserInputUtils.hideKeyboard(LoginActivity.this);
                attemptLogin();
            }
        });

        rippleButtonSignUP.setRippleDuration(50);
        rippleButtonSignUP.setCentered(false);
        rippleButtonSignUP.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleButtonSignUP.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                UserInputUtils.hideKeyboard(LoginActivity.this);
                Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });

        // A null country code is shown as empty text, so the phone value sent at login then starts
        // with "-".
        final String code = DB.helper.fetchAccountResponce().getJsonData().getCountryCode();

        if (code == null) {
            phoneCode.setText("");
        } else {
            phoneCode.setText(code);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each controller is put on the Bus and given this activity as its listener; onPause
        // undoes both steps for each controller, in the same order.
        Bus.register(orderHistoryController);
        orderHistoryController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        Bus.register(loginController);
        loginController.registerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(orderHistoryController);
        orderHistoryController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
        Bus.unregister(loginController);
        loginController.unregisterListener();
    }

    /**
     * ButterKnife binds this to clicks on forgetPassword, through a debounced listener.
     */
    @OnClick(R.id.forgetPassword)
    void onClck() {
        Intent intent = new Intent(this, ForgotActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * A tap on the background layout only hides the keyboard.
     */
    @OnClick(R.id.parrantLayout)
    void onParrantClck() {
        UserInputUtils.hideKeyboard(this);
    }

    //signIn
    private void attemptLogin() {

        // Because && short-circuits, isPasswordValid runs only after phoneValidate passes, so a
        // bad phone hides any password error until the phone is fixed.
        if (phoneValidate() && isPasswordValid()) {
            spotsDialog.show();
            phoneNumber.setError(null);
            mPasswordView.setError(null);

            Map<String, String> requestBody = new HashMap<>();
            requestBody.put("accountNumber", sharedPreference.getaccountId());
            // Joins the code and the number exactly as typed, for example "+1" and "5551234567"
            // give "+1-5551234567"; separators typed inside the number are kept.
            requestBody.put("phone", phoneCode.getText().toString() + "-" + phoneNumber.getEditText().getText().toString());
            requestBody.put("password", mPasswordView.getText().toString());
            // Every login request carries this fixed device value.
            requestBody.put("device", "ANDROID_UK");
            loginController.makeLogin(requestBody);
        }
    }

    /**
     * Only the length is checked: "abc12" (5 characters) sets the error and returns false, while
     * "abc123" (6 characters) clears it and returns true.
     */
    private boolean isPasswordValid() {
        boolean isValidPassword;
        if (mPasswordView.getText().length() >= 6) {
            passwordText.setError(null);
            isValidPassword = true;
        } else {
            passwordText.setError(getString(R.string.enter_valid_password));
            isValidPassword = false;
        }
        return isValidPassword;
    }

    /**
     * Focus changes on the phoneCode view act on the phoneNumber field: losing focus re-runs
     * validation, gaining focus hides the phone error.
     */
    @OnFocusChange(R.id.phoneCode)
    void onPhoneFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            phoneValidate();
        } else {
            phoneNumber.setErrorEnabled(false);
            phoneNumber.setError("");
        }
    }

    /**
     * Returns true only when Utils.phoneValidation returns neither 1 nor 2 and the text holds
     * exactly 10 digits. Every failing path leaves the error enabled and sets the same message.
     */
    boolean phoneValidate() {
        boolean isValidPhone = false;
        int result = Utils.phoneValidation(phoneNumber.getEditText().getText().toString());

        phoneNumber.setErrorEnabled(true);
        if (result == 1) {
            phoneNumber.setError(getString(R.string.mobile_correct_number));

        } else if (result == 2) {
            phoneNumber.setError(getString(R.string.mobile_correct_number));

        } else {

            // Non-digits are stripped before counting, so "(555) 123-4567" counts 10 digits and
            // passes, while "555-1234" counts 7 and fails.
            if (phoneNumber.getEditText().getText().toString().replaceAll("\\D", "").length() == 10) {
                phoneNumber.setErrorEnabled(false);
                phoneNumber.setError(null);
                isValidPhone = true;
            } else {
                phoneNumber.setError(getString(R.string.mobile_correct_number));
            }

        }
        return isValidPhone;
    }

    /**
     * Both error-log callbacks are empty, so the result of posting an error is ignored.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

    /**
     * The wait dialog stays up here; it is dismissed only after the order-history request answers
     * and goToHomeScreen runs.
     */
    @Override
    public void onLoginSuccess(PhoneRegModel response) {
        // The user id must be stored before the fetchOrderHistory call below, because that call
        // reads it back from shared preferences.
        sharedPreference.putUserId(response.getCustProfileInfo().getPhone().toString());
        sharedPreference.putUserName(response.getCustProfileInfo().getFirstName() + " " + response.getCustProfileInfo().getLastName());
        sharedPreference.putMongoUserId(response.getCustProfileInfo().get_id());

        CustomerModel customerModel = new CustomerModel();
        customerModel.setStatus(response.getStatus());
        customerModel.setAddress(response.getAddress());
        customerModel.setCustProfileInfo(response.getCustProfileInfo());
        User userData = new User();
        // Status, address and profile are saved together as one JSON string in a new User row.
        userData.setUserObject(DB.gson.toJson(customerModel));

        userData.save();

        orderHistoryController.fetchOrderHistory(sharedPreference.getaccountId(), sharedPreference.getUserId());
    }

    /**
     * Dismissing the dialog lets the user try again. A no-connection error gets a fixed network
     * message; any other error is shown as Utils.parseToJson(error) and also posted to the error
     * log.
     */
    @Override
    public void onLoginFailed(String error) {
        spotsDialog.dismiss();

        // A plain string match against the no_data_connection resource decides between the network
        // message and the server message.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();

            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in Login Activity while making login ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }

    }

    /**
     * Clears the OrderHistory table, then saves one row per element, keyed by order id, with the
     * element as JSON. An empty list leaves the table empty; the screen still moves on to home.
     */
    @Override
    public void onOrderHistorySuccess(OrderHistoryResponse response) {

        Delete.table(OrderHistory.class);
        for (int i = 0; i < response.getElements().size(); i++) {
            OrderHistoryModel orderHistoryModel = response.getElements().get(i);
            OrderHistory orderHistoryTable = new OrderHistory();
            orderHistoryTable.setOrderId(orderHistoryModel.getId());
            orderHistoryTable.setOrderHistory(DB.gson.toJson(orderHistoryModel));
            orderHistoryTable.save();
        }
        goToHomeScreen();
    }

    /**
     * Login has already succeeded, so the user still goes home, after a toast: with no connection
     * once the network error dialog has closed. The OrderHistory table is left as it was. Only
     * errors other than no-connection are posted to the error log.
     */
    @Override
    public void onOrderHistoryFailed(String error) {
        ToastUtil.clavoToast(this, getResources().getString(R.string.failed_to_load_order_history));
        if (error.equals(getString(R.string.no_data_connection))) {
            SweetAlertDialog networkError = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
            networkError.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    goToHomeScreen();
                }
            });
            networkError.show();
        } else {

            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in Login Activity while fetching order history", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
            goToHomeScreen();
        }
    }

    /**
     * Dismisses the wait dialog before finish, and finish removes the login screen, so Back from
     * the home screen does not return here.
     */
    public void goToHomeScreen() {
        Intent i = new Intent(this, HomeScreenActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        spotsDialog.dismiss();
        finish();
    }
}
