/*
 * Downloads a merchant's items, replaces the local Item table with them and reports the response
 * to a registered listener. fetchItems records the merchant ID and sends a cached GET.
 * onEventMainThread saves each returned item as a row tagged with a merchant ID and its item ID,
 * then calls the listener. merchantsData and merchantCounter match each response to a merchant ID
 * by arrival order, so responses are expected in the order fetchItems was called.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.Item;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;

import javax.inject.Inject;

public class ItemsListController {
    private RequestQueue queue;

    private ItemListener listener;
    private Context context;
    /**
     * Merchant IDs in the order they were requested; entries are never removed, so the list grows
     * with each fetch.
     */
    ArrayList<String> merchantsData;
    /**
     * Index of the merchant ID for the next response. After fetching m1 and then m2, the first
     * event uses index 0 (m1) and the second uses index 1 (m2).
     */
    int merchantCounter=0;

    public interface ItemListener {
        public void onItemSuccess(ItemResponse itemResponse);

        public void onItemFailed(String error);
    }

    @Inject
    public ItemsListController(RequestQueue requestQueue,Context c){

        this.queue=requestQueue;
        this.context=c;
        merchantsData=new ArrayList<>();

    }

    public static class ItemEvent extends HttpResponseEvent<ItemResponse> {
    }

    public void fetchItems(String merchantId) {
        merchantsData.add(merchantId);
        String url = context.getString(R.string.clavo_base_url);
        url = url + merchantId + "/items?expand=categories";
        // Unlike the other controllers' requests, this GET enables cacheResponse and sends no
        // body.
        VolleyRequest.instance(queue, ItemResponse.class, ItemEvent.class)
                .cacheResponse()
                .startRequest(url, Request.Method.GET, null, null);

    }

    public void onEventMainThread(ItemEvent event) {

        ItemResponse response = event.getResponse();
        VolleyError error = event.getError();


        if (error == null) {
            // A null or empty list leaves the table untouched but still reports success to the
            // listener.
            if (response.getElements() != null && !response.getElements().isEmpty()) {
                //clear items from db
                Delete.table(Item.class);
                // The whole table is cleared first, not just this merchant's rows, so only the
                // latest response's items remain.
                for(int i=0;i<response.getElements().size();i++){
                    //Storing Items Objects into database
                    Item itemDbObject = new Item();
                    ItemModel itemModel = response.getElements().get(i);
                    itemDbObject.setMerchantId(merchantsData.get(merchantCounter));
                    itemDbObject.setItemId(itemModel.getId());
                    // The full model is stored as Gson JSON in one column, with the merchant and
                    // item IDs kept beside it.
                    itemDbObject.setItemObject(DB.gson.toJson(itemModel));
                    itemDbObject.save();
                }
            }
            listener.onItemSuccess(response);
        }

        else{
            listener.onItemFailed(Utils.volleyToJSON(error));
        }
        // Runs after both branches so the counter stays in step with merchantsData whether the
        // request succeeded or failed.
        merchantCounter++;

    }

    public void registerListener(ItemListener itemListener) {
        listener = itemListener;

    }

    public void unregisterListener() {
        listener = null;
    }

}
