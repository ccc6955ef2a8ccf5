/*
 * Static helpers and shared state for an ordering app: checkout and scheduling values live in
 * public static fields, form validators return 0 for valid, 1 for empty and 2 for out of range,
 * modifier selections are pruned and priced, and merchant opening status is worked out. For
 * opening status, getMerchantOpeningClosingStatus calls getStartAndEndTime to fill the parallel
 * startTimes/endTimes lists and timing, then getMerchantCurrentTime, then getOpenCloseStatus,
 * which reads those lists, isFuture and merchantTimeZone. The static context Activity must be set
 * before the validators, volleyToJSON or setStatusBarColor run. locale and currency must be set
 * before formatDecimal.
 */
package com.obvedex.clavo.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.AddressInfoModel;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.ModifiersGroupsModel;
import com.obvedex.clavo.model.ModifiersModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.rest.VolleyHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Every member is static, so the fields act as one global store shared by all screens, and the
 * methods are called without an instance.
 */
public class Utils {
    /**
     * Used for integer resource lookups in every length-checked validator, for the fallback
     * message in volleyToJSON and for the window in setStatusBarColor; if it is null, those calls
     * throw NullPointerException.
     */
    public static Activity context;
    public static AddressModel addressModel;
    public static boolean editFlag = false;
    public static AddressInfoModel addressInfoModel;
    public static ArrayList<ShoppingCartModel> shoppingCartModels;
    public static String rating,feedback;
    public static boolean isDiscountFailed = false;
    /**
     * Money values are kept as strings that start at "0"; no method here reads or updates them.
     */
    public static String totalAmount = "0";
    public static String convenienceFee = "0";
    public static String tipAmount = "0";
    public static String tax = "0";
    public static String discount = "0";
    public static Boolean discountStatus = false;
    public static String deliveryCharges = "0";
    public static String subTotals = "0";
    public static String currentOfferCode;
    public static String paymentType = "CARD";
    public static String timing = "";
    public static String avgOrderTime = "0";
    public static String featureDate;
    /**
     * getMerchantCurrentTime overwrites merchantTimeZone on each call, and inMerchantsLocalTime
     * and convertTimeIn12HourseFormat read it. formatDecimal switches on locale, so a null locale
     * throws NullPointerException there, and currency must be an ISO 4217 code.
     */
    public static String merchantTimeZone,locale,currency;
    public static int addressFlagNumber = -1;
    public static Boolean itemDiscount = false;
    /**
     * Selects which branch getOpenCloseStatus compares in: a float "H.MM" clock value when true,
     * epoch milliseconds when false.
     */
    public static boolean isFuture;
    /**
     * getStartAndEndTime leaves these on the last slot of the day, and getOpenCloseStatus then
     * points them at the slot that contains the current time.
     */
    public static String startTime, endTime;
    /**
     * Parallel lists: index i of each list forms one opening slot as an "HHMM"-style string.
     * getStartAndEndTime replaces both with fresh lists rather than clearing them.
     */
    public static ArrayList<String> startTimes = new ArrayList<String>();
    public static ArrayList<String> endTimes = new ArrayList<String>();
    /**
     * format, sdf, localTime and ts are scratch state that getMerchantCurrentTime and
     * inMerchantsLocalTime overwrite.
     */
    public static String format = "yyyy/MM/dd HH:mm:ss";
    public static SimpleDateFormat sdf;
    public static Date localTime;
    public static long ts;
    public static Long orderDateTime;
    public static String featureTime,Error;
    public static Calendar orderDateTimeString;
    public static Set selectedItemWithOffer;
    public static boolean flagFutureDate;
    // To get Human readble date string from milliseconds
    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        // The calendar uses the device's default time zone and locale, so the text shows
        // device-local time; for example, 0 ms with "yyyy-MM-dd" on a UTC device gives
        // "1970-01-01".
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    /**
     * This is a raw Set, so callers must cast its elements themselves.
     */
    public static Set getSelectedItemWithOffer() {
        return selectedItemWithOffer;
    }
    public static void setSelectedItemWithOffer(Set selectedItemWithOffer) {
        Utils.selectedItemWithOffer = selectedItemWithOffer;
    }

