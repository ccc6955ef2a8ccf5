/*
 * Settings screen where the user switches push and email notifications and a location preference,
 * and saves the choices to the server through a chain of controller callbacks. On save, if email
 * is switched on and no email is stored, the typed address is validated and sent with updateUser
 * first, and onUpdateSuccess writes it locally before continuing. The next step registers the
 * device token when push is on, and onRegistrationSuccess then posts both flags; without push the
 * flags are posted directly. onNotificationSuccess stores the returned profile and closes the
 * progress dialog, while the failure callbacks close it and report the error. Callbacks reach the
 * fragment only between onResume and onPause, while it is registered as listener.
 */
package com.obvedex.clavo.fragments;

import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.EndPointRegistrationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.NotificationController;
import com.obvedex.clavo.controller.UpdateUserController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.EndPointRegistrationResponse;
import com.obvedex.clavo.response.UserUpdateResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

public class NotificationsFragment extends BaseFragment implements
        NotificationController.MobileEmailPuchNotificationListner,
        EndPointRegistrationController.EndPointRegistrationListener,
        UpdateUserController.UserUpdateListener, ErrorLogPostController.ErrorLogListener {

    /**
     * The injected fields are package-visible because the generated adapter assigns them directly.
     */
    @Inject
    NotificationController notificationController;

    @Inject
    EndPointRegistrationController endPointRegistrationController;

    @Inject
    UpdateUserController updateUserController;

    @Inject
    ErrorLogPostController errorLogPostController;

    /**
     * ButterKnife fills these from the inflated layout in onCreateView; they are null before that
     * call.
     */
    @BindView(R.id.editTextEmail)
    TextInputLayout editTextEmail;
    @BindView(R.id.push_notifications_offer)
    SwitchCompat push_notifications_offer;
    @BindView(R.id.showLocation)
    SwitchCompat showLocation;
    @BindView(R.id.email_notifications_offers)
    SwitchCompat email_notifications_offers;

    @BindView(R.id.rippleButtonSave)
    RippleView buttonNotificationsSave;

    @BindView(R.id.buttonSaveNotifiation)
    Button buttonSaveNotifiation;

    /**
     * Holds the address sent in updateUser so onUpdateSuccess can save that same value to the
     * local profile.
     */
    private String emailId;

    private CustomerModel customerModel;

    private SharedPreference sharedPreference;

    private View root;

    private SpotsDialog spotsDialog;

    /**
     * Stored email as last read by setEmailView; null means none is saved, which makes the save
     * button route through the user update first.
     */
    private String emailINDB;

    private CustomerProfileInfoModel customerProfileInfoModel;

    public NotificationsFragment() {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection must run before onResume, which registers the injected controllers with the
        // Bus.
        inject(this);
        sharedPreference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        root = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, root);

        buttonSaveNotifiation.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

        // The profile is assumed present, since its profile info is read below without a null
        // check; this same object is written back in onNotificationSuccess.
        customerModel = DB.helper.fetchUserProfileData();

        UserInputUtils.setupUI(root, getActivity());

        spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.saving), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);

        customerProfileInfoModel = customerModel.getCustProfileInfo();
        TextView toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.notifications));
        // These ids are the same ones ButterKnife bound a few lines earlier, so the lookups return
        // the same switch views.
        push_notifications_offer = (SwitchCompat) root.findViewById(R.id.push_notifications_offer);
        showLocation = (SwitchCompat) root.findViewById(R.id.showLocation);
        email_notifications_offers = (SwitchCompat) root.findViewById(R.id.email_notifications_offers);
        if (customerProfileInfoModel != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" checks
            // the switch while null or "yes" leaves it unchecked.
            push_notifications_offer.setChecked(Boolean.parseBoolean(customerProfileInfoModel.getPushNotification()));
            email_notifications_offers.setChecked(Boolean.parseBoolean(customerProfileInfoModel.getEmailNotification()));
        }

        // Sets the email field's initial visibility; the listener below re-runs it each time the
        // email switch changes.
        setEmailView();

        email_notifications_offers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setEmailView();
            }
        });

        // The preference is stored as the text "true" or "false", so only an exact "true" turns
        // the switch on.
        if (sharedPreference.getDontShowStatus().equals("true")) {
            showLocation.setChecked(true);
        } else {
            showLocation.setChecked(false);
        }

        showLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the same strings that the check above reads; this preference is kept only
                // on the device and never sent to the server.
                if (showLocation.isChecked()) {
                    sharedPreference.putDontShowStatus("true");
                } else {
                    sharedPreference.putDontShowStatus("false");
                }
                ToastUtil.clavoToast(getActivity(), getString(R.string.change_location_toast));
            }
        });


        // A 50 ms rectangular ripple; saving starts only when the ripple finishes, through the
        // completion listener.
        buttonNotificationsSave.setRippleDuration(50);
        buttonNotificationsSave.setCentered(false);
        buttonNotificationsSave.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonNotificationsSave.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                spotsDialog.setCancelable(false);
                // Example: with no stored email and the email switch on, the typed address must
                // pass validation first, and an invalid address shows a field error and sends
                // nothing; every other combination saves the flags straight away.
                if (emailINDB == null && email_notifications_offers.isChecked()) {
                    if (emailValidate(editTextEmail.getEditText().getText().toString(), editTextEmail)) {
                        spotsDialog.show();
                        emailId = editTextEmail.getEditText().getText().toString();

                        // The name splits on whitespace into at most two parts, so "Ana Maria
                        // Lopez" gives "Ana" and "Maria Lopez", while "Ana" gives "Ana" and an
                        // empty last name.
                        String[] name = sharedPreference.getUserName().split("\\s+", 2);

                        updateUserController.updateUser(sharedPreference.getMerchantId(),
                                name[0],
                                name.length > 1 ? name[1] : "",
                                emailId,
                                sharedPreference.getaccountId());
                    }
                } else {
                    spotsDialog.show();
                    String deviceId;
                    // Appending "" turns a null id into the text "null" instead of passing null
                    // on.
                    deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID) + "";
                    // With push on, the token is registered first and the flags are posted from
                    // onRegistrationSuccess; with push off, the flags are posted at once.
                    if (push_notifications_offer.isChecked()) {
                        endPointRegistrationController.postRegistrationToken(sharedPreference.getMongoUserIde(),
                                DB.helper.fetchToken(),
                                deviceId,
                                getActivity().getString(R.string.device_type));
                    } else {
                        notificationController.EmailPushNotification(String.valueOf(email_notifications_offers.isChecked()),
                                String.valueOf(push_notifications_offer.isChecked()));
                    }
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each controller is registered on the Bus and given this fragment as its listener;
        // onPause undoes both in the same order.
        Bus.register(updateUserController);
        updateUserController.registerListener(this);
        Bus.register(notificationController);
        notificationController.registerListener(this);
        Bus.register(endPointRegistrationController);
        endPointRegistrationController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops callbacks from reaching the fragment while its views
        // and activity may not be available.
        Bus.unregister(updateUserController);
        updateUserController.unregisterListener();
        Bus.unregister(notificationController);
        notificationController.unregisterListener();
        Bus.unregister(endPointRegistrationController);
        endPointRegistrationController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }


    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onNotificationSuccess(CustomerProfileInfoModel response) {
        // The profile is stored as JSON under the key "1", the key the other save path also uses,
        // before the dialog closes and a confirmation toast is shown.
        customerModel.setCustProfileInfo(response);
        DB.helper.updateUserProfile("1", DB.gson.toJson(customerModel));
        spotsDialog.dismiss();
        ToastUtil.clavoToast(getActivity(), getString(R.string.notification_setting_saved));
    }

    @Override
    public void onNotificationFailed(String error) {
        spotsDialog.dismiss();
        // The error text is compared with the no-connection string to choose the network alert;
        // only other errors are also sent to the error log.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.notification_setting_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in NotificationsFragment while " +
                            "updating notification status ",
                    getString(R.string.level),
                    sharedPreference.getMerchantId(),
                    getString(R.string.app_id),
                    getString(R.string.app_name));
        }
    }


    @Override
    public void onRegistrationSuccess(EndPointRegistrationResponse response) {
        // Registration success does not close the dialog, because the chain continues with posting
        // the flags and onNotificationSuccess or onNotificationFailed closes it.
        notificationController.EmailPushNotification(String.valueOf(email_notifications_offers.isChecked()), String.valueOf(push_notifications_offer.isChecked()));
    }

    @Override
    public void onRegistrationFailed(String error) {
        spotsDialog.dismiss();
        // Same split as onNotificationFailed: a connection error only shows the network alert, and
        // any other error shows the settings alert and is logged.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.notification_setting_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .show();

            errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                    "Error occurred in NotificationsFragment while " +
                            "registering end point ",
                    getString(R.string.level),
                    sharedPreference.getMerchantId(),
                    getString(R.string.app_id),
                    getString(R.string.app_name));
        }
    }

    @Override
    public void onUpdateSuccess(UserUpdateResponse response) {
        // The profile is read again from the database, and a new profile info object is created if
        // none exists, so the saved email survives even for a user without profile info.
        CustomerModel userData = DB.helper.fetchUserProfileData();
        CustomerProfileInfoModel customerProfileInfoModel = userData.getCustProfileInfo();
        if (customerProfileInfoModel == null)
            customerProfileInfoModel = new CustomerProfileInfoModel();
        customerProfileInfoModel.setEmail(emailId);
        userData.setCustProfileInfo(customerProfileInfoModel);
        DB.helper.updateUserProfile("1", DB.gson.toJson(userData));
        String deviceId;
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID) + "";
        // Continues the chain exactly as the save button does, once the email is stored.
        if (push_notifications_offer.isChecked()) {
            endPointRegistrationController.postRegistrationToken(sharedPreference.getMongoUserIde(),
                    DB.helper.fetchToken(),
                    deviceId,
                    getActivity().getString(R.string.device_type));
        } else {
            notificationController.EmailPushNotification(String.valueOf(email_notifications_offers.isChecked()),
                    String.valueOf(push_notifications_offer.isChecked()));
        }
    }

    @Override
    public void onUpdateFailed(String error) {
        // A failed user update closes the dialog and logs the error without showing an alert.
        spotsDialog.dismiss();
        errorLogPostController.errorLogPlace(Utils.parseToJson(error),
                "Error occurred in NotificationsFragment while " +
                        "updating user profile ",
                getString(R.string.level),
                sharedPreference.getMerchantId(),
                getString(R.string.app_id),
                getString(R.string.app_name));
    }

    /**
     * Error-log results need no handling; these callbacks exist only to satisfy the listener
     * interface.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

    private void setEmailView() {
        // Reads the profile from the database on every call, so after onUpdateSuccess saves an
        // email the field hides on the next toggle.
        CustomerProfileInfoModel profileInfo = DB.helper.fetchUserProfileData().getCustProfileInfo();
        emailINDB = profileInfo != null ? profileInfo.getEmail() : null;

        // The email field shows only when the email switch is on and no email is stored; in every
        // other case it is hidden.
        if (email_notifications_offers.isChecked()) {
            if (emailINDB == null) {
                editTextEmail.setVisibility(View.VISIBLE);
            } else {
                editTextEmail.setVisibility(View.GONE);
            }
        } else {
            editTextEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true and clears the field error only when the address is non-empty and
     * Utils.emailValidation returns something other than 1 or 2.
     */
    boolean emailValidate(String email, TextInputLayout emailView) {
        boolean validStatus = true;
        if (email.equals("") || email.equals(null)) {
            emailView.setError(getString(R.string.enter_email_id));
            validStatus = false;
        } else {
            int status = Utils.emailValidation(email);
            // Code 1 shows the same "enter email" message as an empty input, and code 2 shows the
            // "enter a valid email" message.
            if (status == 1) {
                emailView.setError(getString(R.string.enter_email_id));
                validStatus = false;
            } else if (status == 2) {
                emailView.setError(getString(R.string.enter_valid_email_id));
                validStatus = false;
            } else {
                // An empty error string removes any message left by an earlier failed attempt.
                emailView.setError("");
            }
        }
        return validStatus;
    }
}
