package com.obvedex.clavo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

	Context context;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;

	private String MyPREFERENCES = "MyPREFERENCES";

	public SharedPreference(Context context) {
		this.context = context;
		sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
	}

	public void putAppName(String appName) {
		editor = sharedpreferences.edit();
		editor.putString("appName", appName);
		editor.commit();
	}

	public String getAppName() {
		String text = sharedpreferences.getString("appName", "").toString();
		return text;
	}
	
	public void putMongoUserId(String mongoUserId){
		editor = sharedpreferences.edit();
		editor.putString("mongoUserId", mongoUserId);
		editor.commit();
	}
	public String getMongoUserIde(){
		String text = sharedpreferences.getString("mongoUserId","").toString();
		return text;
	}

	public void putRtOrd(String rtOrd) {
		editor = sharedpreferences.edit();
		editor.putString("rtOrd", rtOrd);
		editor.commit();
	}

	public String getRtOrd() {
		String text = sharedpreferences.getString("rtOrd", "").toString();
		return text;
	}

	public void putError(String error) {
		editor = sharedpreferences.edit();
		editor.putString("error", error);
		editor.commit();
	}

	public String getError() {
		String text = sharedpreferences.getString("error", "").toString();
		return text;
	}

	public void putOrderFeedBackTimeer(String FeedBackTime) {
		editor = sharedpreferences.edit();
		editor.putString("FeedBackTime", FeedBackTime);
		editor.commit();
	}

	public String geOrderFeedBackTimer() {
		String text = sharedpreferences.getString("FeedBackTime", "").toString();
		return text;
	}

	public void putDefaultMerchantId(String defaultMID) {
		editor = sharedpreferences.edit();
		editor.putString("defaultMID", defaultMID);
		editor.commit();
	}

	public String getDefaultMerchantId() {
		String text = sharedpreferences.getString("defaultMID", "").toString();
		return text;
	}

	public void putMerchantId(String merchantId) {
		editor = sharedpreferences.edit();
		editor.putString("merchantId", merchantId);
		editor.commit();
	}

	public String getMerchantId() {
		String text = sharedpreferences.getString("merchantId", "").toString();
		return text;
	}

	public void putAppProcessId(String appProcess) {
		editor = sharedpreferences.edit();
		editor.putString("AppProcess", appProcess);
		editor.commit();
	}

	public String getAppProcessId() {
		String text = sharedpreferences.getString("AppProcess", "").toString();
		return text;
	}

	public void putOrderItems(String orderItems) {
		editor = sharedpreferences.edit();
		editor.putString("orderItems", orderItems);
		editor.commit();
	}

	public void putOfferObject(String offerCode) {
		editor = sharedpreferences.edit();
		editor.putString("offerCode", offerCode);
		editor.commit();

	}

	public String getOfferObject() {
		String text = sharedpreferences.getString("offerCode", "").toString();
		return text;
	}

	public String getOrderType() {
		String orderType = sharedpreferences.getString("orderType", "")
				.toString();
		return orderType;
	}

	public void putOrderType(String orderType) {
		editor = sharedpreferences.edit();
		editor.putString("orderType", orderType);
		editor.commit(); // commit changes
	}

	public String getMerchantName() {
		String text = sharedpreferences.getString("mname", "0");
		return text;
	}

	public void putMerchantName(String mName) {
		editor = sharedpreferences.edit();
		editor.putString("mname", mName);
		editor.commit();
	}

	public String getOrderId() {
		String text = sharedpreferences.getString("orderId", "").toString();
		return text;
	}

	public void putOrderId(String orderId) {
		editor = sharedpreferences.edit();
		editor.putString("orderId", orderId);
		editor.commit();
	}

	public String getCustomerEmailId() {
		String text = sharedpreferences.getString("customerEmailId", "")
				.toString();
		return text;
	}

	public void putCustomerEmailId(String customerEmailId) {
		editor = sharedpreferences.edit();
		editor.putString("customerEmailId", customerEmailId);
		editor.commit();
	}

	public String getUserName() {
		String text = sharedpreferences.getString("userName", "GUEST")
				.toString();
		return text;
	}

	public void putUserName(String userName) {
		editor = sharedpreferences.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public String getUserId() {
		String text = sharedpreferences.getString("userId", "").toString();
		return text;
	}

	public void putUserId(String userId) {
		editor = sharedpreferences.edit();
		editor.putString("userId", userId);
		editor.commit();
	}

	public String getaccountId() {
		String text = sharedpreferences.getString("AccountId", "").toString();
		return text;
	}

	public void putAccountId(String accountId) {
		editor = sharedpreferences.edit();
		editor.putString("AccountId", accountId);
		editor.commit();
	}

	public String getMerchantStatus() {
		String text = sharedpreferences.getString("MerchantStatus", "")
				.toString();
		return text;
	}

	public void putMerchantStatus(String merchantStatus) {
		editor = sharedpreferences.edit();
		editor.putString("MerchantStatus", merchantStatus);
		editor.commit();
	}

	public String getTakeOutId() {
		String text = sharedpreferences.getString("TakeOutId", "").toString();
		return text;
	}

	public void putTakeOutId(String takeOutId) {
		editor = sharedpreferences.edit();
		editor.putString("TakeOutId", takeOutId);
		editor.commit();
	}

	public String getDeliveryId() {
		String text = sharedpreferences.getString("DeliveryId", "").toString();
		return text;
	}

	public void putDeliveryId(String deliveryId) {
		editor = sharedpreferences.edit();
		editor.putString("DeliveryId", deliveryId);
		editor.commit();
	}

	public String getMaxRadius() {
		String text = sharedpreferences.getString("MaxRadius", "25").toString();
		return text;

	}

	public void putMaxRadius(String MaxRadius) {
		editor = sharedpreferences.edit();
		editor.putString("MaxRadius", MaxRadius);
		editor.commit();
	}
        public String getCurrentOrderTypeInCart() {
		String text = sharedpreferences.getString("CurrentOrderTypeInCart", "");
		return text;

	}
        public void putCurrentOrderTypeInCart(String CurrentOrderTypeInCart) {
		editor = sharedpreferences.edit();
		editor.putString("CurrentOrderTypeInCart", CurrentOrderTypeInCart);
		editor.commit();
	}
	
    public String getCurrentTheme() {
		String text = sharedpreferences.getString("CurrentTheme", "default");
		return text;

	}

	public void putCurrentTheme(String CurrentTheme) {
		editor = sharedpreferences.edit();
		editor.putString("CurrentTheme", CurrentTheme);
		editor.commit();
	}
	
	public String getCause() {
		String text = sharedpreferences.getString("cause", "");
		return text;

	}
	
	public void putCause(String cause) {
		editor = sharedpreferences.edit();
		editor.putString("cause", cause);
		editor.commit();
	}
	
	public String getErrorOccuredIn() {
		String text = sharedpreferences.getString("errorOccuredIn", "");
		return text;

	}
	
	public void putErrorOccuredIn(String errorOccuredIn) {
		editor = sharedpreferences.edit();
		editor.putString("errorOccuredIn", errorOccuredIn);
		editor.commit();
	}
	
	public String getLaunchCount() {
		String text = sharedpreferences.getString("launchCount", "");
		return text;

	}
	
	public void putLaunchCount(String launchCount) {
		editor = sharedpreferences.edit();
		editor.putString("launchCount", launchCount);
		editor.commit();
	}
	
	public String getRateOpeningStatus() {
		String text = sharedpreferences.getString("raterStatus", "yes");
		return text;

	}
	
	public void putRateOpeningStatus(String raterStatus) {
		editor = sharedpreferences.edit();
		editor.putString("raterStatus", raterStatus);
		editor.commit();
	}
	
	public String getCurrentTip() {
		String text = sharedpreferences.getString("currentTip", "20%");
		return text;

	}
	
	public void putCurrentTip(String currentTip) {
		editor = sharedpreferences.edit();
		editor.putString("currentTip", currentTip);
		editor.commit();
	}
	
	public String getDontShowStatus() {
		String text = sharedpreferences.getString("status", "true");
		return text;

	}
	
	public void putDontShowStatus(String status) {
		editor = sharedpreferences.edit();
		editor.putString("status", status);
		editor.commit();
	}
}