    /**
     * For each selection, each modifier group is scanned. The flag becomes true only when the
     * group id matches the selection's group and that group's modifier list is scanned to the end
     * without finding the selection's modifier id. A selection whose group id matches no group, or
     * whose group has no modifiers, is kept. The list passed in is changed in place and also
     * returned.
     */
    public static ArrayList<SelectedModifiersModel> manageModifiers(ArrayList<SelectedModifiersModel> selectedModifiersModel, ItemModel itemModel) {
        ArrayList<SelectedModifiersModel> selectedModifiersModelstoDelete = new ArrayList<>();
        // A null item or an empty selection list returns the input untouched; the null check comes
        // first, so a null item never reaches getModifierGroups.
        if (itemModel != null && selectedModifiersModel.size() > 0) {
            for (SelectedModifiersModel selectedModifiersModel1 : selectedModifiersModel) {
                for (ModifiersGroupsModel modifiersGroupsModel : itemModel.getModifierGroups().getElements()) {
                    // The flag is reset for each group, so only the group that matches the
                    // selection's group id can mark it for removal.
                    boolean flag = false;
                    if (modifiersGroupsModel.getId().equalsIgnoreCase(selectedModifiersModel1.getModifiersGroupId())) {
                        for (ModifiersModel modifiersModel : modifiersGroupsModel.getModifiersResponse().getElements()) {
                            if (modifiersModel.getId().equalsIgnoreCase(selectedModifiersModel1.getModifiersId())) {
                                flag = false;
                                break;
                            } else {
                                flag = true;
                            }
                        }
                    }
                    if (flag == true && selectedModifiersModel.contains(selectedModifiersModel1))
                        selectedModifiersModelstoDelete.add(selectedModifiersModel1);
                }
            }
            // Removal waits until the nested for-each loops over the same list have finished,
            // because removing inside them would throw ConcurrentModificationException.
            for (SelectedModifiersModel selectedModifiersModel1 : selectedModifiersModelstoDelete) {
                selectedModifiersModel.remove(selectedModifiersModel1);
            }
        }
        return selectedModifiersModel;
    }

    /**
     * Adds count times the parsed price for each group whose modifiers contain a selected id. The
     * break only ends the scan of one group, so an id present in two groups is counted twice. For
     * example, a count of 2 with price "1.50" adds 3.0. A price that isn't numeric throws
     * NumberFormatException to the caller.
     */
    public static Double getModifiersPrice(ArrayList<SelectedModifiersModel> selectedModifiersModel, ItemModel itemModel) {
        Double modifiersPrice = 0.0;
        for (int i = 0; i < selectedModifiersModel.size(); i++) {
            for (int j = 0; j < itemModel.getModifierGroups().getElements().size(); j++) {
                ModifiersGroupsModel modifiersGroupsModel = itemModel.getModifierGroups().getElements().get(j);
                for (int k = 0; k < modifiersGroupsModel.getModifiersResponse().getElements().size(); k++) {
                    if (TextUtils.equals(modifiersGroupsModel.getModifiersResponse().getElements().get(k).getId(), selectedModifiersModel.get(i).getModifiersId())) {
                        modifiersPrice = modifiersPrice + (selectedModifiersModel.get(i).getModifierCount() * Double.parseDouble(modifiersGroupsModel.getModifiersResponse().getElements().get(k).getPrice()));
                        break;
                    }
                }
            }
        }
        return modifiersPrice;
    }

    /**
     * Matches each element's system type id, ignoring case, against the pickup and delivery string
     * resources and stores the matching id. The order type is written only when isDefault is the
     * exact string "true". If several elements qualify, the last one written wins, because each
     * put overwrites the previous value.
     */
    public static void manageOrderType(OrderTypeResponse orderTypeResponse, SharedPreference sharedPreference, Context context) {
        for (int i = 0; i < orderTypeResponse.getElements().size(); i++) {
            if (orderTypeResponse.getElements().get(i).getSystemOrderTypeId().equalsIgnoreCase(context.getString(R.string.clavo_pickup))) {
                sharedPreference.putTakeOutId(orderTypeResponse.getElements().get(i).getId());
                if (TextUtils.equals(orderTypeResponse.getElements().get(i).getIsDefault(), "true")) {
                    sharedPreference.putOrderType(context.getString(R.string.takeout));
                }
            }
            if (orderTypeResponse.getElements().get(i).getSystemOrderTypeId().equalsIgnoreCase(context.getString(R.string.clavo_delivery))) {
                sharedPreference.putDeliveryId(orderTypeResponse.getElements().get(i).getId());
                if (TextUtils.equals(orderTypeResponse.getElements().get(i).getIsDefault(), "true")) {
                    sharedPreference.putOrderType(context.getString(R.string.delivery));
                }
            }
        }
    }

