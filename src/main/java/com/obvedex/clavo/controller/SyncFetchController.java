/*
 * Pulls server-side changes for one merchant and applies them to the local database through
 * asynchronous Volley requests. merchantSync queues the merchant's sync_updates request. Its
 * listener deletes items locally or queues item and merchant fetches, stores the last entry's
 * timestamp, then starts accountSync and queues categorySync. The account listener fetches newly
 * linked merchants, removes an unlinked merchant's data, or refetches the app's account record.
 * The listeners share the static merchantId and the preference created in merchantSync, so
 * merchantSync must run before accountSync or categorySync on an instance.
 */
package com.obvedex.clavo.controller;

import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.Account;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.Item;
import com.obvedex.clavo.database.Merchant;
import com.obvedex.clavo.event.SendItemSyncEvent;
import com.obvedex.clavo.event.SendNewMerchantSyncEvent;
import com.obvedex.clavo.model.CategoryInItemModel;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.SyncDataModel;
import com.obvedex.clavo.response.AccountResponse;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.response.SyncResponse;
import com.obvedex.clavo.rest.GsonRequest;
import com.obvedex.clavo.rest.VolleyHelper;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * @brief This class is used to sync-up changes
 * It fetches sync data and store locally
 */
public class SyncFetchController {

	private RequestQueue queue;
	private Context context;
	/**
	 * Static, so it is shared by every instance; merchantSync sets it, and insertNewItem and both
	 * category methods read it.
	 */
	static String merchantId=null;
	// the time the account's sync asks from; put back when a linked store could not be fetched, so the next sync asks again
	String accountSyncId;
	/**
	 * Set by the merchant update listener just before it queues the order type request, whose
	 * listener reads it.
	 */
	private MerchantModel merchantResponse;
	SharedPreference preference;
	/**
	 * Reused as the loop variable by both the merchant and the account sync listeners.
	 */
	SyncDataModel syncdata;
	
	/**
	 * Once one merchant fetch has been queued it stays true, because nothing in this class clears
	 * it, so later merchant entries handled by this instance are skipped.
	 */
	Boolean merchantUpdateFlag=false;

    /**
     * This controller class is created directly by Dagger, you can't use the constructor
     * directly.
     */
	@Inject
	SyncFetchController(RequestQueue queue, Context ctx) {
		this.context = ctx;
		this.queue = queue;
	}
	
	/**
	 * Call to start merchant id sync operations
	 */
	public void merchantSync(String mId){
		
		// Stored before any request is made, so the response listeners and insertNewItem work on
		// this merchant.
		merchantId=mId;
		// Get preferences
		preference = new SharedPreference(context);
		
		// The URL is the base URL, then the id, then "/sync_updates?timestamp=" and the merchant's
		// stored last sync value; for example, base "B/", id "m1" and stored "T" give
		// "B/m1/sync_updates?timestamp=T".
		String rootUrl = context.getString(R.string.clavo_base_url)
				+ mId
				+ "/sync_updates?"+"timestamp="+DB.helper.getLastSyncId(merchantId);
		
		System.out.println("root url of sync " +rootUrl );		
		
		GsonRequest<SyncResponse> request = syncRequest(rootUrl);
		
		// Only queues the request; the result is handled later in syncResponseListener or
		// errorListener.
		queue.add(request);

	}

	/**
	 * This methods calls merchant sync api and get's update related info
	 * @return
	 */
	private GsonRequest<SyncResponse> syncRequest(String testRootUrl ) {

		// Pairs the URL with the sync listener and with the error listener that only reports the
		// failure.
		return new GsonRequest<SyncResponse>(testRootUrl, SyncResponse.class, null,
				this.syncResponseListener(), this.errorListener());
	}

