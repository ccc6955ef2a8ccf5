/*
 * Builds one ViewPager page per merchant, showing store name, address, phone, distance and today's
 * delivery and take-out hours, coloured from the ThemeModel singleton. merchantModels and
 * addressModels are parallel lists indexed by page position, so addressModels needs at least as
 * many entries as merchantModels. Hours come from Utils: getMerchantOpeningClosingStatus and
 * getStartAndEndTime run first, and Utils.timing is then read as the formatted text, so these
 * calls share static state and must stay in that order. Each page reads its merchant's order-type
 * data from DB.helper while it is built.
 */
package com.obvedex.clavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to display addresses of all the shops.
 */
public class AddressPagerAdapter extends PagerAdapter {

    /**
     * The page count; each position indexes this list and addressModels together.
     */
    List<MerchantModel> merchantModels;
    ArrayList<AddressModel> addressModels;
    Activity context;
    /**
     * Reassigned on every instantiateItem call rather than cached.
     */
    LayoutInflater inflater;
    SharedPreference sharedPreference;

    public AddressPagerAdapter(Activity context, List<MerchantModel> merchantModelList,
                               ArrayList<AddressModel> addressModelList,
                               SharedPreference sharedPreference) {
        this.context = context;
        this.merchantModels = merchantModelList;
        this.addressModels = addressModelList;
        this.sharedPreference = sharedPreference;
    }

    @Override
    public int getCount() {
        return merchantModels.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // refreshed data always reaches the screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adapter_address_layout, container,
                false);

        TextView labelLocationName = (TextView) itemView.findViewById(R.id.labelLocationName);
        final TextView labelAddressDetail = (TextView) itemView.findViewById(R.id.labelAddressDetail);
        final TextView labelContactNumber = (TextView) itemView.findViewById(R.id.labelContactNumber);
        TextView labelHours = (TextView) itemView.findViewById(R.id.labelHours);
        TextView labelDistance = (TextView) itemView.findViewById(R.id.labelDistance);
        TextView labelDeliveryHour = (TextView) itemView.findViewById(R.id.labelDeliveryHour);
        TextView labelPickupHours = (TextView) itemView.findViewById(R.id.labelPickupHours);