    /**
     * Replaces every null field with "" so later string operations on the address don't hit null.
     * Country becomes "US" when null or empty. A null argument yields a new model, so callers must
     * use the return value.
     */
    public static AddressModel setNAAddressModelIfEmpty(AddressModel addressModel) {
        if (addressModel == null)
            addressModel = new AddressModel();
        if (addressModel.getAddress1() == null)
            addressModel.setAddress1("");
        if (addressModel.getAddress2() == null)
            addressModel.setAddress2("");
        if (addressModel.getAddress3() == null)
            addressModel.setAddress3("");
        if (addressModel.getCountry() == null || addressModel.getCountry().equals(""))
            addressModel.setCountry("US");
        if (addressModel.getState() == null)
            addressModel.setState("");
        if (addressModel.getCity() == null)
            addressModel.setCity("");
        if (addressModel.getPhoneNumber() == null)
            addressModel.setPhoneNumber("");
        if (addressModel.getZip() == null)
            addressModel.setZip("");
        if (addressModel.getLatitude() == null)
            addressModel.setLatitude("");
        if (addressModel.getLongitude() == null)
            addressModel.setLongitude("");
        if (addressModel.getAddressType() == null)
            addressModel.setAddressType("");
        return addressModel;
    }
    /**
     * Strips "<stored country code>-", or "+1-" when the account has no code, then splits the rest
     * 3-3-remainder. For example, "+1-5551234567" with no stored code becomes "5551234567" and
     * then "555-123-4567". The account is fetched from DB.helper on each call.
     */
    public static String formatMobileNumber(String mobileNumber){
        String mobileNo;
        if(DB.helper.fetchAccountResponce().getJsonData().getCountryCode() == null){
            mobileNo = mobileNumber.replace("+1-", "");
        }else{
            mobileNo = mobileNumber.replace(DB.helper.fetchAccountResponce().getJsonData().getCountryCode() + "-", "");
        }
        // containsDigit is true only when every character is a digit, so a number that already has
        // dashes, such as "555-123-4567", is returned as it is.
        if(containsDigit(mobileNo) && mobileNo.length() >= 9){
            mobileNo = String.format("%s-%s-%s", mobileNo.substring(0,3),mobileNo.substring(3,6),mobileNo.substring(6, mobileNo.length()));
        }
        return mobileNo;
    }

    /**
     * Returns false at the first character that isn't a digit and true otherwise: "123" gives true
     * and "12a" gives false. A null or empty string skips the loop and returns true.
     */
    public static boolean containsDigit(String s) {
        boolean containsDigit = true;

        if (s != null && !s.isEmpty()) {
            for (char c : s.toCharArray()) {
                if (containsDigit != Character.isDigit(c)) {
                    return false;
                }
            }
        }

        return containsDigit;
    }

    /**
     * The time now is formatted as text in the merchant zone, then the deprecated Date(String)
     * reparses that text in the device zone. The returned Date's getHours, getMinutes and getDay
     * therefore show the merchant's wall clock, while getTime is shifted by the offset between the
     * two zones. For example, 15:00 on a UTC device with a merchant zone five hours behind gives a
     * Date whose getHours is 10. An unknown zone id falls back to GMT.
     */
    public static Date getMerchantCurrentTime(String merchantTimeZone) {
        Utils.merchantTimeZone = merchantTimeZone ;
        ts = System.currentTimeMillis();
        localTime = new Date(ts);
        sdf = new SimpleDateFormat(format) ;
        sdf.setTimeZone(TimeZone.getTimeZone(Utils.merchantTimeZone)) ;
        Date merchantsLocalTimeZone = new Date(sdf.format(localTime));
        System.out.println("Local:" + localTime.toString() + "," + localTime.getTime() + " --> merchantsLocalTimeZone time:" + merchantsLocalTimeZone + "," + merchantsLocalTimeZone.getTime() + " --> merchant time:" + Utils.merchantTimeZone + " ");

        return merchantsLocalTimeZone;
    }

