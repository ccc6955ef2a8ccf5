/*
 * Lists stores in a RecyclerView for a picker dialog, one row per merchant, showing name, address,
 * a tappable phone number and today's delivery and take-out hours. The selected merchant id starts
 * from SharedPreference and is changed by tapping a row or its check box, which rebinds every row
 * and reports the id to the DialogNotificationInterface. Hours text is built in onBindViewHolder
 * from stored order-type data first, then from the merchant's own opening hours, and is finally
 * replaced when either service is switched off. Each hours lookup runs two Utils calls and then
 * reads the static Utils.timing, so those steps must stay together and in that order.
 */
package com.obvedex.clavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.event.DialogNotificationInterface;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.util.List;

public class MerchantDialogAdapter extends RecyclerView.Adapter<MerchantDialogAdapter.MerchantView> {

    private List<MerchantModel> merchantData;
    private Activity activity;
    /**
     * Id of the row shown as checked; compared with each row's merchant id in onBindViewHolder and
     * replaced on click, but not written back to SharedPreference here.
     */
    private String merchantId;
    private DialogNotificationInterface dialogNotificationInterface;
    private SharedPreference sharedPreference;

    /**
     * The selected merchant id is read once here, so a later change in SharedPreference is not
     * seen until a new adapter is built.
     */
    public MerchantDialogAdapter(Activity activity, List<MerchantModel> merchantData, SharedPreference sharedPreference, DialogNotificationInterface dialogNotificationInterface) {
        this.activity = activity;
        this.merchantData = merchantData;
        this.sharedPreference = sharedPreference;
        this.dialogNotificationInterface = dialogNotificationInterface;
        merchantId = sharedPreference.getMerchantId();
    }