        labelLocationName.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelAddressDetail.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelContactNumber.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        labelDeliveryHour.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelPickupHours.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelHours.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        // Wraps the layout's existing text in <u> so it shows underlined.
        labelHours.setText(Html.fromHtml("<u>" + labelHours.getText().toString() + "</u>"));
        labelDistance.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());

        // Both labels start with the "closed today" text. Later steps compare the label's length
        // with this default to tell whether the label was filled in.
        labelPickupHours.setText(context.getString(R.string.takeout) + " : " + context.getString(R.string.close_today));
        labelDeliveryHour.setText(context.getString(R.string.delivery) + " : " + context.getString(R.string.close_today));

        AddressModel addressModel = addressModels.get(position);

        // May be null, and then the order-type loop is skipped and only the merchant's general
        // hours are used.
        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(merchantModels.get(position).getMerchantId());
        OpeningHoursModel openingHoursModel = null;

        // A flag goes true when an order type's own CUSTOM hours were used. It is cleared again
        // when the code falls back to general hours, so the later general-hours pass may still
        // fill that label.
        boolean pickupBussinessHoursFlag=false,deliveryBussinessHoursFlag=false;
        if (orderTypeResponse!=null){
            // Only order types whose hours are "CUSTOM" and whose system id is DELIVERY-TYPE or
            // PICK-UP-TYPE affect a label. openingHoursModel is shared by both branches and by the
            // code after the loop.
            for (OrderTypeModel orderTypeModel:orderTypeResponse.getElements()){
                /*
                * For check Delivery opening hours
                * */
                if(orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE")){
                    openingHoursModel = orderTypeModel.getHours();
                    deliveryBussinessHoursFlag=true;
                    // With no custom hours, the first element of the merchant's general opening
                    // hours is used, and the flag is cleared.
                    if (openingHoursModel==null){
                        if (merchantModels.get(position).getJsonData().getOpening_hours() != null && merchantModels.get(position).getJsonData().getOpening_hours().getElements().size()>0) {
                            deliveryBussinessHoursFlag=false;
                            openingHoursModel = merchantModels.get(position).getJsonData().getOpening_hours().getElements().get(0);
                        }
                    }
                    if (openingHoursModel!=null) {
                        // Must run before getStartAndEndTime, which fills Utils.timing for today's
                        // day in the merchant's timezone.
                        Utils.getMerchantOpeningClosingStatus(openingHoursModel,
                                merchantModels.get(position).getJsonData().getProperties().getTimezone(), -1);
                        Utils.getStartAndEndTime(Utils.getDay(merchantModels.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
                        if (!Utils.timing.isEmpty()) {
                            // Line separators in timing become ", " so several time ranges fit on
                            // one label line.
                            labelDeliveryHour.setText(context.getString(R.string.delivery) + " : " + Html.fromHtml(Utils.timing.replace(System.lineSeparator(), ", ")));
                        }
                        else{
                            labelDeliveryHour.setText(context.getString(R.string.delivery) + " : " + context.getString(R.string.close_today));
                        }
                    }
                }

                /*
                * For check Pickup opening hours
                * */
                if(orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE")){
                    openingHoursModel = orderTypeModel.getHours();
                    pickupBussinessHoursFlag=true;
                    if (openingHoursModel==null){
                        if (merchantModels.get(position).getJsonData().getOpening_hours() != null && merchantModels.get(position).getJsonData().getOpening_hours().getElements().size()>0) {
                            pickupBussinessHoursFlag=false;
                            openingHoursModel = merchantModels.get(position).getJsonData().getOpening_hours().getElements().get(0);
                        }
                    }
                    if (openingHoursModel!=null) {
                        Utils.getMerchantOpeningClosingStatus(openingHoursModel,
                                merchantModels.get(position).getJsonData().getProperties().getTimezone(), -1);
                        Utils.getStartAndEndTime(Utils.getDay(merchantModels.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
                        if (!Utils.timing.isEmpty()) {
                            labelPickupHours.setText(context.getString(R.string.takeout) + " : " + Html.fromHtml(Utils.timing.replace(System.lineSeparator(), ", ")));
                        }
                        else{
                            labelPickupHours.setText(context.getString(R.string.takeout) + " : " + context.getString(R.string.close_today));
                        }
                    }
                }

            }
        }
        // Whenever general hours exist, this overwrites whatever the loop left in
        // openingHoursModel. Without them, the loop's last value, or null, remains.
        if (merchantModels.get(position).getJsonData().getOpening_hours() != null && !merchantModels.get(position).getJsonData().getOpening_hours().getElements().isEmpty())
            openingHoursModel = merchantModels.get(position).getJsonData().getOpening_hours().getElements().get(0);

        // Example: a CUSTOM delivery type with its own hours sets the flag, so this pass is
        // skipped. If it fell back to general hours, the flag is false, and if the label still has
        // the default length, the general hours are computed here.
        int deliveryLenght = (context.getString(R.string.delivery) + " : " + context.getString(R.string.close_today)).length();
        if (openingHoursModel != null && deliveryLenght == labelDeliveryHour.getText().toString().length() && !deliveryBussinessHoursFlag) {
            Utils.getMerchantOpeningClosingStatus(openingHoursModel,
                    merchantModels.get(position).getJsonData().getProperties().getTimezone(), -1);
            Utils.getStartAndEndTime(Utils.getDay(merchantModels.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
            if (!Utils.timing.isEmpty()) {
                labelDeliveryHour.setText(context.getString(R.string.delivery) + " : " + Html.fromHtml(Utils.timing.replace(System.lineSeparator(), ", ")));
            }
            else{
                labelDeliveryHour.setText(context.getString(R.string.delivery) + " : " + context.getString(R.string.close_today));
            }
        }
        // The same length-and-flag test as for delivery, applied to the take-out label.
        int pickupLenght = (context.getString(R.string.takeout) + " : " + context.getString(R.string.close_today)).length();
        if (openingHoursModel != null && pickupLenght == labelPickupHours.getText().toString().length() && !pickupBussinessHoursFlag) {
            Utils.getMerchantOpeningClosingStatus(openingHoursModel,
                    merchantModels.get(position).getJsonData().getProperties().getTimezone(), -1);
            Utils.getStartAndEndTime(Utils.getDay(merchantModels.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
            if (!Utils.timing.isEmpty()) {
                labelPickupHours.setText(context.getString(R.string.takeout) + " : " + Html.fromHtml(Utils.timing.replace(System.lineSeparator(), ", ")));
            }
            else{
                labelPickupHours.setText(context.getString(R.string.takeout) + " : " + context.getString(R.string.close_today));
            }
        }

        // Runs after all hour logic and replaces it. Delivery shows as unavailable when the
        // merchant's string flag is "false" or when no delivery id is stored in SharedPreference.
        if (merchantModels.get(position).getDeliveryEnabled().equals("false") || sharedPreference.getDeliveryId().equals("")) {
            labelDeliveryHour.setText(context.getString(R.string.delivery_not_available));
        }
        // The take-out label follows the same rule, using the pick-up flag and the stored take-out
        // id.
        if (merchantModels.get(position).getPickUpEnabled().equals("false") || sharedPreference.getTakeOutId().equals("")) {
            labelPickupHours.setText(context.getString(R.string.take_out_not_available));
        }

        // Lets Utils replace empty address fields before the text is built.
        addressModel = Utils.setNAAddressModelIfEmpty(addressModel);
        // The store name is preferred, and the name from the merchant's JSON data is the fallback.
        if (merchantModels.get(position).getStoreName() != null) {
            labelLocationName.setText(merchantModels.get(position).getStoreName() + "");
        } else {
            labelLocationName.setText(merchantModels.get(position).getJsonData().getName() + "");
        }

        // Guarantees the getters below have an object to read when no address was given for this
        // position.
        if (addressModel == null) {
            addressModel = new AddressModel();
            Utils.setNAAddressModelIfEmpty(addressModel);
        }

        // Parsed as HTML so the <br/> puts the street line and the city line on separate lines.
        labelAddressDetail.setText(Html.fromHtml(addressModel.getAddress1() + " "
                + addressModel.getAddress2() + " " + addressModel.getAddress3()
                + "<br/>" + addressModel.getCity() + ", "
                + addressModel.getState() + ", " + addressModel.getZip()));
        labelContactNumber.setText(Utils.formatMobileNumber(addressModel.getPhoneNumber()));
        labelContactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever the label shows, which is the formatted number. ACTION_CALL
                // places the call directly, which Android allows only with the CALL_PHONE
                // permission.
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + labelContactNumber.getText().toString())));
            }
        });

        // With no distance the label is removed from the layout instead of showing an empty value.
        if (addressModel.getDistance() != null) {
            labelDistance.setText(addressModel.getDistance() + " miles");
        } else {
            labelDistance.setVisibility(View.GONE);
        }

        // The inflated view is also returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of adapter_address_layout is a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
