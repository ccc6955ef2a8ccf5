/*
 * Builds the request bodies, as maps, that the app sends to its REST server for login, sign-up,
 * guest, address, payment and tax calls. Most builders copy their arguments under fixed keys. The
 * payment builder also reads the static tip, discount and payment-type values kept in Utils. The
 * tax builder walks the cart, looks up each item in the database and expands quantities and
 * modifier counts into repeated entries. It also resets and sets Utils.discountStatus, so callers
 * must read that flag only after the tax body is built.
 */
package com.obvedex.clavo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.obvedex.clavo.CoreApplication;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rest utility class for httpClient.
 */
public final class RestUtils {

    /**
     * The private constructor blocks instances; all builders are static.
     */
    private RestUtils() {
    }

    /**
     * Get the application version.
     *
     * @return application version
     */
    public static String getAppVersion() {
        // Relies on the application context held statically by CoreApplication, which must be set
        // before this is called.
        Context ctx = CoreApplication.sApplication;
        PackageInfo pInfo = null;
        try {
            pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Falls back to a fixed label when the package lookup fails.
        return pInfo == null ? "Unknown Version" : pInfo.versionName;
    }

    /**
     * This method will return login credential object.
     *
     * @param id       user name for login
     * @param password password for login
     * @return login details
     */
    public static Map<String, String> getLoginBody(String id, String password) {
        // Values are stored as given, so a null id or password becomes a null value in the body.
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("username", id);
        requestBody.put("password", password);
        return requestBody;
    }

    /**
     * This method will return signUp credential object.
     *
     *
     * @return User details
     */
    public static Map getSignUpBody(String firstName, String lastName, String emailAddress, String passwordHash, String phoneNumber, String accountNumber, String customerType) {
        // All values are the caller's strings, keyed by the sign-up field names the server
        // expects.
        Map requestBody = new HashMap();

        requestBody.put("firstName", firstName);
        requestBody.put("lastName", lastName);
        requestBody.put("emailAddress", emailAddress);
        requestBody.put("passwordHash", passwordHash);
        requestBody.put("phoneNumber", phoneNumber);
        requestBody.put("accountNumber", accountNumber);
        requestBody.put("customerType", customerType);
        return requestBody;
    }

    /**
     * This method will return guest details object.
     *
     *
     * @return Guest details
     */
    public static Map getGuestBody(String firstName, String lastName, String emailAddress, String phoneNumber, String accountNumber, String customerType) {
        // Same fields as sign-up, without the password hash.
        Map requestBody = new HashMap();
        requestBody.put("firstName", firstName);
        requestBody.put("lastName", lastName);
        requestBody.put("emailAddress", emailAddress);
        requestBody.put("phoneNumber", phoneNumber);
        requestBody.put("accountNumber", accountNumber);
        requestBody.put("customerType", customerType);
        return requestBody;
    }

    /**
     * This method will return address object.
     *
     *
     * @return address details
     */

    public static Map<String, String> getAddressBody(String address1, String city, String state, String zip, String accountNumber, boolean defaultAddress, String addressType) {
        Map<String, String> requestBody = new HashMap<>();

        requestBody.put("address1", address1);
        requestBody.put("city", city);
        requestBody.put("state", state);
        requestBody.put("zip", zip);
        // Country is fixed to US for every address.
        requestBody.put("country", "US");
        requestBody.put("addressType", addressType);
        // The default flag is sent as the text "true" or "false".
        requestBody.put("isDefault", String.valueOf(defaultAddress));
        requestBody.put("accountNumber", accountNumber);
        return requestBody;
    }

    /**
     * Builds the order-pay body from card details passed as strings, plus the static tip, payment
     * type and discount values in Utils.
     */
    public static Map<String, String> getPaymentBody(String orderId, String taxAmount, String zip,
                                                     String expMonth, String cvv, String amount,
                                                     String last4, String expYear, String first6, String cardEncrypted) {

        /*
          Discount is added to the order-pay request body.
          Pick the discount amount from the Utils class.
           */

        double totalDiscount = Double.parseDouble(Utils.discount);

        // Utils.discount must hold a number string, since the parseDouble above throws on empty or
        // non-numeric text. This raw map lets double values sit beside strings, even though the
        // declared return type is a map of strings.
        Map requestBody = new HashMap();

        requestBody.put("orderId", orderId);
        requestBody.put("taxAmount", taxAmount);

        /**
         * Tip amount is only sent for card payments.
         */
        if ((Utils.tipAmount.length() > 0) && (!Utils.tipAmount.equalsIgnoreCase("0")) && Utils.paymentType.equals("CARD")) {
            // Dollars become cents as a double, so a tip of "2.50" is sent as 250.0. An empty tip,
            // or the exact string "0", leaves tipAmount out of the body.
            requestBody.put("tipAmount", Double.parseDouble(Utils.tipAmount) * 100); // Tip is in cents
        }
        requestBody.put("zip", zip);
        requestBody.put("expMonth", expMonth);
        requestBody.put("cvv", cvv);
        requestBody.put("amount", amount);
        // Currency is fixed to usd.
        requestBody.put("currency", "usd");
        requestBody.put("last4", last4);
        requestBody.put("expYear", expYear);
        requestBody.put("first6", first6);
        // paymentType is read again here, so the value in Utils at call time decides both this key
        // and whether a tip is sent.
        requestBody.put("paymentType", Utils.paymentType);
        requestBody.put("cardEncrypted", cardEncrypted);

        System.out.println("Total Discount in pay controller=" + totalDiscount);
        // A positive discount is sent as a double, for example 1.5. Zero or a negative value is
        // sent as the string "0".
        if (totalDiscount > 0) {
            requestBody.put("totalDiscountAmount", totalDiscount);
        } else {
            requestBody.put("totalDiscountAmount", "0");
        }

        return requestBody;
    }


    public static Map getUpdatedAddressBody(String lastName, String firstName, String phoneNumber, String accountNumber,
                                            String address1, String city, String state, String zip, boolean defaultAddress, String addressType, String email, String addrId) {

        // Nested maps are flattened with toString rather than encoded as JSON objects.
        Map requestBody = new HashMap();
        Map<String, String> addressFields = new HashMap<>();
        Map<String, String> addressBody = new HashMap<>();

        addressBody.put("address1", address1);
        addressBody.put("city", city);
        addressBody.put("state", state);
        addressBody.put("zip", zip);
        addressBody.put("country", "US");
        addressBody.put("accountNumber", accountNumber);

        addressFields.put("isDefault", defaultAddress + "");
        // The address map goes in as text such as {city=..., zip=...}, with its keys in hash
        // order.
        addressFields.put("address", addressBody.toString());
        addressFields.put("addressType", addressType);
        // addrId is concatenated, so a null id is sent as the text "null".
        addressFields.put("addrId", "" + addrId);

        // addressFields is stored as its toString text, so the address inside it is text within
        // text.
        requestBody.put("addressFields", addressFields.toString());
        requestBody.put("accountNumber", accountNumber);
        requestBody.put("lastName", firstName);
        requestBody.put("firstName", lastName);


        return requestBody;
    }


    /**
     * Throws NumberFormatException on any cart row whose price, cost, tax rate, quantity or
     * modifier price is not an integer string, because each is parsed with Integer.parseInt.
     */
    public static Map createTaxRequestBody(ArrayList<ShoppingCartModel> cartItemList, SharedPreference preference, Double totalAmountInCents, View view) {

        Utils.discountStatus = false; // Reinitialize discount status

        // Each cart row adds one items map per unit of quantity. The same map object is added
        // repeatedly, so all copies share one set of contents.
        ArrayList lineItemsObject = new ArrayList();
        int totalOrderAmount = 0;

        for (int m = 0; m < cartItemList.size(); m++) {

            // Looks up the full item record by the cart row's item id. Price, cost and tax rates
            // come back as strings and are parsed to int here.
            ItemModel itemData = DB.helper.fetchItemData(cartItemList.get(m).getItemId());

            Map items = new HashMap();
            items.put("id", itemData.getId());
            items.put("name", itemData.getName());
            // A null code is sent as an empty string.
            items.put("code", itemData.getCode() == null ? "" : itemData.getCode().toString());
            items.put("price", Integer.parseInt(itemData.getPrice()));
            totalOrderAmount = totalOrderAmount + Integer.parseInt(itemData.getPrice());
            items.put("priceType", itemData.getPriceType());
            items.put("defaultTaxRates", itemData.getDefaultTaxRates());
            // A null cost is sent as 0.
            if(itemData.getCost()!=null){
                items.put("cost",Integer.parseInt(itemData.getCost()));
            }else{
                items.put("cost",0);
            }

            items.put("isRevenue",itemData.getIsRevenue());

            ArrayList taxObject = new ArrayList();
            Map taxElements = null;
            // taxRates is added only when the item has at least one rate. An empty rate list
            // leaves the key out.
            if (!itemData.getTaxRates().getElements().isEmpty()) {

                for (int i = 0; i < itemData.getTaxRates().getElements().size(); i++) {
                    Map taxDetails = new HashMap();
                    taxDetails.put("id", itemData.getTaxRates().getElements().get(i).getId());
                    taxDetails.put("name", itemData.getTaxRates().getElements().get(i).getName());
                    taxDetails.put("rate", Integer.parseInt(itemData.getTaxRates().getElements().get(i).getRate()));
                    taxDetails.put("isDefault", itemData.getTaxRates().getElements().get(i).getIsDefault());
                    taxObject.add(taxDetails);
                }
                taxElements = new HashMap();
                taxElements.put("elements", taxObject);
            }

            if (taxElements != null) {
                items.put("taxRates", taxElements);
            }


            // A new modifiers list is made for each cart row, so modifiers never carry over from
            // one item to the next.
            ArrayList modifiersList = new ArrayList();
            ArrayList<SelectedModifiersModel> selectedModifiersModels = cartItemList.get(m).getModifiersCollection();
            for (int i = 0; i < selectedModifiersModels.size(); i++) {
                Map modifiersGroupId = new HashMap();
                // Each modifier entry nests its group id as a small map under modifierGroup.
                modifiersGroupId.put("id", selectedModifiersModels.get(i).getModifiersGroupId());
                Map modifiersDetails = new HashMap();
                modifiersDetails.put("id", selectedModifiersModels.get(i).getModifiersId());
                modifiersDetails.put("name", selectedModifiersModels.get(i).getModifiers());
                modifiersDetails.put("price", Integer.parseInt(selectedModifiersModels.get(i).getModifiersPrice()));
                int modifierCount = selectedModifiersModels.get(i).getModifierCount();
                totalOrderAmount = totalOrderAmount + (Integer.parseInt(selectedModifiersModels.get(i).getModifiersPrice()) * modifierCount);

                modifiersDetails.put("modifierGroup", modifiersGroupId);
                // A modifier chosen twice adds two references to the same details map.
                for (int k = 0; k < selectedModifiersModels.get(i).getModifierCount(); k++) {
                    modifiersList.add(modifiersDetails);
                }
            }


            if (modifiersList != null) {
                // modifiers is present on every line item, with an empty elements list when no
                // modifiers were chosen.
                Map modifiersElements = new HashMap();
                modifiersElements.put("elements", modifiersList);
                items.put("modifiers", modifiersElements);
            }

            // For example, a row with quantity 3 and one modifier counted twice gives three
            // line-item entries, each listing that modifier twice.
            for (int i = 0; i < Integer.parseInt(cartItemList.get(m).getitemQuantity()); i++) {
                lineItemsObject.add(items);
            }
        }

        Map lineItem = new HashMap();
        lineItem.put("lineItems", lineItemsObject);

        // A saved offer is used only when one is stored in preferences and Utils.itemDiscount is
        // false. Its JSON is parsed into a DiscountModel.
        if (!preference.getOfferObject().equals("") && (!Utils.itemDiscount)) {
            DiscountModel discountModel = DB.gson.fromJson(preference.getOfferObject(), DiscountModel.class);

            int minOrderAmount = 0;

            // With no minimum stored, the minimum stays 0 and any order amount qualifies.
            if (discountModel.getMinOrderAmount() != null) {
                minOrderAmount = Integer.parseInt(discountModel.getMinOrderAmount());
            }
            // ITEM-level offers always send their code. ORDER-level offers need totalAmountInCents
            // to be at least the minimum, so 1999 against 2000 sends no code and clears
            // discountStatus. Any other level also clears it.
            if (discountModel.getDiscountLevel().equalsIgnoreCase("ITEM")) {
                Utils.discountStatus = true;
                lineItem.put("discountCode", discountModel.getCode());

            } else if (totalAmountInCents >= minOrderAmount
                    && discountModel.getDiscountLevel().equalsIgnoreCase("ORDER")) {

                lineItem.put("discountCode", discountModel.getCode());
                Utils.discountStatus = true;
                System.out.println("discount applied");
            } else {
                Utils.discountStatus = false;
            }
        }

        // Only the exact text TAKE OUT selects the take-out order type. Any other value, including
        // null, uses the delivery id.
        if (TextUtils.equals(preference.getOrderType(), "TAKE OUT")) {
            lineItem.put("orderTypeId", preference.getTakeOutId());
        } else {
            lineItem.put("orderTypeId", preference.getDeliveryId());
        }

        // The stored user id is sent under the phoneNumber key.
        lineItem.put("phoneNumber", preference.getUserId());

        /**
         * Enables the convenience fee for this order.
         */
        lineItem.put("convenienceFeeEnabled", true);

        return lineItem;
    }

}
