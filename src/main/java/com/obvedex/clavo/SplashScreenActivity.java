/*
 * Runs the app's startup sequence: it either reuses data already fetched in this process or
 * downloads a chain of data, then routes the user to the next screen. In a new process the account
 * is fetched first, and each success callback starts the next request: merchants, categories,
 * items, then order types for the current store and for each stored store. Account, merchant and
 * order-type answers are saved through the database helpers, and ids and names go into shared
 * preferences. Controllers report back through listener callbacks that are wired in onResume and
 * removed in onPause. A failure is handled by whether the error is the no-connection text and
 * whether a user id is stored: a retry dialog, a delayed move onward with stored data, or an error
 * dialog that logs remotely and closes the screen.
 */
package com.obvedex.clavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.AccountController;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.controller.SplashScreenController;
import com.obvedex.clavo.database.Account;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.Merchant;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.AccountResponse;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.response.MerchantResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.QuickstartPreferences;
import com.obvedex.clavo.util.RegistrationIntentService;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One listener per controller, so each request answers in an onXSuccess/onXFailed pair here.
 * Because the success of one step issues the next request, the order of the startup chain lives in
 * these callbacks.
 */
public class SplashScreenActivity extends BaseActivity implements SplashScreenController.MerchantListener,
    CategoryController.CategoryListener, ItemsListController.ItemListener, AccountController.AccountListener,
    OrderTypeController.OrderTypeListener, ErrorLogPostController.ErrorLogListener {

  /**
   * Request code passed with the Play services error dialog in checkPlayServices.
   */
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  private Window window;
  /**
   * Position in merchantModels for the order-type loop in onOrderTypeSuccess. 0 means the answer
   * belongs to the current merchant id from preferences; n means it belongs to
   * merchantModels.get(n - 1).
   */
  private int macrhantCounter = 0;

  @Nullable @BindView(R.id.progressBar) ProgressBar progressDialog;
  @Inject SplashScreenController splashScreenController;
  @Inject CategoryController categoryController;
  @Inject ItemsListController itemsListController;
  @Inject AccountController accountController;
  @Inject OrderTypeController orderTypeController;
  @Inject ErrorLogPostController errorLogPostController;
  /**
   * Delay in milliseconds before a delayed move onward, used by the quick path in onCreate and by
   * the offline fallbacks.
   */
  private final int SPLASH_DISPLAY_LENGTH = 1000;
  private SharedPreference sharedPreference;
  private BroadcastReceiver mRegistrationBroadcastReceiver;
  /**
   * Account answer kept from onAccountSuccess so that the merchant retry in onMerchantFailed can
   * reuse its account number.
   */
  private AccountResponse response;

  private MerchantResponse merchantResponse;
  /**
   * Merchants read back from the database once items load; it drives the per-store order-type
   * requests.
   */
  private ArrayList<MerchantModel> merchantModels;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);
    inject(this);
    ButterKnife.bind(this);
    Utils.context = SplashScreenActivity.this;
    sharedPreference = new SharedPreference(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window = this.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    // A cause or location stored by an earlier run is sent to the error log once. Both are then
    // blanked so the next launch does not send it again.
    if (!sharedPreference.getCause().isEmpty() || !sharedPreference.getErrorOccuredIn().isEmpty()) {
      errorLogPostController.errorLogPlace(sharedPreference.getCause(),
          "Error occurred in " + sharedPreference.getErrorOccuredIn(), getString(R.string.level),
          sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
      sharedPreference.putCause("");
      sharedPreference.putErrorOccuredIn("");
    }
    // Only prints whether the push token reached the server, read from the default preferences
    // under SENT_TOKEN_TO_SERVER. It is registered for REGISTRATION_COMPLETE in onResume and
    // unregistered in onPause.
    mRegistrationBroadcastReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        boolean sentToken = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false);
        if (sentToken) {
          System.out.println("Got the token... Check logs");
        } else {
          System.out.println("Error in getting token");
        }
      }
    };

    // When Play services are unavailable, checkPlayServices shows a dialog or finishes the
    // activity, and push registration is not started.
    if (checkPlayServices()) {
      // Start IntentService to register this application for push messages.
      Intent intent = new Intent(this, RegistrationIntentService.class);
      startService(intent);
    }
    // Keeps the screen on while the downloads run; goToNextScreen clears this flag.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Quick path: the stored process id matches this process only when goToNextScreen already ran
    // in the same process. With a stored user id, the downloads are then skipped and the next
    // screen opens after the delay. A new process, or no logged-in user, takes the full fetch.
    if (("" + android.os.Process.myPid()).equalsIgnoreCase(sharedPreference.getAppProcessId().toString())
        && (!sharedPreference.getUserId().equalsIgnoreCase(""))) {
      new Handler().postDelayed(new Runnable() {

        @Override public void run() {
          // This method will be executed once the timer is over
          goToNextScreen();
        }
      }, SPLASH_DISPLAY_LENGTH);
    } else {
      // While the rating status is "yes", each full fetch appends one "*" to the stored
      // launch-count string, so three such launches add "***".
      if (sharedPreference.getRateOpeningStatus().equalsIgnoreCase("yes")) {
        sharedPreference.putLaunchCount(sharedPreference.getLaunchCount() + "*");
      }
      // Starts the chain; the answer arrives in onAccountSuccess or onAccountFailed.
      accountController.getAccount();
    }
  }

  /**
   * Each controller is put on the Bus and given this activity as its listener. onPause undoes the
   * same pairs, so the callbacks are wired only while the activity is resumed.
   */
  @Override public void onResume() {
    super.onResume();
    Bus.register(splashScreenController);
    splashScreenController.registerListener(this);

    Bus.register(categoryController);
    categoryController.registerListener(this);

    Bus.register(itemsListController);
    itemsListController.registerListener(this);

    Bus.register(accountController);
    accountController.registerListener(this);

    Bus.register(orderTypeController);
    orderTypeController.registerListener(this);

    Bus.register(errorLogPostController);
    errorLogPostController.registerListener(this);
    LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
        new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));
  }

  @Override public void onPause() {
    super.onPause();
    Bus.unregister(splashScreenController);
    splashScreenController.unregisterListener();

    Bus.unregister(categoryController);
    categoryController.unregisterListener();

    Bus.unregister(itemsListController);
    itemsListController.unregisterListener();

    Bus.unregister(accountController);
    accountController.unregisterListener();

    Bus.unregister(orderTypeController);
    orderTypeController.unregisterListener();

    Bus.unregister(errorLogPostController);
    errorLogPostController.unregisterListener();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
  }

  /**
   * A non-null message on the account answer is treated as an error rather than as data.
   */
  @Override public void onAccountSuccess(AccountResponse accountResponse) {

    if (accountResponse.getMessage() != null) {
      final String message = accountResponse.getMessage();
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_account))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              // Logging and finish run only after the user taps OK, so the screen stays open until
              // then.
              errorLogPostController.errorLogPlace(message,
                  "Error occurred in SplashScreenActivity while Fetching Account data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();
    } else {
      // The Account table holds a single row: it is emptied, then the fresh answer is saved as
      // JSON with the current UTC time.
      Delete.table(Account.class);
      Account accounts = new Account();
      accounts.setAppId(accountResponse.getAppInfo().getAppId());
      // One specific app build overrides the base color
      if (getString(R.string.app_id).equals("APP_ID_PLACEHOLDER")) {
        accountResponse.getJsonData().getTheme().getBaseColor().setHexColor("#FFD400");
      }
      accounts.setAccountObject(DB.gson.toJson(accountResponse));
      accounts.setLastUpdatedTime(Utils.getCurrentUTCTime());
      accounts.save();
      sharedPreference.putAppName(accountResponse.getAppInfo().getAppName());
      sharedPreference.putAccountId(accountResponse.getAppInfo().getAccountNumber());

      // Without JSON data the chain stops here with an error dialog that has no confirm action,
      // leaving the splash open. The account row and the app name saved above remain.
      if (accountResponse.getJsonData() == null) {
        new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
            .setContentText(getString(R.string.failed_to_load_account))
            .show();
        return;
      } else {
        sharedPreference.putMaxRadius(accountResponse.getJsonData().getAppConfig().getMaxRadius());
      }
      response = accountResponse;
      // The theme is read back from the stored account rather than from accountResponse, and it is
      // installed in the ThemeModel singleton.
      ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
      ThemeModel.getInstance().setTheme(themeModel);
      int color = accountResponse.getJsonData().getTheme().getBaseColor().getHexColor();
      // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six digits. For example,
      // 0xFFFF6A00 becomes "#FF6A00", which matches "#ff6a00" ignoring case and selects "default".
      // A color matching none of the five leaves the stored theme name unchanged.
      String hexColor = String.format("#%06X", (0xFFFFFF & color));
      if (hexColor.equalsIgnoreCase("#ff6a00")) {
        sharedPreference.putCurrentTheme("default");
      } else if (hexColor.equalsIgnoreCase("#13751c")) {
        sharedPreference.putCurrentTheme("deli");
      } else if (hexColor.equalsIgnoreCase("#b31201")) {
        sharedPreference.putCurrentTheme("pizza");
      } else if (hexColor.equalsIgnoreCase("#efcb06")) {
        sharedPreference.putCurrentTheme("funcasual");
      } else if (hexColor.equalsIgnoreCase("#3b2c3f")) {
        sharedPreference.putCurrentTheme("sophisticated");
      }
      // Next step: the merchant list for the account number, answered in onMerchantSuccess or
      // onMerchantFailed.
      splashScreenController.fetchMerchant(accountResponse.getAppInfo().getAccountNumber());
    }
  }

  /**
   * There are three cases, by error text and stored user id. Offline with no user offers a retry.
   * Offline with a user opens HomeScreenActivity after the delay with whatever is already stored,
   * bypassing goToNextScreen. Any other error shows a dialog whose OK logs the error and closes
   * the screen.
   */
  @Override public void onAccountFailed(final String error) {
    progressDialog.setVisibility(View.GONE);
    if (error.equals(getString(R.string.no_data_connection)) && (sharedPreference.getUserId().equals(""))) {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.network_error))
          .setConfirmText(getResources().getString(R.string.retrys))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              // Retry shows the progress bar again and repeats the account request; the answer
              // returns through the same callbacks.
              progressDialog.setVisibility(View.VISIBLE);
              sDialog.dismissWithAnimation();
              accountController.getAccount();
            }
          })
          .show();
    } else if (error.equals(getString(R.string.no_data_connection))) {
      new Handler().postDelayed(new Runnable() {

        @Override public void run() {
          // This method will be executed once the timer is over
          Intent i = new Intent(SplashScreenActivity.this, HomeScreenActivity.class);
          i.putExtra("comingFrom", "yes");
          startActivity(i);
          overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
          // close this activity
          finish();
        }
      }, SPLASH_DISPLAY_LENGTH);
    } else {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_account))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();
              errorLogPostController.errorLogPlace(error,
                  "Error occurred in SplashScreenActivity while Fetching Account data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();

    }
  }

  @Override public void onMerchantSuccess(final MerchantResponse merchantResponse) {
    // A null answer is logged as "401 Unauthorized" once the user confirms the dialog, and then
    // the screen closes.
    if (merchantResponse == null) {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_merchant))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              errorLogPostController.errorLogPlace("401 Unauthorized",
                  "Error occurred in SplashScreenActivity while Fetching Merchant data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();
    } else {
      // The Merchant table is replaced. Each element is saved with its merchant id, its full JSON
      // and the current UTC time; an empty element list leaves the table empty.
      Delete.table(Merchant.class);
      for (int i = 0; i < merchantResponse.getElements().size(); i++) {
        Merchant storeDB = new Merchant();
        MerchantModel storeObject = merchantResponse.getElements().get(i);
        storeDB.setMerchantId(storeObject.getMerchantId());
        storeDB.setMerchantObject(DB.gson.toJson(storeObject));
        storeDB.setLastSyncId(Utils.getCurrentUTCTime());
        storeDB.save();
      }

      this.merchantResponse = merchantResponse;
      // Only a user without a stored id is moved to the account's default merchant. A logged-in
      // user keeps the stored merchant id, while the default is recorded in both cases.
      if (sharedPreference.getUserId().equalsIgnoreCase("")) {
        sharedPreference.putMerchantId(merchantResponse.getAccount().getDefaultMerchant());
      }
      sharedPreference.putDefaultMerchantId(merchantResponse.getAccount().getDefaultMerchant());
      // Categories are fetched for whichever merchant id is stored now.
      categoryController.fetchCategories(sharedPreference.getMerchantId(), this);
    }
  }

  /**
   * Same three-way split as onAccountFailed, except that offline with a user goes through
   * goToNextScreen. The retry reuses the account number from the response field, which
   * onAccountSuccess sets before it requests merchants.
   */
  @Override public void onMerchantFailed(final String error) {
    progressDialog.setVisibility(View.GONE);
    if (error.equals(getString(R.string.no_data_connection)) && (sharedPreference.getUserId().equals(""))) {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.network_error))
          .setConfirmText(getResources().getString(R.string.retrys))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              progressDialog.setVisibility(View.VISIBLE);
              sDialog.dismissWithAnimation();
              splashScreenController.fetchMerchant(response.getAppInfo().getAccountNumber());
            }
          })
          .show();
    } else if (error.equals(getString(R.string.no_data_connection))) {
      new Handler().postDelayed(new Runnable() {

        @Override public void run() {
          // This method will be executed once the timer is over
          goToNextScreen();
        }
      }, SPLASH_DISPLAY_LENGTH);
    } else {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_merchant))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();
              errorLogPostController.errorLogPlace(error,
                  "Error occurred in SplashScreenActivity while Fetching Merchant data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();
    }
  }

  @Override public void onCategorySuccess(final CategoryResponse categoryResponse) {
    // A missing answer or a missing element list counts as failure. An empty but non-null list
    // still moves on to items.
    if (categoryResponse != null && categoryResponse.getElements() != null) {
      itemsListController.fetchItems(sharedPreference.getMerchantId());
    } else {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_menu))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              errorLogPostController.errorLogPlace("401 Unauthorized",
                  "Error occurred in SplashScreenActivity while Fetching Category data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();
    }
  }

  /**
   * Same three-way split as onMerchantFailed; the retry repeats the category request for the
   * current merchant id.
   */
  @Override public void onCategoryFailed(final String error) {
    progressDialog.setVisibility(View.GONE);
    if (error.equals(getString(R.string.no_data_connection)) && (sharedPreference.getUserId().equals(""))) {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.network_error))
          .setConfirmText(getResources().getString(R.string.retrys))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              progressDialog.setVisibility(View.VISIBLE);
              sDialog.dismissWithAnimation();
              categoryController.fetchCategories(sharedPreference.getMerchantId(), SplashScreenActivity.this);
            }
          })
          .show();
    } else if (error.equals(getString(R.string.no_data_connection))) {
      new Handler().postDelayed(new Runnable() {

        @Override public void run() {
          // This method will be executed once the timer is over
          goToNextScreen();
        }
      }, SPLASH_DISPLAY_LENGTH);
    } else {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_menu))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();
              errorLogPostController.errorLogPlace(error,
                  "Error occurred in SplashScreenActivity while Fetching Category data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();
    }
  }

  @Override public void onItemSuccess(final ItemResponse items) {
    // Loads every stored merchant for the order-type loop, then asks first for the current
    // merchant's order types.
    if (items != null && items.getElements() != null) {
      merchantModels = (ArrayList<MerchantModel>) DB.helper.fetchMerchantData();
      orderTypeController.getOrderType(sharedPreference.getMerchantId());
    } else {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_items))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              errorLogPostController.errorLogPlace("401 Unauthorized",
                  "Error occurred in SplashScreenActivity while Fetching Item data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              finish();
            }
          })
          .show();
    }
  }

  /**
   * Same split as the other failure handlers, except that after the generic error is logged the
   * chain carries on to order types instead of closing.
   */
  @Override public void onItemFailed(final String error) {
    progressDialog.setVisibility(View.GONE);
    if (error.equals(getString(R.string.no_data_connection)) && (sharedPreference.getUserId().equals(""))) {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.network_error))
          .setConfirmText(getResources().getString(R.string.retrys))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              progressDialog.setVisibility(View.VISIBLE);
              sDialog.dismissWithAnimation();
              itemsListController.fetchItems(sharedPreference.getMerchantId());
            }
          })
          .show();
    } else if (error.equals(getString(R.string.no_data_connection))) {
      new Handler().postDelayed(new Runnable() {

        @Override public void run() {
          // This method will be executed once the timer is over
          goToNextScreen();
        }
      }, SPLASH_DISPLAY_LENGTH);
    } else {
      new SweetAlertDialog(SplashScreenActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.error))
          .setContentText(getResources().getString(R.string.failed_to_load_items))
          .setConfirmText(getResources().getString(R.string.ok))
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();
              errorLogPostController.errorLogPlace(error,
                  "Error occurred in SplashScreenActivity while Fetching Item data",
                  getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                  getString(R.string.app_name));
              // merchantModels must be set on this path too, since onOrderTypeSuccess indexes it.
              merchantModels = (ArrayList<MerchantModel>) DB.helper.fetchMerchantData();
              orderTypeController.getOrderType(sharedPreference.getMerchantId());
            }
          })
          .show();
    }
  }

  /**
   * Answers arrive one per request: first the current merchant at counter 0, then merchantModels
   * entries 0, 1, and so on. With three stored merchants, the first answer is filed under the
   * preference id and requests entry 0 (counter 1). The next is filed under entry 0 and requests
   * entry 1 (counter 2), and the next under entry 1, requesting entry 2 (counter 3). The fourth is
   * filed under entry 2, and since the counter equals the size, the chain moves onward.
   */
  @Override public void onOrderTypeSuccess(OrderTypeResponse orderModel) {
    String merchantId = sharedPreference.getMerchantId();
    if (macrhantCounter > 0) {
      // an answer of the per-store loop below: the order types of the store asked last
      merchantId = merchantModels.get(macrhantCounter - 1).getMerchantId();
    } else if (orderModel.getElements() != null) {
      if (orderModel.getElements().size() > 0) {
        Delete.table(OrderType.class);
        Utils.manageOrderType(orderModel, sharedPreference, this);
      } else {
        ToastUtil.clavoToast(SplashScreenActivity.this,
            getResources().getString(R.string.failed_to_load_order_type));
        errorLogPostController.errorLogPlace("401 Unauthorized",
            "Error occurred in SplashScreenActivity while Fetching OrderType data", getString(R.string.level),
            sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
      }
    } else {
      ToastUtil.clavoToast(SplashScreenActivity.this,
          getResources().getString(R.string.failed_to_load_order_type));
      errorLogPostController.errorLogPlace("Got empty response ",
          "Error occurred in SplashScreenActivity while Fetching OrderType data", getString(R.string.level),
          sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
    }
    // Every answer, empty or not, is saved as a JSON row under the merchant id chosen above. The
    // table is cleared only before the first row, so the rows from later answers accumulate.
    OrderType orderType = new OrderType();
    orderType.setMerchantId(merchantId);
    orderType.setOrderModel(DB.gson.toJson(orderModel));
    orderType.save();
    // With a single stored merchant the loop ends after the first answer, and entry 0 is not
    // requested separately.
    if (merchantModels.size() == 1 || macrhantCounter == merchantModels.size()) {
      goToNextScreen();
    } else {
      // every store's order types, asked one at a time so that each answer is filed under its own store
      orderTypeController.getOrderType(merchantModels.get(macrhantCounter++).getMerchantId());
    }
  }

  /**
   * A failure at any point of the loop ends the chain and moves onward, leaving the counter where
   * it stopped.
   */
  @Override public void onOrderTypeFailed(String error) {
    ToastUtil.clavoToast(SplashScreenActivity.this, getResources().getString(R.string.failed_to_load_order_type));

    errorLogPostController.errorLogPlace(error,
        "Error occurred in SplashScreenActivity while Fetching OrderType", getString(R.string.level),
        sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
    goToNextScreen();
  }

  /**
   * Error-log results are only printed; nothing in the chain waits for them.
   */
  @Override public void onErrorLogSuccess(ErrorSuccessModel errorSuccessModel) {

    System.out.println("Error send successfully to Support App: " + errorSuccessModel.getMessage());
  }

  @Override public void onErrorLogFailed(String error) {

    System.out.println("Failed to send crash report : " + error);
  }

  @Override public void onBackPressed() {
    // With exactly one back-stack entry, the activity is finished before the default back handling
    // still runs.
    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
      finish();
    }
    super.onBackPressed();
  }

  /**
   * Returns true only for ConnectionResult.SUCCESS. A problem the user can resolve shows Google's
   * dialog, any other finishes the activity, and both return false.
   */
  private boolean checkPlayServices() {
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    boolean success = true;
    int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
    if (resultCode != ConnectionResult.SUCCESS) {
      if (apiAvailability.isUserResolvableError(resultCode)) {
        apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
      } else {
        finish();
      }

      success = false;
    }
    return success;
  }

  /**
   * Ends every path that reaches it. Storing the process id here is what arms the quick path in
   * onCreate for a later start in the same process.
   */
  public void goToNextScreen() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    sharedPreference.putAppProcessId("" + android.os.Process.myPid());
    // With no merchant id stored, the whole process is ended instead of opening a screen.
    if(sharedPreference.getMerchantId().isEmpty()){
      System.exit(0);
    }
    // The stored display name is the merchant's store name, falling back to its name when the
    // store name is empty.
    if (DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getStoreName().isEmpty()) {
      sharedPreference.putMerchantName(DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getName());
    } else {
      sharedPreference.putMerchantName(DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getStoreName());
    }
    // Country "US" in the stored account sends a user without an id to RegistrationActivity; other
    // countries send such a user to LoginActivity. A stored user goes to HomeScreenActivity with
    // comingFrom "yes" in either case.
    if (DB.helper.fetchAccountResponce().getJsonData().getCountry().equals("US")) {
      if (sharedPreference.getUserId().equalsIgnoreCase("")) {
        Intent i = new Intent(SplashScreenActivity.this, RegistrationActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
      } else {
        Intent i = new Intent(SplashScreenActivity.this, HomeScreenActivity.class);
        i.putExtra("comingFrom", "yes");
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
      }
    } else {
      if (sharedPreference.getUserId().equalsIgnoreCase("")) {
        Intent i = new Intent(SplashScreenActivity.this, LoginActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
      } else {
        Intent i = new Intent(SplashScreenActivity.this, HomeScreenActivity.class);
        i.putExtra("comingFrom", "yes");
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
      }
    }
    // Finishes the splash so that going back from the next screen does not return here.
    finish();
  }
}