    /**
     * Date.getDay numbers the days 0 for Sunday through 6 for Saturday, which matches the switch
     * cases in getStartAndEndTime.
     */
    public static int getDay(String merchantTimeZone){
        return getMerchantCurrentTime(merchantTimeZone).getDay();
    }

    /**
     * Returns "0" when the merchant is open now and "1" when closed or when the chosen day has no
     * slots. A dayOfTheWeek of -1 means today in the merchant zone; any other value is used as
     * given. startTime and endTime are nulled first, so they stay null unless a slot matches.
     */
    public static String getMerchantOpeningClosingStatus(OpeningHoursModel openingHoursModel, String merchantTimeZone, int dayOfTheWeek) {
        startTime = null;
        endTime = null;
        int updatedDayOfTheWeek;
        updatedDayOfTheWeek = dayOfTheWeek == -1 ? getDay(merchantTimeZone) : dayOfTheWeek;
        getStartAndEndTime(updatedDayOfTheWeek, openingHoursModel);
        if (!startTimes.isEmpty() && !endTimes.isEmpty()) {
            // set merchant timezone
            timing = "";
            Date  currentMerchantTime = getMerchantCurrentTime(merchantTimeZone);
            // Encodes the clock as "H.MM", so 9:05 becomes "9.05" and compares as a float with
            // slot values divided by 100, such as "0930" becoming 9.3.
            String currentTimeToString = currentMerchantTime.getHours() + "." + String.format(Locale.US, "%02d", currentMerchantTime.getMinutes());
            return getOpenCloseStatus(currentTimeToString);
        }else {
            return "1";
        }
    }