	private Response.Listener<SyncResponse> syncResponseListener() {
		return new Response.Listener<SyncResponse>() {				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(SyncResponse response) {
				
				
				// An empty list skips straight to accountSync; the category request at the end is
				// queued in both cases.
				if(response.getElements().size()!=0)
				{
					for(int i=0;i<response.getElements().size();i++)
					{
						syncdata=response.getElements().get(i);
			
						// Item entries with DELETE are applied locally. Any other change type is
						// fetched from the server, and the change type is carried along to decide
						// between insert and update.
						if(syncdata.getObjectType().equals("I"))
						{
							if(syncdata.getChangeType().equals("DELETE"))
						 {
							
							
							// If the item is not stored, the deletion is skipped and no event is
							// posted.
							if(DB.helper.fetchItemData(syncdata.getObjectId())!=null){
							ItemModel itemObject=DB.helper.fetchItemData(syncdata.getObjectId());
							
							// Only the link to the item's first category is removed before the
							// item row is deleted.
							if(itemObject.getCategories().getElements().size()>0){
								System.out.println("Item is in category");
							DB.helper.deleteItemFromCategory(itemObject.getCategories().getElements().get(0).getId(),syncdata.getObjectId());
							}
							else
								System.out.println("This item is not included in any category.");
							
							DB.helper.deleteItem(syncdata.getObjectId());
							
							Bus.postEvent(new SendItemSyncEvent("Data-changed"));
							}
							else
								System.out.println("Item already deleted....issue of API");
						 }
						else{
							GsonRequest<ItemModel> request= itemRequest(merchantId,syncdata.getObjectId(),syncdata.getChangeType());
							queue.add(request);
							
					}
						}
						else if(syncdata.getObjectType().equals("M"))
						{
							// Only the first merchant entry triggers a fetch, so several merchant
							// changes lead to at most one request.
							if(!merchantUpdateFlag){
							GsonRequest<MerchantModel> request= merchantRequest(syncdata.getObjectId(),syncdata.getChangeType());
							queue.add(request);
							merchantUpdateFlag=true;
						}
							else
								System.out.println("Got multiple updates for same Merchants. It is already updated.");
							
						}
						// Runs once, on the last entry. For a list of three entries this is when i
						// is 2, and that entry's merchant id and created timestamp become the
						// merchant's next sync start.
						if(i==response.getElements().size()-1)
						{
							DB.helper.updateMerchantLastSync(syncdata.getMerchantId(),syncdata.getCreatedTimestamp());
						 // accountSync is called here or in the empty branch, so each successful
						 // response starts it exactly once.
						 accountSync();
						 
						}
					}
				}
				else
					accountSync();
								
				// Queued right after accountSync is requested, without waiting for it.
				// categorySync reads the account's last sync time now, before the account response
				// returns.
				queue.add(categorySync());
				
				
			}
		};
	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// Only reports the error. The merchant's last sync time is not advanced, and
				// accountSync and categorySync are not started.
				VolleyHelper.getMessage(error, context);
			}
		};
	}
	
	/**
	 * Method to get item object 
	 * @param merchantId,itemId,changeType
	 * @return Gsonrequest, ItemModel
	 */
	private GsonRequest<ItemModel> itemRequest(String merchantId ,final String itemId, final String changeType) {
		
		
		// The URL is the base URL, the merchant id, "/items/" and the item id. The merchantId
		// parameter hides the static field of the same name.
		String itemUrl = context.getString(R.string.clavo_base_url)
				+ merchantId
				+ "/" + "items"
				+ "/" + itemId;
		
		System.out.println("Sync Item url=" +itemUrl );
		
		return new GsonRequest<ItemModel>(itemUrl, ItemModel.class, null,
				this.itemResponseListener(itemId, changeType), this.itemErrorListener());
		
		
	}
	
	private Listener<ItemModel> itemResponseListener(final String itemId, final String changeType) {
		return new Response.Listener<ItemModel>() {
				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(final ItemModel response) {
				
				// Nameless responses, and items named PER_UNIT or Delivery Fee in any letter case,
				// are never stored.
				if(response!=null && response.getName()!=null){
				if(!(response.getName().equalsIgnoreCase("PER_UNIT"))&&!(response.getName().equalsIgnoreCase("Delivery Fee"))){
				
					// CREATE inserts without checking for an existing row; change types other than
					// CREATE and UPDATE are ignored.
					if(changeType.equals("CREATE")){

						insertNewItem(response,itemId);
					}
					else if(changeType.equals("UPDATE"))
					{
						// UPDATE replaces the stored JSON when the item exists.
						if(DB.helper.fetchItemData(itemId)!=null){
						DB.helper.updateItemData(itemId,DB.gson.toJson(response));
						} else 
							insertNewItem(response,itemId); // not stored yet, insert it
					}
				}
				}
			}
		};
	}
	
	public void insertNewItem(ItemModel response,String itemId){
		
		// Only the item's first category gets the item added to it.
		if(response.getCategories()!=null&&!response.getCategories().getElements().isEmpty()){
		   if(response.getCategories().getElements().size()>0)
		   {
			String categoryId=response.getCategories().getElements().get(0).getId();
			DB.helper.updateItemInCategory(categoryId,response.getId());
		   }else
			   System.out.println("This new item don't have category");
		}
				
		Item itemDB = new Item();
		// The row takes the static merchantId, not a merchant id from the response.
		itemDB.setMerchantId(merchantId);
		itemDB.setItemId(itemId);
		itemDB.setItemObject(DB.gson.toJson(response));
		itemDB.save();
		
		
	}
	
	/**
	 * Failures are dropped silently, and the merchant's last sync time has already been advanced
	 * by the sync listener.
	 */
	private ErrorListener itemErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public  void onErrorResponse(VolleyError error) {
				
			}
		};
	}
	
	
	
	/**
	 * Method to get merchant object and hand over to orderType API to get 
	 * delivery /pickup settings
	 * @param merchantId,changeType
	 * @return Gsonrequest, MerchantModel
	 */
	private GsonRequest<MerchantModel> merchantRequest(String merchantId, final String changeType) {
		
		
		// The merchant's own resource is the base URL followed directly by the merchant id.
		String merchantUrl = context.getString(R.string.clavo_base_url)
				+ merchantId;
		
		System.out.println("Sync Merchant url=" +merchantUrl );
		
		return new GsonRequest<MerchantModel>(merchantUrl, MerchantModel.class, null,
				this.merchantResponseListener(merchantId, changeType), this.merchantErrorListener());
		
		
	}
	private Listener<MerchantModel> merchantResponseListener(final String merchantId, final String changeType) {
		return new Response.Listener<MerchantModel>() {
				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(MerchantModel response) {
					
					// Only UPDATE is acted on. The response is kept in merchantResponse before the
					// order type request is queued, so that listener can read it.
					if(changeType.equals("UPDATE")){
						
					 	merchantResponse=response;
					 	 // update the stored merchant object
					 	DB.helper.updateMerchantObject(merchantId,DB.gson.toJson(response));
						GsonRequest<OrderTypeResponse> request= orderTypeRequest(merchantId,changeType);
				 	queue.add(request);
				}
			}
		};
	}
	private ErrorListener merchantErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public  void onErrorResponse(VolleyError error) {
				
			}
		};
	}
	
	
	
	/**
	 * Method to get ordertype object by using merchantId
	 * @param merchantId,changeType
	 * @return orderTypeRequest, OrderTypeResponse
	 */
	
	private GsonRequest<OrderTypeResponse> orderTypeRequest(String merchantId, final String changeType) {
		
		
		String orderTypeUrl = context.getString(R.string.clavo_base_url)
				+ merchantId+"/order_types";
	
		System.out.println("Sync ordertype url=" +orderTypeUrl );
		
		return new GsonRequest<OrderTypeResponse>(orderTypeUrl, OrderTypeResponse.class, null,
				this.orderTypeResponseListener(merchantId, changeType), this.orderTypeErrorListener());
		
		
	}
	private Listener<OrderTypeResponse> orderTypeResponseListener(final String merchantId, final String changeType) {
		return new Response.Listener<OrderTypeResponse>() {
				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(OrderTypeResponse response) {
					
					if(changeType.equals("UPDATE")){
					
					// Applies the new order types to the preferences before storing them for the
					// merchant.
					Utils.manageOrderType(response, preference, context);
					
					// call DB method for update order Type
					
					DB.helper.updateOrderType(merchantId,DB.gson.toJson(response));
					
					// The current choice is corrected against the merchant's flags, compared as
					// the string "false". A takeout choice with pickup disabled becomes delivery,
					// and any other choice with delivery disabled becomes takeout.
					if(preference.getOrderType().equals(context.getString(R.string.takeout))){
					if(merchantResponse.getPickUpEnabled().equals("false")){
					preference.putOrderType(context.getString(R.string.delivery));
					}
				}
				else{
					if(merchantResponse.getDeliveryEnabled().equals("false")){
						preference.putOrderType(context.getString(R.string.takeout));
						}
					}
					
				    }
				
			}
			
		};
	}
	private ErrorListener orderTypeErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public  void onErrorResponse(VolleyError error) {
				
			}
		};
	}
	
	/**
	 * Method to get account level sync updates (link, unlink and update)
	 * @param accountUrl
	 * @return requestAccount, SyncResponse
	 */
	private GsonRequest<SyncResponse> accountRequest(String accountUrl) {
		
	
		// Uses the account listener below; errors are reported through VolleyHelper.
		return new GsonRequest<SyncResponse>(accountUrl, SyncResponse.class, null,
				this.requestAccountResponseListener(), this.requestAccountErrorListener());
		
		
	}
	private Listener<SyncResponse> requestAccountResponseListener() {
		return new Response.Listener<SyncResponse>() {
				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(SyncResponse response) {
					
				if(response.getElements().size()!=0)
				{
					for(int i=0;i<response.getElements().size();i++)
					{
				
					syncdata=response.getElements().get(i);
					
					// Only entries of object type N are handled. LINK fetches the linked merchant
					// by the entry's merchant id.
					if(syncdata.getObjectType().equals("N") && syncdata.getChangeType().equals("LINK")){
					GsonRequest<MerchantModel> request= newMerchantRequest(response.getElements().get(i).getMerchantId());
					queue.add(request);
					}
					else if(syncdata.getObjectType().equals("N") && syncdata.getChangeType().equals("UNLINK")){
						
						// check for current merchant is changed or not
						IsCurrentMerchantIsChanged(syncdata.getMerchantId());
						// The current merchant is switched away first; then the merchant, its
						// categories and its items are deleted.
						DB.helper.deleteMerchantWithId(syncdata.getMerchantId());
						DB.helper.deleteCategoryWithMerchantId(syncdata.getMerchantId());
						DB.helper.deleteItemWithMerchantId(syncdata.getMerchantId());
						
					}
					else if(syncdata.getObjectType().equals("N") && syncdata.getChangeType().equals("UPDATE")){
						//get Update request for account
						GsonRequest<AccountResponse> request= accountUpdate();
						queue.add(request);
					}
					}
				}
				else
				{
					System.out.println("No Account level Updates");
				}
				
			}
		};
	}
	private ErrorListener requestAccountErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public  void onErrorResponse(VolleyError error) {
				
				VolleyHelper.getMessage(error, context);
				
			}
		};
	}
	
	/**This method fetches account level updates:
	 *   linked, unlinked and updated merchants
	 */
	public void accountSync(){
		
		
		// preference is created in merchantSync, so this must not run before merchantSync on an
		// instance.
		String accountNumber =preference.getaccountId();
		// Saved in the field before the URL is built, so the new-merchant error listener can write
		// this value back.
		accountSyncId=DB.helper.getLastSyncIdOfAccount(context.getString(R.string.app_id));
		
		// For example, base "B/", account "a1" and stored "T" give
		// "B/accounts/a1/sync_updates?timestamp=T".
		String accountUrl = context.getString(R.string.clavo_base_url) + "accounts/"
				+accountNumber + "/sync_updates?timestamp="+accountSyncId;
		
		System.out.println("Sync account url=" +accountUrl );
		
		GsonRequest<SyncResponse> request = accountRequest(accountUrl);
		queue.add(request);
	}
	
	public GsonRequest<CategoryResponse> categorySync()
	{
  
		// Parses the stored account sync time as an ISO-style UTC string, the same pattern the
		// listeners write.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		df.setTimeZone(TimeZone.getTimeZone("UTC")); // the stored time is UTC (see updateAccountLastSync callers)
		Calendar startDate = Calendar.getInstance();
		startDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// If parsing fails, the Calendar keeps the current time from getInstance, so the
			// request asks only for changes from now on.
			startDate.setTime(df.parse(DB.helper.getLastSyncIdOfAccount(context.getString(R.string.app_id))));
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		System.out.println("Hi Sam category call sync time stamp "+DB.helper.getLastSyncIdOfAccount(context.getString(R.string.app_id)));
				// The timestamp is sent as epoch milliseconds, unlike the raw string the
				// sync_updates URLs use; for example, "1970-01-01T00:00:01.000Z" becomes 1000.
				String categoryURL = context.getString(R.string.clavo_base_url) + merchantId
				+ "/" + "all_categories" + "?timestamp="+startDate.getTime().getTime();
		System.out.println("Sync category url=" +categoryURL);
		return new GsonRequest<CategoryResponse>(
				categoryURL, CategoryResponse.class, null, createMyReqSuccessListenerCategory(), createMyReqErrorListenerCategory());
	}
	private Response.Listener<CategoryResponse> createMyReqSuccessListenerCategory() {
        return new Response.Listener<CategoryResponse>() {
        	
			@SuppressWarnings("unlikely-arg-type")
			@Override
			public void onResponse(CategoryResponse response) {
				System.out.println("i am in");
				if (response != null ) {
					if(!response.getElements().isEmpty()){
						for (int i = 0; i < response.getElements().size(); i++) {

							CategoryModel categoryModel = response.getElements().get(i);

							// An upsert keyed on category id: a stored category with a non-null id
							// is updated, otherwise the category is tagged with the static
							// merchantId and inserted.
							CategoryModel oldCategoryModel = DB.helper.fetchSingleCategoryData(categoryModel.getId());
							
							if(oldCategoryModel != null && oldCategoryModel.getId() != null)
							{
								DB.helper.updateCategory(categoryModel);
								System.out.println(DB.gson.toJson(DB.helper.fetchSingleCategoryData(categoryModel.getId())));
							}
							else
							{
								categoryModel.setMerchantId(merchantId);
								DB.helper.insertNewCategory(categoryModel);
							}
						}
					}if(response != null){
						// Deleted categories are removed by id after the updates are applied.
						if(!response.getDeletedCategories().isEmpty()){
							for (int i = 0; i < response.getDeletedCategories().size(); i++) {
								DB.helper.deleteCategory(response.getDeletedCategories().get(i).getId());
							}
						}
					}
					// Find current UTC Time
					long ts;
					// After a non-null response, the account's last sync time becomes the current
					// UTC time in the pattern categorySync parses, whether or not anything
					// changed.
					ts = System.currentTimeMillis();
					Date localTime = new Date(ts);
					String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
					SimpleDateFormat sdf = new SimpleDateFormat(format);
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
					String merchantsCurrentUTCTime = sdf.format(localTime).toString();
					System.out.println("Hi Sam category get updated time stamp "+merchantsCurrentUTCTime);
					DB.helper.updateAccountLastSync(context.getString(R.string.app_id),merchantsCurrentUTCTime);
                     // The change event is posted only when at least one category was updated or
                     // deleted.
                     if(response.getElements().size() >0 || response.getDeletedCategories().size() >0)
                     {
         				 System.out.println("Hi Alex category get updated "+DB.gson.toJson(response));
         				 
         				Bus.postEvent(new SendItemSyncEvent("Data-changed"));
                     }
        			 
				}
			}
		};

}
	private Response.ErrorListener createMyReqErrorListenerCategory() {

		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// Only reports; the account's last sync time stays as it was, so the next category
				// sync asks from the same point.
				VolleyHelper.getMessage(error, context);
			}
		};
	
}
	/*
	 * Method to get new Merchant object
	 */
	private GsonRequest<MerchantModel> newMerchantRequest(String merchantId) {
		
		
		String merchantUrl = context.getString(R.string.clavo_base_url)
				+ merchantId;
		
		System.out.println("Sync Merchant url in new Merchant request=" +merchantUrl );
		
		
		return new GsonRequest<MerchantModel>(merchantUrl, MerchantModel.class, null,
				this.newMerchantResponseListener(), this.newMerchantErrorListener());
		
		
	}
	private Listener<MerchantModel> newMerchantResponseListener() {
		return new Response.Listener<MerchantModel>() {
				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(final MerchantModel response) {
				long ts;
				// The time is taken when the response arrives and is used both as the new
				// merchant's sync start and as the account's sync time.
				ts = System.currentTimeMillis();
				Date localTime = new Date(ts);
				String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				String merchantsCurrentUTCTime = sdf.format(localTime).toString();
				
				Merchant merchantDbObject = new Merchant();
				merchantDbObject.setMerchantId(response.getMerchantId());
				merchantDbObject.setMerchantObject(DB.gson.toJson(response));
				merchantDbObject.setLastSyncId(merchantsCurrentUTCTime);


				List<MerchantModel> merchantData= DB.helper.fetchSingleMerchantData(response.getMerchantId());
				// Saves the merchant only if no row with that id exists. The account's sync time
				// is advanced only on insert, while the event below is posted either way.
				if(merchantData.isEmpty()){
					merchantDbObject.save();
					DB.helper.updateAccountLastSync(context.getString(R.string.app_id),merchantsCurrentUTCTime);
				}
				else
					System.out.println("Merchant exist already");
					
					
				Bus.postEvent(new SendNewMerchantSyncEvent());;
				
			}
		};
	}
	private ErrorListener newMerchantErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public  void onErrorResponse(VolleyError error) {
				// Writes back the value captured by the last accountSync call. This overwrites any
				// newer value stored since then by the category or other merchant listeners.
				DB.helper.updateAccountLastSync(context.getString(R.string.app_id),accountSyncId);
			}
		};
	}
	
	private GsonRequest<AccountResponse> accountUpdate() {
		
		
		// The URL is the base URL, "apps/" and the app id from resources.
		String rootUrl = context.getString(R.string.clavo_base_url)
				+"apps/"+context.getString(R.string.app_id);
		
		System.out.println("Sync Merchant url=" +rootUrl );
		
		return new GsonRequest<AccountResponse>(rootUrl, AccountResponse.class, null,
				this.accountUpdateResponseListener(), this.accountUpdateErrorListener());
		
		
	}
	private Listener<AccountResponse> accountUpdateResponseListener() {
		return new Response.Listener<AccountResponse>() {
				
			@SuppressWarnings("unused")
			@Override
			public void onResponse(AccountResponse response) {
				
				long ts;
				ts = System.currentTimeMillis();
				Date localTime = new Date(ts);
				String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				String accountTime = sdf.format(localTime).toString();

				// Stores the response JSON with the app id taken from the response and the current
				// UTC time.
				Account accountTable= new Account();
				accountTable.setAppId(response.getAppInfo().getAppId());
				accountTable.setAccountObject(DB.gson.toJson(response));
				accountTable.setLastUpdatedTime(accountTime);
				accountTable.save();
				
			}
		};
	}
	private ErrorListener accountUpdateErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public  void onErrorResponse(VolleyError error) {

			}
		};
	}
	
	private void IsCurrentMerchantIsChanged(String mId)
	{
		
		// Acts only when the unlinked merchant is the one currently selected. It switches to the
		// default merchant, reapplies that merchant's stored order types and opens the home
		// screen.
		if(preference.getMerchantId().equals(mId)){
			preference.putMerchantId(preference.getDefaultMerchantId());
			
			OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(preference.getDefaultMerchantId());
	        Utils.manageOrderType(orderTypeResponse, preference, context);
			
			Intent intent=new Intent(context, HomeScreenActivity.class);
			// The new-task flag lets startActivity work when the injected context is not an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			context.startActivity(intent);
		}
	}
	
}
