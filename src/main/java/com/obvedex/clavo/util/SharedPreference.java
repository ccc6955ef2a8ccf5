/*
 * Keeps app state as string key/value pairs in one private Android SharedPreferences file named
 * "MyPREFERENCES". The state covers app, user, merchant and order identifiers, screen choices such
 * as theme and tip, and crash details. Each put method opens a fresh editor, writes one key and
 * commits it synchronously, so the value is on disk when the call returns. Each get method reads
 * the same key back and falls back to a default for that key when it is absent. Counts, radii and
 * yes/true flags are all kept as Strings, so callers must parse them; instances share storage
 * through the file name.
 */
package com.obvedex.clavo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

	Context context;
	SharedPreferences sharedpreferences;
	/**
	 * Reassigned by every put method, so it only ever holds the editor of the most recent write.
	 */
	SharedPreferences.Editor editor;

	/**
	 * The file name that ties all instances together: any SharedPreference built in this app reads
	 * and writes the same store.
	 */
	private String MyPREFERENCES = "MyPREFERENCES";

	public SharedPreference(Context context) {
		this.context = context;
		// MODE_PRIVATE limits the file to this app.
		sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
	}

	public void putAppName(String appName) {
		editor = sharedpreferences.edit();
		editor.putString("appName", appName);
		// commit blocks until the write is done, unlike apply; every put method below follows this
		// open-write-commit pattern.
		editor.commit();
	}

	public String getAppName() {
		// Returns "" when nothing is stored. Passing null to putString removes the key, so a null
		// written earlier also reads back as "".
		return sharedpreferences.getString("appName", "").toString();
	}
	
	public void putMongoUserId(String mongoUserId){
		editor = sharedpreferences.edit();
		editor.putString("mongoUserId", mongoUserId);
		editor.commit();
	}
	/**
	 * Reads the "mongoUserId" key written by putMongoUserId; the getter name has an extra letter
	 * but the key matches.
	 */
	public String getMongoUserIde(){
		return sharedpreferences.getString("mongoUserId","").toString();
	}

	public void putRtOrd(String rtOrd) {
		editor = sharedpreferences.edit();
		editor.putString("rtOrd", rtOrd);
		editor.commit();
	}

	public String getRtOrd() {
		return sharedpreferences.getString("rtOrd", "").toString();
	}

	public void putError(String error) {
		editor = sharedpreferences.edit();
		editor.putString("error", error);
		editor.commit();
	}

	public String getError() {
		return sharedpreferences.getString("error", "").toString();
	}

	/**
	 * Stored under "FeedBackTime"; geOrderFeedBackTimer reads the same key.
	 */
	public void putOrderFeedBackTimeer(String FeedBackTime) {
		editor = sharedpreferences.edit();
		editor.putString("FeedBackTime", FeedBackTime);
		editor.commit();
	}

	public String geOrderFeedBackTimer() {
		return sharedpreferences.getString("FeedBackTime", "").toString();
	}

	public void putDefaultMerchantId(String defaultMID) {
		editor = sharedpreferences.edit();
		editor.putString("defaultMID", defaultMID);
		editor.commit();
	}

	public String getDefaultMerchantId() {
		return sharedpreferences.getString("defaultMID", "").toString();
	}

	public void putMerchantId(String merchantId) {
		editor = sharedpreferences.edit();
		editor.putString("merchantId", merchantId);
		editor.commit();
	}

	public String getMerchantId() {
		return sharedpreferences.getString("merchantId", "").toString();
	}

	public void putAppProcessId(String appProcess) {
		editor = sharedpreferences.edit();
		editor.putString("AppProcess", appProcess);
		editor.commit();
	}

	public String getAppProcessId() {
		return sharedpreferences.getString("AppProcess", "").toString();
	}

	public void putOrderItems(String orderItems) {
		editor = sharedpreferences.edit();
		editor.putString("orderItems", orderItems);
		editor.commit();
	}

	/**
	 * Stores the given string under "offerCode"; getOfferObject reads that key back.
	 */
	public void putOfferObject(String offerCode) {
		editor = sharedpreferences.edit();
		editor.putString("offerCode", offerCode);
		editor.commit();

	}

	public String getOfferObject() {
		return sharedpreferences.getString("offerCode", "").toString();
	}

	public String getOrderType() {
		return sharedpreferences.getString("orderType", "")
				.toString();
	}

	/**
	 * "orderType" is a separate key from "CurrentOrderTypeInCart"; writing one leaves the other
	 * unchanged.
	 */
	public void putOrderType(String orderType) {
		editor = sharedpreferences.edit();
		editor.putString("orderType", orderType);
		editor.commit(); // commit changes
	}

	public String getMerchantName() {
		// Unlike most getters here, the default is "0", so an unset merchant name reads as "0",
		// not "".
		return sharedpreferences.getString("mname", "0");
	}

	public void putMerchantName(String mName) {
		editor = sharedpreferences.edit();
		editor.putString("mname", mName);
		editor.commit();
	}

	public String getOrderId() {
		return sharedpreferences.getString("orderId", "").toString();
	}

	public void putOrderId(String orderId) {
		editor = sharedpreferences.edit();
		editor.putString("orderId", orderId);
		editor.commit();
	}

	public String getCustomerEmailId() {
		return sharedpreferences.getString("customerEmailId", "")
				.toString();
	}

	public void putCustomerEmailId(String customerEmailId) {
		editor = sharedpreferences.edit();
		editor.putString("customerEmailId", customerEmailId);
		editor.commit();
	}

	public String getUserName() {
		// Falls back to "GUEST" when no user name has been stored.
		return sharedpreferences.getString("userName", "GUEST")
				.toString();
	}

	public void putUserName(String userName) {
		editor = sharedpreferences.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public String getUserId() {
		return sharedpreferences.getString("userId", "").toString();
	}

	public void putUserId(String userId) {
		editor = sharedpreferences.edit();
		editor.putString("userId", userId);
		editor.commit();
	}

	public String getaccountId() {
		// The key is "AccountId" with a capital A, and keys are case-sensitive, so it must match
		// putAccountId exactly.
		return sharedpreferences.getString("AccountId", "").toString();
	}

	public void putAccountId(String accountId) {
		editor = sharedpreferences.edit();
		editor.putString("AccountId", accountId);
		editor.commit();
	}

	public String getMerchantStatus() {
		return sharedpreferences.getString("MerchantStatus", "")
				.toString();
	}

	public void putMerchantStatus(String merchantStatus) {
		editor = sharedpreferences.edit();
		editor.putString("MerchantStatus", merchantStatus);
		editor.commit();
	}

	public String getTakeOutId() {
		return sharedpreferences.getString("TakeOutId", "").toString();
	}

	public void putTakeOutId(String takeOutId) {
		editor = sharedpreferences.edit();
		editor.putString("TakeOutId", takeOutId);
		editor.commit();
	}

	public String getDeliveryId() {
		return sharedpreferences.getString("DeliveryId", "").toString();
	}

	public void putDeliveryId(String deliveryId) {
		editor = sharedpreferences.edit();
		editor.putString("DeliveryId", deliveryId);
		editor.commit();
	}

	public String getMaxRadius() {
		// The default radius is the string "25"; a caller parsing it gets 25 until putMaxRadius
		// stores another value.
		return sharedpreferences.getString("MaxRadius", "25").toString();

	}

	public void putMaxRadius(String MaxRadius) {
		editor = sharedpreferences.edit();
		editor.putString("MaxRadius", MaxRadius);
		editor.commit();
	}
        public String getCurrentOrderTypeInCart() {
		return sharedpreferences.getString("CurrentOrderTypeInCart", "");

	}
        public void putCurrentOrderTypeInCart(String CurrentOrderTypeInCart) {
		editor = sharedpreferences.edit();
		editor.putString("CurrentOrderTypeInCart", CurrentOrderTypeInCart);
		editor.commit();
	}
	
    public String getCurrentTheme() {
		return sharedpreferences.getString("CurrentTheme", "default");

	}

	public void putCurrentTheme(String CurrentTheme) {
		editor = sharedpreferences.edit();
		editor.putString("CurrentTheme", CurrentTheme);
		editor.commit();
	}
	
	public String getCause() {
		// Written by UnCaughtExceptionHandler with the exception description built at crash time.
		return sharedpreferences.getString("cause", "");

	}
	
	public void putCause(String cause) {
		editor = sharedpreferences.edit();
		editor.putString("cause", cause);
		editor.commit();
	}
	
	public String getErrorOccuredIn() {
		// Written by UnCaughtExceptionHandler with the exception's message.
		return sharedpreferences.getString("errorOccuredIn", "");

	}
	
	public void putErrorOccuredIn(String errorOccuredIn) {
		editor = sharedpreferences.edit();
		editor.putString("errorOccuredIn", errorOccuredIn);
		editor.commit();
	}
	
	public String getLaunchCount() {
		// The count is kept as a String and reads "" before the first write, so a caller parsing
		// it as a number must handle "".
		return sharedpreferences.getString("launchCount", "");

	}
	
	public void putLaunchCount(String launchCount) {
		editor = sharedpreferences.edit();
		editor.putString("launchCount", launchCount);
		editor.commit();
	}
	
	public String getRateOpeningStatus() {
		// Defaults to "yes" while the "raterStatus" key is unset.
		return sharedpreferences.getString("raterStatus", "yes");

	}
	
	public void putRateOpeningStatus(String raterStatus) {
		editor = sharedpreferences.edit();
		editor.putString("raterStatus", raterStatus);
		editor.commit();
	}
	
	public String getCurrentTip() {
		// The default includes the percent sign, so a caller needing the number must strip the
		// "%".
		return sharedpreferences.getString("currentTip", "20%");

	}
	
	public void putCurrentTip(String currentTip) {
		editor = sharedpreferences.edit();
		editor.putString("currentTip", currentTip);
		editor.commit();
	}
	
	public String getDontShowStatus() {
		// Uses the generic key "status" with the text default "true", not a boolean.
		return sharedpreferences.getString("status", "true");

	}
	
	public void putDontShowStatus(String status) {
		editor = sharedpreferences.edit();
		editor.putString("status", status);
		editor.commit();
	}
}
