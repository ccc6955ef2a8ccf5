/*
 * Builds an order request body from the shopping cart stored in the database, plus customer,
 * address and discount data from the caller. It posts that body to the merchant's orders endpoint
 * through VolleyRequest. The reply comes back as an OrderCreationEvent to onEventMainThread, which
 * passes success or failure to the one registered PlacedOrderListener. registerListener should be
 * called before placeOrder so the listener field is set when the reply arrives.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.model.PostOrderModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

public class PostOrderController {
    private Context context;
    private RequestQueue queue;
    private PlacedOrderListener listener;

    @Inject
    public PostOrderController(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    /**
     * discountObject is a JSON string parsed into a DiscountModel. It must not be null, because it
     * is compared with the empty string, and an empty string means no discount is applied. The
     * address map is added only when orderType is false.
     */
    public void placeOrder(final String mId, final String orderTypeId, Map address, Boolean orderType, String accountId, String firstName, String lastName, String phone, String discountObject) {

        List<ShoppingCartModel> dbModel = DB.helper.fetchShoppingCartData();
        Map discountItems = null;
        /// list of items in the cart
        final List<Object> elements = new ArrayList<Object>();
        Map itemObj = null;
        Map modifications = null;
        Map discountObj = null;
        Map mainItemObj = null;
        DiscountModel discountM = DB.gson.fromJson(discountObject, DiscountModel.class);

        for (int i = 0; i < dbModel.size(); i++) {
            mainItemObj = new HashMap();
            itemObj = new HashMap();
            itemObj.put("id", dbModel.get(i).getItemId());
            itemObj.put("name", dbModel.get(i).getitemName());
            // Keeps only word characters, whitespace, commas and dots, then drops commas and
            // no-break spaces, and converts the result to whole cents: a stored "$1,234.50"
            // becomes "1234.50" and then 123450.0.
            String price = dbModel.get(i).getitemPrice().replaceAll("[^,.\\w\\s]", "");
            price = price.replace(",", "");
            price = price.replaceAll("\u00A0", "");
            Double priceDouble = Double.parseDouble(price);
            priceDouble = (double) Math.round(priceDouble * 100);
            itemObj.put("price", priceDouble);
            Map modifierObj = null;
            Map options = null;
            ArrayList<SelectedModifiersModel> selectedModifiersCollection = dbModel.get(i).getModifiersCollection();
            ArrayList finalModifiersList = new ArrayList();

            Map item = new HashMap<>();
            item.put("item", itemObj);
            if (dbModel.get(i).getItemSpecialInstruction() != null && !dbModel.get(i).getItemSpecialInstruction().equals(""))
                item.put("note", dbModel.get(i).getItemSpecialInstruction());
            // Each selected modifier becomes {modifier: {id, name, price}}, and its price is sent
            // as parsed, without the cents conversion used for the item.
            for (int j = 0; j < selectedModifiersCollection.size(); j++) {
                options = new HashMap<>();
                options.put("id", selectedModifiersCollection.get(j).getModifiersId());
                options.put("name", selectedModifiersCollection.get(j).getModifierString());
                options.put("price", Double.parseDouble(selectedModifiersCollection.get(j).getModifiersPrice()));
                modifierObj = new HashMap();
                modifierObj.put("modifier", options);
                finalModifiersList.add(modifierObj);
            }
            discountObj = new HashMap();

            modifications = new HashMap();
            modifications.put("elements", finalModifiersList);

            // The discount entry is rebuilt on every cart line. A positive percentage is sent as
            // the model's string; otherwise the amount is negated, so an amount of "500" is sent
            // as -500.
            if (!discountObject.equals("")) {

                discountObj.put("name", discountM.getName());
                if (Integer.parseInt(discountM.getPercentage()) > 0) {
                    discountObj.put("percentage", discountM.getPercentage());
                } else {
                    int negativeValue = Integer.parseInt(discountM.getAmount());
                    negativeValue = -negativeValue;
                    discountObj.put("amount", negativeValue
                    );
                }
                List localD = new ArrayList();
                localD.add(discountObj);
                discountItems = new HashMap();
                discountItems.put("elements", localD);
            }

            mainItemObj.put("mainItem", item);
            mainItemObj.put("modifications", modifications);
            // Item-level discounts attach only to lines whose item id is in the set returned by
            // Utils.getSelectedItemWithOffer.
            if (discountItems != null && discountM.getDiscountLevel().equalsIgnoreCase("ITEM")) {
                Set discountItemCollection = Utils.getSelectedItemWithOffer();
                if (discountItemCollection.contains(dbModel.get(i).getItemId())) {
                    mainItemObj.put("discounts", discountItems);
                }
            }
            // The same map is added once per unit, so a line with quantity 3 yields three
            // references to one map, and a later change to one entry changes all three.
            for (int k = 0; k < Integer.parseInt(dbModel.get(i).getitemQuantity()); k++) {
                elements.add(mainItemObj);
            }
        }
        Map customersObj = new HashMap();
        customersObj.put("firstName", firstName);
        customersObj.put("lastName", lastName);
        Map ordertypeobj = new HashMap();
        ordertypeobj.put("id", orderTypeId);
        final Map params = new HashMap<>();
        params.put("lineItems", elements);
        params.put("customers", customersObj);
        params.put("orderType", ordertypeobj);
        params.put("phoneNumber", phone);
        if (discountM != null) {
            params.put("discountCode", discountM.getCode());
        }
        params.put("accountNumber", accountId);
        if (!orderType) {
            params.put("address", address);
        }

        // Order-level discounts use discountObj from the last loop pass. Every pass builds it from
        // the same DiscountModel. When the cart is empty the loop never runs and the value put
        // here is null.
        if (!discountObject.equals("") && discountM != null && discountM.getDiscountLevel().equalsIgnoreCase("ORDER")) {
            params.put("discounts", discountObj);

        }

        Calendar cal = Calendar.getInstance();
        Calendar ordertime = cal;
        ordertime.setTimeZone(TimeZone.getTimeZone("UTC"));
        // orderDateTime is epoch milliseconds: the current time for an immediate order, or
        // Utils.orderDateTime for a future one. The UTC zone set above does not change the number,
        // since Date.getTime does not depend on a time zone.
        if (Utils.isFuture == false) {
            ordertime = Calendar.getInstance();
            ordertime.add(Calendar.SECOND, 00);
            ordertime.add(Calendar.MILLISECOND, 00);
            long orderDateTimeVal = ordertime.getTime().getTime();
            params.put("orderDateTime", orderDateTimeVal);


        } else {
            DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
            ordertime.setTimeInMillis(Utils.orderDateTime);
            ordertime.add(Calendar.SECOND, 00);
            ordertime.add(Calendar.MILLISECOND, 00);
            long orderDateTimeVal = ordertime.getTime().getTime();
            params.put("orderDateTime", orderDateTimeVal);

        }

        params.put("isFuture", Utils.isFuture);
        Map source = new HashMap<>();
        source.put("platform", "MOBILE");
        source.put("device", "ANDROID");
        params.put("source", source);
        // The fee is sent only when it is not the string "0", and it must then parse as an int, so
        // "150" gives 150.
        if(!Utils.convenienceFee.equals("0")){
            params.put("convenienceFee", Integer.parseInt(Utils.convenienceFee));
        }
        // The endpoint is the base URL resource, then the merchant id, then /orders. The params
        // map is the POST body, and PostOrderModel and OrderCreationEvent are the response and
        // event types.
        final String rootUrl = context.getString(R.string.clavo_base_url) + mId + "/orders";
        System.out.println(rootUrl);
        System.out.println("request body" + params);
        VolleyRequest.instance(queue, PostOrderModel.class, OrderCreationEvent.class)
                .startRequest(rootUrl, Request.Method.POST, null, params);
    }

    /**
     * Chooses success or failure only by whether the event carries a VolleyError, turning an error
     * into a message string with Utils.volleyToJSON. The listener is used without a null check, so
     * one must be registered.
     */
    public void onEventMainThread(OrderCreationEvent event) {
        PostOrderModel response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            listener.onPlacedOrderSuccess(response);
        } else {
            listener.onPlacedOrderFailed(Utils.volleyToJSON(error));
        }
    }

    /**
     * Only one listener is kept: registering another replaces it, and unregisterListener clears
     * it.
     */
    public void registerListener(PlacedOrderListener placedOrderListener) {
        this.listener = placedOrderListener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    public interface PlacedOrderListener {
        void onPlacedOrderSuccess(PostOrderModel postOrderModel);

        void onPlacedOrderFailed(String message);
    }

    /**
     * This empty subclass gives this controller's replies a type of their own, apart from other
     * HttpResponseEvent types, so onEventMainThread receives only order-creation results.
     */
    public static class OrderCreationEvent extends HttpResponseEvent<PostOrderModel> {
    }
}