    /**
     * The first slot whose inclusive range holds the current time wins and sets startTime and
     * endTime. The non-future branch ignores currentTime and compares inMerchantsLocalTime values
     * with getMerchantCurrentTime().getTime(). Both pass through the same format-and-reparse step,
     * so their zone shifts cancel. A slot from "0" to "2400" counts as open all day.
     */
    public static String getOpenCloseStatus(String currentTime) {
        try {
            if (isFuture) {
                for (int i = 0; i < startTimes.size(); i++) {
                    float start = Float.parseFloat(startTimes.get(i));
                    // Division maps "1730" to 17.3, the same "H.MM" shape as currentTime; a zero
                    // stays zero.
                    if (start != 0)
                        start = start / 100;
                    float end = Float.parseFloat(endTimes.get(i));
                    if (end != 0)
                        end = end / 100;
                    float current = Float.parseFloat(currentTime);
                    System.out.println("current " + currentTime + "start: " + start + "end: " + end);
                    if (start <= current && end >= current) {
                        startTime = startTimes.get(i);
                        endTime = endTimes.get(i);
                        timing = convertTimeIn12HourseFormat("" + startTime) + " to " + convertTimeIn12HourseFormat("" + endTime) + "";
                        return "0";
                    } else if (startTimes.get(i).equals("0") && endTimes.get(i).equals("2400")) {
                        startTime = "0000";
                        endTime = "2400";
                        return "0";
                    }
                }
            } else {
                for (int i = 0; i < startTimes.size(); i++) {
                    long start = inMerchantsLocalTime(startTimes.get(i));
                    long end = inMerchantsLocalTime(endTimes.get(i));
                    // Current time is taken again for each slot, so it moves slightly between
                    // slots on a long list.
                    long current = Long.parseLong("" + getMerchantCurrentTime(merchantTimeZone).getTime());
                    System.out.println("current " + current + "start: " + start + "end: " + end);
                    if (start <= current && end >= current) {
                        startTime = startTimes.get(i);
                        endTime = endTimes.get(i);
                        return "0";
                    } else if (startTimes.get(i).equals("0") && endTimes.get(i).equals("2400")) {
                        startTime = "0000";
                        endTime = "2400";
                        return "0";
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("error");
            return "1";
        }
        // Reached when no slot matched, including when the lists are empty.
        return "1";
    }

    /**
     * Days 0 and 7 both read Sunday; any other value outside 1 to 6 leaves both lists empty. A
     * null or empty day list adds nothing, but a null openingHoursResponse throws
     * NullPointerException.
     */
    public static void getStartAndEndTime(int day, OpeningHoursModel openingHoursResponse) {
        startTimes = new ArrayList<String>();
        endTimes = new ArrayList<String>();
        switch (day) {
            case 0:
            case 7:
                if (openingHoursResponse.getSunday() != null && !openingHoursResponse.getSunday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getSunday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getSunday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getSunday().getElements().get(i).getEnd());
                    }
                }
                break;
            case 1:
                if (openingHoursResponse.getMonday() != null && !openingHoursResponse.getMonday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getMonday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getMonday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getMonday().getElements().get(i).getEnd());
                    }
                }
                break;
            case 2:
                if (openingHoursResponse.getTuesday() != null && !openingHoursResponse.getTuesday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getTuesday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getTuesday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getTuesday().getElements().get(i).getEnd());
                    }
                }
                break;
            case 3:
                if (openingHoursResponse.getWednesday() != null && !openingHoursResponse.getWednesday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getWednesday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getWednesday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getWednesday().getElements().get(i).getEnd());
                    }
                }
                break;
            case 4:
                if (openingHoursResponse.getThursday() != null && !openingHoursResponse.getThursday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getThursday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getThursday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getThursday().getElements().get(i).getEnd());
                    }
                }
                break;
            case 5:
                if (openingHoursResponse.getFriday() != null && !openingHoursResponse.getFriday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getFriday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getFriday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getFriday().getElements().get(i).getEnd());
                    }
                }
                break;
            case 6:
                if (openingHoursResponse.getSaturday() != null && !openingHoursResponse.getSaturday().getElements().isEmpty()) {
                    for (int i = 0; i < openingHoursResponse.getSaturday().getElements().size(); i++) {
                        startTimes.add(openingHoursResponse.getSaturday().getElements().get(i).getStart());
                        endTimes.add(openingHoursResponse.getSaturday().getElements().get(i).getEnd());
                    }
                }
                break;
        }
        // timing is rebuilt as one "h:mm AM to h:mm PM" line per slot, joined with the platform
        // line separator, and stays "" when there are no slots.
        timing = "";
        for (int i = 0; i < startTimes.size(); i++) {
            startTime = startTimes.get(i);
            endTime = endTimes.get(i);
            if (timing.equalsIgnoreCase(""))
                timing = convertTimeIn12HourseFormat("" + startTime) + " to " + convertTimeIn12HourseFormat("" + endTime) + "";
            else
                timing = timing + System.getProperty("line.separator") + convertTimeIn12HourseFormat("" + startTime) + " to " + convertTimeIn12HourseFormat("" + endTime) + "";
        }
    }

    // Change time in mili seconds in merchant local time zone
    public static long inMerchantsLocalTime(String time) {
        // Left-pads to four characters, so "930" becomes "0930", which sets 09:30 today in the
        // merchant zone while keeping the current seconds. Only the first four characters are
        // read. "2400" rolls over to the next day's midnight, because Calendar is lenient by
        // default. The result then goes through the same format-and-reparse step as
        // getMerchantCurrentTime so the two values compare. The static localTime is overwritten.
        if (time.length() < 4) {
            for (int i = time.length(); i < 4; i++) {
                time = "0" + time;
            }
        }
        TimeZone tz = TimeZone.getTimeZone(merchantTimeZone);
        Calendar calendar = Calendar.getInstance(tz);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(tz);
        System.out.println("Raw time====" + time);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(2, 4)));
        localTime = new Date(calendar.getTimeInMillis());
        sdf.setTimeZone(TimeZone.getTimeZone(merchantTimeZone));
        Date merchantsLocalTimeZone = new Date(sdf.format(localTime));
        return Long.parseLong("" + merchantsLocalTimeZone.getTime());
    }


    // Convert time in 12 hours format
    public static String convertTimeIn12HourseFormat(String time) {

        // Padding lets short values parse: "0" becomes "0000". Calendar.HOUR is 0 for both noon
        // and midnight, so those come out as "00:mm" before the fix-ups below.
        if (time.length() < 4) {
            for (int i = time.length(); i < 4; i++) {
                time = "0" + time;
            }
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(merchantTimeZone));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(2, 4)));
        String minutes = "", hours = "";
        // A single-digit minute or 12-hour value gets a leading "0", so "1705" becomes "05:05 PM".
        if ((calendar.get(Calendar.MINUTE) + "").length() < 2)
            minutes = "0";
        if ((calendar.get(Calendar.HOUR) + "").length() < 2)
            hours = "0";
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            time = hours + calendar.get(Calendar.HOUR) + ":" + minutes + calendar.get(Calendar.MINUTE) + " " + "AM";
        else
            time = hours + calendar.get(Calendar.HOUR) + ":" + minutes + calendar.get(Calendar.MINUTE) + " " + "PM";
        // Only the :00 and :30 minutes of hour zero are rewritten to 12; for example, "0000" gives
        // "12:00 AM" and "1230" gives "12:30 PM", while other minutes of that hour keep the "00"
        // prefix.
        if (time.equals("0:00 AM") || time.equals("00:00 AM"))
            time = "12:00 AM";
        if (time.equals("0:30 AM") || time.equals("00:30 AM"))
            time = "12:30 AM";
        if (time.equals("0:00 PM") || time.equals("00:00 PM"))
            time = "12:00 PM";
        if (time.equals("0:30 PM") || time.equals("00:30 PM"))
            time = "12:30 PM";
        return time;
    }

    /**
     * util method format the number in decimal format.
     *
     * @param data value which can be format in decimal.
     * @return formatedData value.
     */
    public static String formatDecimal(Double data) {
        // The locale string picks the number style: "en-IE" uses the UK style, "de_DE" is matched
        // with an underscore, and anything else falls back to US. Currency.getInstance throws
        // IllegalArgumentException for a code that isn't ISO 4217. For example, 3.5 with en-US and
        // USD gives "$3.50".
        NumberFormat nf = null;
        switch (locale){
            case "en-US":
                nf = DecimalFormat.getCurrencyInstance(Locale.US);
                nf.setCurrency(Currency.getInstance(currency));
                break;
            case "en-GB":
                nf = DecimalFormat.getCurrencyInstance(Locale.UK);
                nf.setCurrency(Currency.getInstance(currency));
                break;
            case "en-IE":
                nf = DecimalFormat.getCurrencyInstance(Locale.UK);
                nf.setCurrency(Currency.getInstance(currency));
                break;
            case "de_DE":
                nf = DecimalFormat.getCurrencyInstance(Locale.GERMANY);
                nf.setCurrency(Currency.getInstance(currency));
                break;
            default:
                nf = DecimalFormat.getCurrencyInstance(Locale.US);
                nf.setCurrency(Currency.getInstance(currency));
        }

        // Setting both limits to 2 forces exactly two decimals, so 2 gives "...2.00" and 1.005 is
        // rounded to two places.
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        return nf.format(data);

    }

    //validate the firstName
    public static int firstNameValidation(String firstname) {
        // The validators share one result code: 0 is valid, 1 is empty and 2 is outside the length
        // limits read from integer resources. Each one calls isEmpty first, so null input throws
        // NullPointerException.
        if (!firstname.isEmpty() && firstname != "") {
            if (firstname.length() >= context.getResources().getInteger(R.integer.minfirstName) && firstname.length() <= context.getResources().getInteger(R.integer.firstName)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    //validate the LastName
    public static int lastNameValidation(String lasttname) {
        if (!lasttname.isEmpty() && !lasttname.equalsIgnoreCase("")) {
            if (lasttname.length() >= context.getResources().getInteger(R.integer.minlastName) && lasttname.length() <= context.getResources().getInteger(R.integer.lastName)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    //validate the Name
    public static int nameValidation(String name) {
        // Returns 1 for both empty and invalid input. The name must be longer than one character,
        // contain a space and not start with a space. The character checks reject a first
        // character below 'A', such as a digit, and a last character below 'A'. For example, "John
        // Smith" gives 0 within the resource limits, while "John" and " John" give 1.
        if(!name.isEmpty() && name != "" && !name.equals(" ")){
            char firstCharacter = name.charAt(0);
            char lastCharacter = name.charAt(name.length()-1);
            int firstASCII = firstCharacter;
            int lastASCII = lastCharacter;
                if(name.length() == 1 || !(firstASCII >= 65 || 90 <= firstASCII) || !(lastASCII >= 97 || 122 <= lastASCII || lastASCII >= 65 || 90 <= lastASCII) || !name.contains(" ") || (name.split(" ")[0].equals("") || name.split(" ")[0].equals(" "))){
                    return  1;
                }else if(name.length() >= context.getResources().getInteger(R.integer.minname) && name.length() <= context.getResources().getInteger(R.integer.name)){
                    return  0;
                }else{
                    return  1;
                }
            } else {
            return 1;
        }

    }

    //validate the Cvv
    public static int cvvValidation(String cvvNumber, int cvvLength) {
        if (!cvvNumber.isEmpty() && !cvvNumber.equalsIgnoreCase("")) {
            // The length must equal cvvLength exactly: with cvvLength 3, "123" gives 0 and "1234"
            // gives 2.
            if (cvvLength == cvvNumber.length() || cvvLength == cvvNumber.length()) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    //validate the expiryDate
    public static int dateValidation(String dateNumber) {
        if (!dateNumber.isEmpty() && dateNumber != "") {
            // Only the length is checked, against the expiryDate and minexpiryDate resources; the
            // content of the string isn't examined.
            if (dateNumber.length() <= context.getResources().getInteger(R.integer.expiryDate) && dateNumber.length() >= context.getResources().getInteger(R.integer.minexpiryDate)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    //validate the cardDetails
    public static int cardValidation(String cardNumber) {
        // Luhn check: non-word characters such as spaces and dashes are stripped, and every second
        // digit from the right is doubled. (n % 10) + 1 equals n - 9 for the doubled values 10 to
        // 18. A letter left after stripping makes Integer.parseInt throw NumberFormatException to
        // the caller.
        int result = 0;
        if (!cardNumber.isEmpty() && !cardNumber.equalsIgnoreCase("")) {
            int sum = 0;
            String cc = cardNumber.replaceAll("\\W", "");
            boolean alternate = false;
            for (int index = cc.length() - 1; index >= 0; index--) {
                int n = Integer.parseInt(cc.substring(index, index + 1));
                if (alternate) {
                    n *= 2;
                    if (n > 9) {
                        n = (n % 10) + 1;
                    }
                }
                sum += n;
                if (alternate == false) {
                    alternate = true;
                } else {
                    alternate = false;
                }
            }
            
            Boolean status;
            // "4111 1111 1111 1111" gives a sum of 8 + 14 + 8 = 30, which is divisible by 10, so
            // it returns 0.
            if (sum % 10 == 0) {
                status = true;
            } else {
                status = false;
            }
            if (status) {
                result = 0;
            } else {
                result = 2;
            }
        } else {
            result = 1;
        }
        return result;
    }

    //validate the Email
    public static int emailValidation(String emailid) {
        int result = 0;
        if(!emailid.isEmpty() && emailid != "") {
            // Length limits are checked before Patterns.EMAIL_ADDRESS; failing either one returns
            // 2, so callers can't tell the two causes apart.
            if (emailid.length() >= context.getResources().getInteger(R.integer.minemailandUserName) && emailid.length()<=context.getResources().getInteger(R.integer.emailandUserName)) {
                if (Patterns.EMAIL_ADDRESS.matcher(emailid).matches()) {
                    result = 0;
                } else {
                    result = 2;
                }
            }else {
                result = 2;
            }
        }else{
            result = 1;
        }

        return  result;
    }

    //validate the PhoneNumber
    public static int phoneValidation(String phone) {

        if (!phone.isEmpty() && phone != "") {
            if (phone.length() >= context.getResources().getInteger(R.integer.minphone) && phone.length() <= context.getResources().getInteger(R.integer.phone)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    //validate the Zipcode
    public static int zipcodeValidation(String zipcode) {
        if (!zipcode.isEmpty() && !zipcode.equalsIgnoreCase("")) {
            if (zipcode.length() >= context.getResources().getInteger(R.integer.minzipcode) && zipcode.length() <= context.getResources().getInteger(R.integer.zipcode)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    //validate the City
    public static int cityValidation(String city) {
        if (!city.isEmpty() && city != "") {
            if (city.length() >= context.getResources().getInteger(R.integer.mincity) && city.length() <= context.getResources().getInteger(R.integer.city)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    //validate the State
    public static int stateValidation(String state) {
        if (!state.isEmpty() && state != "") {
            // The length must equal the state resource exactly, unlike the other validators, which
            // accept a range.
            if (state.length() == context.getResources().getInteger(R.integer.state)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    //validate the Address
    public static int addressValidation(String address) {
        if (!address.isEmpty() && address != "") {
            if (address.length() >= context.getResources().getInteger(R.integer.minaddressd) && address.length() <= context.getResources().getInteger(R.integer.addressd)) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    /**
     * With no focused view, the toggle runs only when the input method reports that it is
     * accepting text. Otherwise the window token of the focused view is used to hide the keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            if (imm.isAcceptingText()) imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            return;
        }
        // toString drops any spans the input method attached, such as composing text, before the
        // keyboard is hidden.
        if (view instanceof EditText) {
            // re-set the focused field's own text
            ((EditText) view).setText(((EditText) view).getText().toString());
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Util method to convert 100% opacity colour to 50% opacity
     * @param color colour value
     * @return the same colour with 50% opacity
     */
    public static int changeColorOpacityTo50Percentage(int color) {
        // Masks off the existing alpha and formats "#RRGGBB", then inserts "80" after '#' to give
        // alpha 0x80 (128 of 255). For example, 0xFF336699 becomes "#336699" and then "#80336699".
        String colorcode = String.format("#%06X", 0xFFFFFF & color);
        return Color.parseColor(colorcode.substring(0,1) + "80" + colorcode.substring(1,colorcode.length()));
    }


    // Volley Error to be converted in JSON

    public static String volleyToJSON(VolleyError error){
        // When there is a response, the body is decoded as UTF-8 and re-serialized through
        // JSONObject. If the body isn't JSON, the exception is caught and the raw body text,
        // assigned just before, is returned. Without a network response, VolleyHelper builds the
        // message using the static context.
        String errorMSG = null;
        try{
            if(error.networkResponse != null) {
                errorMSG = new String(error.networkResponse.data, "UTF8");
                errorMSG = new JSONObject(errorMSG).toString();
                System.out.println("Error json="+errorMSG);
            }
            else{
                errorMSG = VolleyHelper.handleVolleyException(error, context, R.string.generic_server_down);
            }

        }catch(Exception e){
            System.out.println("Exception in VolleyError to Json Conversion :"+e);
        }
        return  errorMSG;
    }

    /**
     * Returns the "message" field, or null when the input is null, isn't JSON or has no "message"
     * key, because JSONObject and getString throw and the catch takes any Throwable.
     */
    public static String parseToJson(String str){
        String errorMSG = null;
        try{
            errorMSG = new JSONObject(str).getString("message").toString();
        }catch(Throwable e){
            System.out.println("Error while parsing error string in Utils: "+e);
        }
        return  errorMSG;
    }

    /**
     * The argument is in minutes. 135 gives "2 hours 15 minutes" and 45 gives "45 minutes". Hours
     * wrap at 24, so 1500 gives "1 hours 0 minutes". Zero or negative input returns an explanatory
     * sentence instead of a duration.
     */
    public static String ConvertSecondToHHMMString(int totalminutes) {
        String result = "";
        if (totalminutes <= 0) {
            result = "minutes cannot be zero or negative";
        } else {
            int hr = totalminutes / 60;
            int min = totalminutes % 60;
            if (hr > 23) {
                hr = hr % 24;
            }
            String hours = hr + " hours ";
            if (hr == 0) {
                hours = "";
            }
            result = hours + min + " minutes";
        }
        return result;
    }

    /**
     * Window.setStatusBarColor needs API 21, and the window paints the bar color only with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. On older versions the method does nothing.
     */
    public static void setStatusBarColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        }
    }
    /**
     * The local variables shadow the static ts, localTime, format and sdf, so shared state is left
     * untouched. The output has the shape yyyy-MM-ddTHH:mm:ss.SSSZ with a literal Z.
     */
    public static String getCurrentUTCTime(){
        long ts = System.currentTimeMillis();
        Date localTime = new Date(ts);
        String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(format) ;
        sdf.setTimeZone(TimeZone.getTimeZone("UTC")) ;
        return sdf.format(localTime).toString();
    }

    /**
     * This avoids repeating the maker when the model string already starts with it; startsWith is
     * case-sensitive, so a maker "acme" with model "Acme X1" yields "Acme Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is upper-cased and the rest is left as is; null or empty input
     * gives "".
     */
    private static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * The market: URI opens the store app. NO_HISTORY keeps it out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task. If no activity handles that
     * scheme, the web listing URL is opened instead.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

}
