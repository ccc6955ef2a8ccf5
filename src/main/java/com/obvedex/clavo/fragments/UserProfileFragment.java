/*
 * Shows the signed-in customer's first name, last name and email, and lets them be edited. The
 * names are pre-filled from the stored user name and the email from the locally stored customer
 * profile. Tapping the update ripple validates all three fields and, only when each passes, shows
 * a progress dialog that cannot be cancelled and sends the values through the injected update
 * controller. The controller answers through onUpdateSuccess or onUpdateFailed, which reach this
 * fragment only while it is resumed, because onResume registers it and onPause unregisters it. On
 * success, the local profile record, the stored name and email and the drawer label are rewritten
 * from the field contents.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.AddressListActivity;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.UpdateUserController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.UserUpdateResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

/**
 * Acts as listener for both the user-update controller and the error-log controller.
 */
public class UserProfileFragment extends BaseFragment implements UpdateUserController.UserUpdateListener,
        ErrorLogPostController.ErrorLogListener {

    public static final String TAG = UserProfileFragment.class.getName();

    @BindView(R.id.rippleGotoAddAddress)
    RippleView rippleAddLocation;

    @BindView(R.id.user_profile_first_name)
    TextInputLayout first_name;

    @BindView(R.id.user_profile_last_name)
    TextInputLayout last_name;

    @BindView(R.id.user_profile_email)
    TextInputLayout profile_email;

    @BindView(R.id.rippleUpdateProfile)
    RippleView rippleUpdate;

    @BindView(R.id.buttonUpdate)
    Button buttonUpdate;

    @BindView(R.id.buttonAddLocation)
    Button buttonAddLocation;

    /**
     * Both views belong to the hosting activity and are looked up in onCreateView, so that
     * activity must be a HomeScreenActivity or the cast there fails.
     */
    TextView toolbarTitle, userNameOnDrawer;
    /**
     * Filled by the injection adapter when inject(this) runs in onCreate, so both controllers stay
     * null until then.
     */
    @Inject
    UpdateUserController updateUserController;
    @Inject
    ErrorLogPostController errorLogPostController;
    View root;
    /**
     * Profile read from the local database when the view is created; here it is used only to
     * pre-fill the email.
     */
    CustomerModel userProfileModel;
    private SpotsDialog spotsDialog;
    /**
     * Created in onCreate, before onCreateView reads the stored user name from it.
     */
    private SharedPreference sharedPreference;

    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection has to come before onResume, which registers both controllers on the bus and
        // as listeners.
        inject(this);
        sharedPreference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedState) {
        root = inflater.inflate(R.layout.fragment_user_profile, container, false);
        // Binding must happen before any @BindView field below is touched; it also attaches the
        // three focus listeners.
        ButterKnife.bind(this, root);
        UserInputUtils.setupUI(root, getActivity());
        // The update ripple and its button get the secondary theme colour at half opacity, while
        // the add-location button gets it at full strength.
        rippleUpdate.setBackgroundColor(Utils.changeColorOpacityTo50Percentage(ThemeModel.getInstance().getSecondaryColor().getHexColor()));
        buttonUpdate.setBackgroundColor(Utils.changeColorOpacityTo50Percentage(ThemeModel.getInstance().getSecondaryColor().getHexColor()));
        buttonAddLocation.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        userNameOnDrawer = ((HomeScreenActivity) getActivity()).getUserLabel();
        userProfileModel = DB.helper.fetchUserProfileData();
        // The stored name is split at its first space: the first token fills the first name and the
        // rest fills the last name. For example, "Ann Lee" gives "Ann" and "Lee", "Ann Marie Lee"
        // gives "Ann" and "Marie Lee", and a one-word name leaves the last name empty.
        String[] nameParts = sharedPreference.getUserName().toString().split(" ", 2);
        first_name.getEditText().setText(nameParts[0]);
        last_name.getEditText().setText(nameParts.length > 1 ? nameParts[1] : "");
        toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.user_profile));
        // The email is pre-filled only when the stored profile has one; otherwise the field keeps
        // whatever the layout gives it.
        if (userProfileModel.getCustProfileInfo() != null && userProfileModel.getCustProfileInfo().getEmail() != null) {
            profile_email.getEditText()
                    .setText(userProfileModel.getCustProfileInfo().getEmail());
        }

        // Looks up the same ripple again by the id it was already bound to.
        rippleAddLocation = (RippleView) root.findViewById(R.id.rippleGotoAddAddress);

        // Short, rectangular, non-centred ripple; navigation runs when the ripple animation
        // completes, not on the raw tap.
        rippleAddLocation.setRippleDuration(50);
        rippleAddLocation.setCentered(false);
        rippleAddLocation.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleAddLocation.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                // Tags the launch with PreviousActivity set to "Profile".
                intent.putExtra("PreviousActivity", "Profile");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });

        rippleUpdate.setRippleDuration(50);
        rippleUpdate.setCentered(false);
        rippleUpdate.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleUpdate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                updateProfile();
            }
        });

        // Built once per view. Because it cannot be cancelled, it stays up until onUpdateSuccess
        // or onUpdateFailed dismisses it.
        spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.spots_updating),
                R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);

        return root;

    }

    /**
     * The validators run in order with short-circuit &&, so a failing first name stops the
     * last-name and email checks, and their messages, from showing. The merchant and account ids
     * come from shared preferences, not from the form.
     */
    public void updateProfile() {

        if (firstNameValidate() && lastNameValidate() && emailValidate()) {
            spotsDialog.show();
            updateUserController.updateUser(sharedPreference.getMerchantId(), first_name.getEditText().getText()
                            .toString(), last_name.getEditText()
                            .getText()
                            .toString(),
                    profile_email.getEditText()
                            .getText()
                            .toString(),sharedPreference.getaccountId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with the unregistration in onPause, so update and error-log
        // callbacks arrive only between the two.
        Bus.register(updateUserController);
        updateUserController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        // The toolbar title is set again on every resume, not only when the view is first created.
        toolbarTitle.setText(getString(R.string.user_profile));
        // The add-location button is hidden when either the pickup or delivery flag is exactly the
        // string "false"; if no merchant record is found, it stays visible.
        MerchantModel merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        if(merchantModel != null){
            if(merchantModel.getPickUpEnabled().equals("false") || merchantModel.getDeliveryEnabled().equals("false")){
                buttonAddLocation.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(updateUserController);
        updateUserController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }

    /**
     * The stored profile is rebuilt from the current field values, not from the response object.
     */
    @Override
    public void onUpdateSuccess(UserUpdateResponse response) {
        CustomerModel userData = DB.helper.fetchUserProfileData();
        if (userData != null) {
            CustomerProfileInfoModel customerProfileInfoModel =
                    userData.getCustProfileInfo();
            if (customerProfileInfoModel == null)
                customerProfileInfoModel = new CustomerProfileInfoModel();
            customerProfileInfoModel.setFirstName(first_name.getEditText().getText()
                    .toString());
            customerProfileInfoModel.setLastName(last_name.getEditText().getText()
                    .toString());
            // An empty email field is stored as null rather than as an empty string.
            if (profile_email.getEditText().getText()
                    .toString()
                    .equals("")) {
                customerProfileInfoModel.setEmail(null);

            } else {
                customerProfileInfoModel.setEmail(profile_email.getEditText().getText()
                        .toString());
            }
            userData.setCustProfileInfo(customerProfileInfoModel);
        }
        // The whole profile is written back as JSON under the key "1".
        DB.helper.updateUserProfile("1", DB.gson.toJson(userData));
        // The name is stored as first, a space, then last, the same form that onCreateView splits;
        // "Ann" and "Lee" become "Ann Lee".
        sharedPreference.putUserName(first_name.getEditText().getText()
                .toString() + " " + last_name.getEditText().getText().toString());
        sharedPreference.putCustomerEmailId(profile_email.getEditText().getText()
                .toString());
        // The progress dialog is dismissed before the drawer label and toast are updated.
        spotsDialog.dismiss();
        userNameOnDrawer.setText(sharedPreference.getUserName());
        ToastUtil.clavoToast(getActivity(), getActivity().getString(R.string.profile_update_success));
    }

    /**
     * The error text is compared with the no-data-connection string to pick a network alert or a
     * generic failure alert; only the generic case posts an error report.
     */
    @Override
    public void onUpdateFailed(String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.profile_update_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            // Sends the error converted to JSON, a fixed description, and the level, merchant and
            // app identifiers; the outcome arrives at the empty error-log callbacks.
            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in UserProfileFragment while updating user profile ",
                    getString(R.string.level), sharedPreference.getMerchantId(),
                    getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    /**
     * The result of an error report is ignored, whether it succeeds or fails.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

    /**
     * Leaving the field validates it and shows any error; entering it hides the error while the
     * user edits.
     */
    @OnFocusChange(R.id.userTextFieldFirstName)
    void onFNameFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            firstNameValidate();
        } else {
            first_name.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.userTextFieldLastName)
    void onLNameFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            lastNameValidate();
        } else {
            last_name.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.userTextFieldEmail)
    void onEmailFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            emailValidate();
        } else {
            profile_email.setErrorEnabled(false);
        }
    }

    /**
     * Error display is switched on before the switch so that setError is shown. Code 1 gives the
     * enter-first-name message and code 2 the invalid-first-name message; any other code passes
     * and hides the error again.
     */
    boolean firstNameValidate() {
        int result = Utils.firstNameValidation(first_name.getEditText()
                .getText()
                .toString());
        first_name.setErrorEnabled(true);
        switch (result) {
            case 1:
                first_name.setError(getString(R.string.enter_first_name));
                return false;
            case 2:
                first_name.setError(getString(R.string.enter_valid_first_name));
                return false;
            default:
                first_name.setErrorEnabled(false);
                return true;
        }
    }

    /**
     * Same mapping as the first name: 1 means enter a last name, 2 means enter a valid one, and
     * anything else passes.
     */
    boolean lastNameValidate() {
        int result = Utils.lastNameValidation(last_name.getEditText()
                .getText()
                .toString());
        last_name.setErrorEnabled(true);
        switch (result) {
            case 1:
                last_name.setError(getString(R.string.enter_last_name));
                return false;
            case 2:
                last_name.setError(getString(R.string.enter_valid_last_name));
                return false;
            default:
                last_name.setErrorEnabled(false);
                return true;
        }
    }

    /**
     * An empty field gets the enter-email message without calling Utils.emailValidation, so an
     * email is required before updating. Otherwise codes 1 and 2 map to the enter and invalid
     * messages as for the names, and any other code is valid.
     */
    boolean emailValidate() {
        boolean valid = false;
        if (profile_email.getEditText()
                .getText()
                .toString()
                .equals("")) {
            profile_email.setError(getString(R.string.enter_email_id));
            valid = false;
        } else {
            profile_email.setErrorEnabled(false);
            int result = Utils.emailValidation(profile_email.getEditText()
                    .getText()
                    .toString());
            switch (result) {
                case 1:
                    profile_email.setError(getString(R.string.enter_email_id));
                    valid = false;
                    break;
                case 2:
                    profile_email.setError(getString(R.string.enter_valid_email_id));
                    valid = false;
                    break;
                default:
                    profile_email.setErrorEnabled(false);
                    valid = true;
            }
        }
        return valid;
    }
}
