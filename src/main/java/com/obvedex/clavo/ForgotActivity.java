/*
 * Runs a two-step password reset. The user first passes phone and email checks, and
 * ForgotPasswordController.verify requests a verification code. A successful reply swaps
 * getCodeLayout for credentialUpdateLayout, where the code and a new password are sent through
 * update. The whichAPI field records which request went out last, and onSuccess branches on it.
 * Replies reach the activity only between onResume and onPause, while both controllers are on the
 * Bus with this activity as listener. Failures show an alert and, unless the cause is no data
 * connection, are posted to the error log.
 */
package com.obvedex.clavo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ForgotPasswordController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ForgotPasswordModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ForgotActivity extends BaseActivity implements ErrorLogPostController.ErrorLogListener,
        ForgotPasswordController.ForgotPasswordListener {
    @Inject
    ErrorLogPostController errorLogPostController;
    @Inject
    ForgotPasswordController forgotPasswordController;
    @Nullable
    @BindView(R.id.emailText)
    TextInputLayout emailText;
    @Nullable
    @BindView(R.id.email)
    AppCompatEditText email;
    @Nullable
    @BindView(R.id.rippleButtonGetCode)
    RippleView rippleButtonGetCode;
    @Nullable
    @BindView(R.id.buttonGetCode)
    Button buttonGetCode;
    @Nullable
    @BindView(R.id.rippleButtonUpdate)
    RippleView rippleButtonUpdate;
    @Nullable
    @BindView(R.id.buttonUpdate)
    Button buttonUpdate;
    @Nullable
    @BindView(R.id.newPasswordText)
    TextInputLayout newPasswordText;
    @Nullable
    @BindView(R.id.newPassword)
    AppCompatEditText newPassword;
    @Nullable
    @BindView(R.id.editTextPhone)
    AppCompatEditText editTextPhone;
    @Nullable
    @BindView(R.id.phone)
    TextInputLayout phone;
    @Nullable
    @BindView(R.id.phoneCode)
    TextView phoneCode;
    @Nullable
    @BindView(R.id.verificationCodeText)
    TextInputLayout verificationCodeText;
    @Nullable
    @BindView(R.id.verificationCode)
    AppCompatEditText verificationCode;
    @Nullable
    @BindView(R.id.credentialUpdateLayout)
    LinearLayout credentialUpdateLayout;
    @Nullable
    @BindView(R.id.getCodeLayout)
    LinearLayout getCodeLayout;
    @Nullable
    @BindView(R.id.parrantLayout)
    LinearLayout parrantLayout;
    @Nullable
    @BindView(R.id.resendCode)
    TextView resendCode;
    @Nullable
    @BindView(R.id.labelUpdateCredential)
    TextView labelUpdateCredential;
    @Nullable
    @BindView(R.id.confirmPasswordText)
    TextInputLayout confirmPasswordText;
    private Toolbar toolbar;
    private SharedPreference sharedPreference;
    /**
     * Holds "getCodeAPI", "resend" or "callUpdateAPI", set just before each request; onSuccess
     * compares it against these same literals, so a new request path needs both a new value and a
     * matching branch.
     */
    String whichAPI;
    /**
     * One loading dialog shared by all three requests; onFailed dismisses it, and so does
     * onSuccess when the status is "success".
     */
    private SpotsDialog spotsDialog;
    CustomerModel userProfile;
    // This is the method called when the activity is created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        sharedPreference = new SharedPreference(this);
        // The views are looked up in the window's decor view, so binding must follow
        // setContentView; any @Nullable field whose view is absent stays null.
        ButterKnife.bind(this);
        // Injection runs here, after view binding and before any use of the controllers in
        // onResume or the click handlers.
        inject(this);
        // share the context with Utils
        Utils.context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The stored theme is placed in the ThemeModel singleton before the toolbar, status bar
        // and button colors are read back from it.
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(sharedPreference.getMerchantName());
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        Utils.setStatusBarColor();
        // disable the back button for toolbar
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        // The up arrow stays hidden on this screen; leaving goes through the system back key and
        // onBackPressed.
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowTitleEnabled(false);
        userProfile = DB.helper.fetchUserProfileData();
        spotsDialog = new SpotsDialog(this, getResources().getString(R.string.spots_please_wait), R.style.spots_dialog_style);  // loading dialog
        // Not cancelable, so the back key cannot close the dialog while a request is in flight.
        spotsDialog.setCancelable(false);
        buttonGetCode.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonUpdate.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        /* Request the verification code */
        rippleButtonGetCode.setRippleDuration(50);
        rippleButtonGetCode.setCentered(false);
        rippleButtonGetCode.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleButtonGetCode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                UserInputUtils.hideKeyboard(ForgotActivity.this);
                // The && short-circuits, so the email is checked only after the phone passes.
                // While the phone is invalid, an old email error stays as it was.
                if (phoneValidate() && emailValidate()) {
                    spotsDialog.show();
                    // Set before the call so that onSuccess takes the branch that reveals the
                    // update form.
                    whichAPI = "getCodeAPI";
                    callgetCodeAPI();
                }
            }
        });

        // Update the password
        rippleButtonUpdate.setRippleDuration(50);
        rippleButtonUpdate.setCentered(false);
        rippleButtonUpdate.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleButtonUpdate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                UserInputUtils.hideKeyboard(ForgotActivity.this);
                // The checks run in order and stop at the first failure, so matchBothPassword runs
                // only when the password format and code are acceptable. Its mismatch error cannot
                // hide a format error.
                if (isValidPassword(newPasswordText.getEditText().getText().toString())
                        && isValidVerificationCode(verificationCodeText.getEditText().getText().toString())
                        && matchBothPassword()
                        ) {
                    spotsDialog.show();
                    // callUpdateAPI sets whichAPI itself, so no value is set here.
                    callUpdateAPI();
                }
            }
        });

        // Set properties to Country Code TextView
        String code = DB.helper.fetchAccountResponce().getJsonData().getCountryCode();
        // A missing country code becomes an empty prefix, so the phone sent in the requests starts
        // with a bare "-".
        if (code == null) {
            phoneCode.setText("");
        } else {
            phoneCode.setText(code);
        }

        // Resend code
        // Underlining the text
        SpannableString content = new SpannableString(getString(R.string.resend_code));
        // The span covers the whole string, from 0 to its length, with no flags.
        content.setSpan(new UnderlineSpan(), 0, getString(R.string.resend_code).length(), 0);
        resendCode.setText(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister calls in onPause, so controller replies only reach this
        // activity while it is in the foreground.
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        Bus.register(forgotPasswordController);
        forgotPasswordController.registerListener(this);
    }

    // On click function for parrant layout
    @OnClick(R.id.parrantLayout)
    void onParrantClck() {
        // A tap on the background layout closes the soft keyboard.
        UserInputUtils.hideKeyboard(this);
    }

    // resend the verification code
    @OnClick(R.id.resendCode)
    void onresendCode() {
        // Resend skips the phone and email checks and sends the current field values again; the
        // old code is cleared so a stale one is not submitted.
        spotsDialog.show();
        whichAPI = "resend";
        verificationCodeText.getEditText().setText("");
        callgetCodeAPI();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
        Bus.unregister(forgotPasswordController);
        forgotPasswordController.unregisterListener();
    }


    // Call the verify api
    public void callgetCodeAPI() {
        // The body is rebuilt from the current field values on every call. The phone is code + "-"
        // + number, e.g. "+1" and "1234567890" give "+1-1234567890".
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("accountNumber", sharedPreference.getaccountId());
        requestBody.put("phone", phoneCode.getText().toString() + "-" + phone.getEditText().getText().toString());
        requestBody.put("device", "ANDROID_UK");
        requestBody.put("email", emailText.getEditText().getText().toString());
        forgotPasswordController.verify(requestBody);
    }

    // UPDATE THE PASSWORD
    public void callUpdateAPI() {
        // Uses the same phone format as the verify request, plus the entered code and the new
        // password.
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("accountNumber", sharedPreference.getaccountId());
        requestBody.put("phone", phoneCode.getText().toString() + "-" +phone.getEditText().getText().toString());
        requestBody.put("verificationCode", verificationCodeText.getEditText().getText().toString());
        requestBody.put("password", newPasswordText.getEditText().getText().toString());
        whichAPI = "callUpdateAPI";
        forgotPasswordController.update(requestBody);
    }

    ////////////////////////Some Validation Functions/////////////////////////////

    //password validation
    public boolean isValidPassword(String password) {
        boolean flag = false;
        // This needs at least one digit, one uppercase letter, no whitespace and at least six
        // characters, the length sign-in asks for. "Abcde1" passes; "abcde1" fails with no uppercase,
        // and "Ab 1xyz" fails on the space.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=\\S+$).{6,}$");
        Matcher matcher = pattern.matcher(password);
        if (matcher.matches()) {
            newPasswordText.setError(null);
            flag = true;
        } else {
            newPasswordText.setError(getString(R.string.error_invalid_password));
            flag = false;
        }
        return flag;
    }


    // Check whether the verification code field is empty
    public boolean isValidVerificationCode(String code) {
        boolean flag = false;
        // Only an empty string fails. The text is not trimmed, so a code of only spaces passes.
        if (code.isEmpty()) {
            verificationCodeText.setError(getString(R.string.error_field_required));
            flag = false;
        } else {
            verificationCodeText.setError(null);
            flag = true;
        }
        return flag;
    }

    // Check for passwords matching
    public boolean matchBothPassword() {
        boolean flag;
        // This is an exact, case-sensitive comparison. On a mismatch both fields show the same
        // message.
        if (newPasswordText.getEditText().getText().toString().equals(confirmPasswordText.getEditText().getText().toString())) {
            newPasswordText.setError(null);
            confirmPasswordText.setError(null);
            flag = true;
        } else {
            newPasswordText.setError(getString(R.string.same_password));
            confirmPasswordText.setError(getString(R.string.same_password));
            flag = false;
        }
        return flag;
    }

    boolean emailValidate() {
        boolean validEmail = false;
        // Empty input shows enter_email_id. Otherwise the old error is cleared first:
        // Utils.emailValidation result 1 shows enter_email_id, 2 shows enter_valid_email_id, and
        // any other value accepts the email.
        if (emailText.getEditText().getText().toString().equals("")) {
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
                validEmail = true;
            }
        }
        return validEmail;
    }

    //validation for phone number
    boolean phoneValidate() {
        // Result 1 or 2 from Utils.phoneValidation is rejected. Any other result still needs
        // exactly ten digits once non-digits are stripped, so "(123) 456-7890" gives "1234567890"
        // and passes. Errors are enabled first so every failing branch shows its message.
        int result = Utils.phoneValidation(editTextPhone.getText().toString());
        phone.setErrorEnabled(true);
        if (result == 1) {
            phone.setError(getString(R.string.mobile_correct_number));
        } else if (result == 2) {
            phone.setError(getString(R.string.mobile_correct_number));
        } else {
            if (editTextPhone.getText().toString().replaceAll("\\D", "").length() == 10) {
                phone.setErrorEnabled(false);
                phone.setError(null);
                return true;
            }
            phone.setError(getString(R.string.mobile_correct_number));
        }
        return false;
    }

    /**
     * This method is used for error log post success response
     *
     * @param response
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {
    }

    /**
     * This method is used for error log post failure response
     *
     * @param error
     */
    @Override
    public void onErrorLogFailed(String error) {
    }

    /**
     * This method is used for forgot post success response
     *
     * @param response
     */

    @Override
    public void onSuccess(ForgotPasswordModel response) {
        // The dialog is closed for every answer. Only a "success" status is acted on here; any
        // other status (or none) shows something_went_wrong.
        spotsDialog.dismiss();
        if ("success".equals(response.getStatus())) {
            // If user get response for update password API
            if (whichAPI.equals("callUpdateAPI")) {
                ToastUtil.clavoToast(this, getString(R.string.password_updated));
                Intent intent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP closes the activities above LoginActivity when it is already in the
                // task, this one included, so back does not return to the reset form.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                // If user get response for Verify API
            } else if (whichAPI.equals("getCodeAPI")) {
                // The get-code form is hidden and the update form slides in. The label switches to
                // the update title, so the next button press sends callUpdateAPI.
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
                getCodeLayout.setVisibility(View.GONE);
                credentialUpdateLayout.startAnimation(anim);
                credentialUpdateLayout.setVisibility(View.VISIBLE);
                labelUpdateCredential.setText(getString(R.string.update_password));
            } else if (whichAPI.equals("resend")) {
                // A resend leaves the update form as it is and only confirms by toast.
                ToastUtil.clavoToast(this, getString(R.string.resend_msg));
            }
        } else {
            ToastUtil.clavoToast(this, getString(R.string.something_went_wrong));
        }
    }

    /**
     * This method is used for forgot post failure response
     *
     * @param error
     */

    @Override
    public void onFailed(String error) {
        // The dialog is dismissed before either alert so the two do not overlap.
        spotsDialog.dismiss();
        // The message text is compared to the no_data_connection string. Only this case skips the
        // error log, since it is a connectivity problem.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            //notification server with error
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.something_went_wrong))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            // The parsed error is logged with the merchant id and app strings. onErrorLogSuccess
            // and onErrorLogFailed are empty, so the log's outcome changes nothing on screen.
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in ForgotPasswordActivity while Updating password ",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    // this method is used for slide out animation while back button is pressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed(), so it applies to the screen
        // being closed.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