    @Override
    public MerchantView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_merchant_list, parent, false);
        return new MerchantView(view);
    }

    @Override
    public void onBindViewHolder(final MerchantView holder, final int position) {
        if (merchantData != null) {
            holder.name.setText(merchantData.get(position).getStoreName());
            AddressModel addressModel = merchantData.get(position).getJsonData().getAddress();
            addressModel = Utils.setNAAddressModelIfEmpty(addressModel);
            holder.address1.setText(addressModel.getAddress1() + " " + addressModel.getAddress2() + " " + addressModel.getAddress3());
            holder.address2.setText(addressModel.getCity() + ", " + addressModel.getState()+" "+addressModel.getZip());
            holder.phone.setText("PH: " + Utils.formatMobileNumber(addressModel.getPhoneNumber()));
            // Both hours rows start as the close-today text on every bind; this clears text left
            // by a recycled row and is the marker the length checks further down look for.
            holder.takeOut.setText(activity.getString(R.string.close_today));
            holder.delivery.setText(activity.getString(R.string.close_today));
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is taken back from the label: substring(4) drops the
                    // four-character "PH: " prefix set above, so changing that prefix means
                    // changing this index too.
                    activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + holder.phone.getText().toString().substring(4, holder.phone.getText().length()))));
                }
            });
            holder.deliveryLable.setText(activity.getString(R.string.delivery) + " : ");
            holder.takeOutLable.setText(activity.getString(R.string.takeout) + " : ");

            holder.storesHours.setText(activity.getString(R.string.store_hours) + ":".toUpperCase());
            holder.storesHours.setPaintFlags(holder.storesHours.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Only the row whose merchant id equals the stored selection is checked; both branches
            // set the box because holders are reused.
            if (merchantId.equals(merchantData.get(position).getMerchantId())) {
                holder.status.setChecked(true);
            } else {
                holder.status.setChecked(false);
            }
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the box at once, records the new selection, then rebinds all rows so
                    // the old selection loses its tick before the caller is told the id.
                    holder.status.setChecked(true);
                    merchantId = merchantData.get(position).getMerchantId();
                    notifyDataSetChanged();
                    dialogNotificationInterface.executeNow(merchantData.get(position).getMerchantId());
                }
            });


            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row has the same effect as tapping the check box.
                    holder.status.setChecked(true);
                    merchantId = merchantData.get(position).getMerchantId();
                    notifyDataSetChanged();
                    dialogNotificationInterface.executeNow(merchantData.get(position).getMerchantId());
                }
            });
            // These flags become true only when a CUSTOM order type supplied its own hours; they
            // stop the merchant-hours step below from overwriting that text.
            boolean deliveryBussinessHoursFlag = false;
            boolean pickupBussinessHoursFlag = false;
            // Stored order types for this merchant, read on each bind; when null the loop is
            // skipped and both rows rely on the merchant-hours step.
            OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(merchantData.get(position).getMerchantId());
            // Shared by the delivery branch, the pick-up branch and the step after the loop, so
            // each branch leaves its value here for the next.
            OpeningHoursModel openingHoursModel = null;
            if (orderTypeResponse != null) {
                for (OrderTypeModel orderTypeModel : orderTypeResponse.getElements()) {
                    // Delivery text is set here only for an order type with hoursAvailable CUSTOM
                    // and system id DELIVERY-TYPE, both compared ignoring case.
                    if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE")) {
                        openingHoursModel = orderTypeModel.getHours();
                        deliveryBussinessHoursFlag = true;
                        // A CUSTOM type with no hours falls back to the merchant's first
                        // opening-hours element and clears the flag, so that text may still be
                        // refreshed from merchant hours below.
                        if (openingHoursModel == null && merchantData.get(position).getJsonData().getOpening_hours() != null && merchantData.get(position).getJsonData().getOpening_hours().getElements().size() > 0) {
                            deliveryBussinessHoursFlag = false;
                            openingHoursModel = merchantData.get(position).getJsonData().getOpening_hours().getElements().get(0);
                        }
                        if (openingHoursModel != null) {
                            // The timezone comes from the merchant properties; after these two
                            // calls the text is read from the static Utils.timing, so nothing that
                            // touches Utils.timing may run between them.
                            Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantData.get(position).getJsonData().getProperties().getTimezone(), -1);
                            Utils.getStartAndEndTime(Utils.getDay(merchantData.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
                            if (!Utils.timing.isEmpty()) {
                                // Line separators become <br> because Html.fromHtml collapses
                                // plain newlines into spaces.
                                holder.delivery.setText(Html.fromHtml(Utils.timing.replace(System.lineSeparator(), "<br>")));
                            } else {
                                holder.delivery.setText(activity.getString(R.string.close_today));
                            }
                        }
                    }
                    // Same steps for take-out, driven by PICK-UP-TYPE and written to the takeOut
                    // row and the pickup flag.
                    if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE")) {
                        openingHoursModel = orderTypeModel.getHours();
                        pickupBussinessHoursFlag = true;
                        if (openingHoursModel == null && merchantData.get(position).getJsonData().getOpening_hours() != null && merchantData.get(position).getJsonData().getOpening_hours().getElements().size() > 0) {
                            pickupBussinessHoursFlag = false;
                            openingHoursModel = merchantData.get(position).getJsonData().getOpening_hours().getElements().get(0);
                        }
                        if (openingHoursModel != null) {
                            Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantData.get(position).getJsonData().getProperties().getTimezone(), -1);
                            Utils.getStartAndEndTime(Utils.getDay(merchantData.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
                            if (!Utils.timing.isEmpty()) {
                                holder.takeOut.setText(Html.fromHtml(Utils.timing.replace(System.lineSeparator(), "<br>")));
                            } else {
                                holder.takeOut.setText(activity.getString(R.string.close_today));
                            }
                        }
                    }
                }
            }

            // After the loop the merchant's first opening-hours element, when there is one,
            // replaces whatever hours the loop left; otherwise the loop's last value is kept.
            if (merchantData.get(position).getJsonData().getOpening_hours() != null && !merchantData.get(position).getJsonData().getOpening_hours().getElements().isEmpty()) {
                openingHoursModel = merchantData.get(position).getJsonData().getOpening_hours().getElements().get(0);
            }

            // A row still holding the close-today text is detected by comparing lengths only.
            // Example: with no stored order types and merchant hours present, delivery still holds
            // the placeholder and its flag is false, so it is filled from merchant hours; a CUSTOM
            // delivery type with its own hours sets the flag and this step is skipped.
            int deliveryLenght = (activity.getString(R.string.close_today).length());
            if (openingHoursModel != null && (deliveryLenght == holder.delivery.getText().toString().length()) && !deliveryBussinessHoursFlag) {
                Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantData.get(position).getJsonData().getProperties().getTimezone(), -1);
                Utils.getStartAndEndTime(Utils.getDay(merchantData.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
                if (!Utils.timing.isEmpty()) {
                    holder.delivery.setText(Html.fromHtml(Utils.timing.replace(System.lineSeparator(), "<br>")));
                } else {
                    holder.delivery.setText(activity.getString(R.string.close_today));
                }
            }
            // Same check for the take-out row, using the pickup flag.
            int pickupLenght = (activity.getString(R.string.close_today).length());
            if (openingHoursModel != null && (pickupLenght == holder.takeOut.getText().toString().length()) && !pickupBussinessHoursFlag) {
                Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantData.get(position).getJsonData().getProperties().getTimezone(), -1);
                Utils.getStartAndEndTime(Utils.getDay(merchantData.get(position).getJsonData().getProperties().getTimezone()), openingHoursModel);
                if (!Utils.timing.isEmpty()) {
                    holder.takeOut.setText(Html.fromHtml(Utils.timing.replace(System.lineSeparator(), "<br>")));
                } else {
                    holder.takeOut.setText(activity.getString(R.string.close_today));
                }
            }
            // Runs last so it overrides any hours text: delivery is shown unavailable when the
            // merchant's flag is the string "false" or no delivery id is stored in preferences.
            if (merchantData.get(position).getDeliveryEnabled().equals("false")||sharedPreference.getDeliveryId().equals("")) {
                holder.delivery.setText(activity.getString(R.string.delivery_not_available));
            }
            // Same override for take-out, using the pick-up flag and the stored take-out id.
            if (merchantData.get(position).getPickUpEnabled().equals("false")||sharedPreference.getTakeOutId().equals("")) {
                holder.takeOut.setText(activity.getString(R.string.take_out_not_available));
            }

        }
    }

    @Override
    public int getItemCount() {
        return merchantData.size();
    }

    /**
     * Looks up the row views once per holder and colors text from the ThemeModel singleton, base
     * color for name, address and phone, secondary color for the hours rows, labels and
     * store-hours title; the check box and row layout are not recolored.
     */
    public class MerchantView extends RecyclerView.ViewHolder {
        TextView name;
        TextView address1;
        TextView address2;
        TextView phone;
        TextView takeOut;
        TextView takeOutLable;
        TextView deliveryLable;
        TextView delivery;
        TextView storesHours;
        CheckBox status;

        LinearLayout layout;

        public MerchantView(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.textViewMerchantName);
            name.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            address1 = (TextView) itemView.findViewById(R.id.textViewMerchantAddress1);
            address1.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            address2 = (TextView) itemView.findViewById(R.id.textViewMerchantAddress2);
            address2.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());

            phone = (TextView) itemView.findViewById(R.id.textViewMerchantPhone);
            phone.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());

            takeOut = (TextView) itemView.findViewById(R.id.TakeOut);
            takeOut.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            takeOutLable = (TextView) itemView.findViewById(R.id.textViewTakeOut);
            takeOutLable.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

            deliveryLable = (TextView) itemView.findViewById(R.id.textViewDelivery);
            deliveryLable.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            delivery = (TextView) itemView.findViewById(R.id.Delivery);
            delivery.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

            storesHours = (TextView) itemView.findViewById(R.id.textViewStoreHours);
            storesHours.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

            status = (CheckBox) itemView.findViewById(R.id.status);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
