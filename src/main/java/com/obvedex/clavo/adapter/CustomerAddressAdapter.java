/*
 * Shows each saved address as a row with its type, a default badge, the joined address lines, a
 * city line and a formatted phone number, coloured from ThemeModel. Selection, editing and
 * deletion all pass their data through static fields of Utils, so the constructor, the row
 * listeners and other screens share that state. The constructor maps an earlier selection to a
 * position in the new list. onBindViewHolder draws the radio buttons from that position, and a tap
 * rewrites both fields and redraws every row.
 */
package com.obvedex.clavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obvedex.clavo.NewAddressActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.controller.AddressController;
import com.obvedex.clavo.fragments.CustomerAddressListFragment;
import com.obvedex.clavo.model.AddressInfoModel;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * The saved addresses of CustomerAddressListFragment. Opened for payment ("Payment"), a tap on a
 * row selects that address into Utils.addressInfoModel and Utils.addressFlagNumber (its
 * position). Every row can be edited in NewAddressActivity (Utils.editFlag) or deleted: the
 * address to delete goes into Utils.addressInfoModel, the fragment's dialog is shown and the
 * result of AddressController.deleteAddress reaches the fragment's onAddAddressSuccess.
 */
public class CustomerAddressAdapter extends RecyclerView.Adapter<CustomerAddressAdapter.AddressView> {

    /**
     * The rows are drawn from this list, and its order fixes the positions stored in
     * Utils.addressFlagNumber.
     */
    private ArrayList<AddressInfoModel> addressInfoModels;
    private Activity activity;
    private AddressController addressController;
    private CustomerAddressListFragment fragment;
    private SpotsDialog spotsDialog;
    /**
     * Set once in the constructor. It decides whether rows show a radio button and respond to
     * taps.
     */
    private boolean selectionMode;
    private SharedPreference sharedPreference;

    public CustomerAddressAdapter(Activity activity, ArrayList<AddressInfoModel> addressInfoModels,
                                  AddressController addressController, CustomerAddressListFragment fragment,
                                  SpotsDialog spotsDialog, String previousActivity) {
        this.activity = activity;
        this.addressInfoModels = addressInfoModels;
        this.addressController = addressController;
        this.fragment = fragment;
        this.spotsDialog = spotsDialog;
        // Only the exact text "Payment" turns selection on. A null previousActivity gives false
        // without an exception.
        this.selectionMode = "Payment".equals(previousActivity);
        sharedPreference = new SharedPreference(activity);
        // The list is rebuilt on every resume, so an earlier selection is found again by its id.
        Utils.addressFlagNumber = -1;
        // If there was no earlier selection, or its id is no longer in the list, addressFlagNumber
        // stays -1 and no radio is checked.
        if (Utils.addressInfoModel != null) {
            for (int i = 0; i < addressInfoModels.size(); i++) {
                if (addressInfoModels.get(i).getId().equals(Utils.addressInfoModel.getId())) {
                    // The held object is replaced by the list's own instance, so the later indexOf
                    // and edit screens work with the object that is in the list.
                    Utils.addressInfoModel = addressInfoModels.get(i);
                    Utils.addressFlagNumber = i;
                    break;
                }
            }
        }
    }

    @Override
    public AddressView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_customer_address, parent, false);
        return new AddressView(view);
    }

    @Override
    public void onBindViewHolder(final AddressView holder, int position) {
        final AddressInfoModel item = addressInfoModels.get(position);
        AddressModel addressModel = Utils.setNAAddressModelIfEmpty(item.getAddress());

        holder.labelAddressType.setText(item.getAddressType());
        // The default flag is a string. Only the exact text "true" shows the badge, so "True" or
        // null hide it.
        holder.labelAddressDefault.setVisibility("true".equals(item.getIsDefault()) ? View.VISIBLE : View.GONE);
        // trim removes only the spaces left at the ends by empty lines. For example, "12 Main St",
        // "" and "" give "12 Main St  ", which shows as "12 Main St".
        holder.labelAddressLine.setText((addressModel.getAddress1() + " " + addressModel.getAddress2() + " " + addressModel.getAddress3()).trim());
        holder.labelAddressCity.setText(addressModel.getCity() + ", " + addressModel.getState() + " " + addressModel.getZip());
        holder.labelAddressPhone.setText(Utils.formatMobileNumber(addressModel.getPhoneNumber()));

        if (selectionMode) {
            holder.radioSelectAddress.setVisibility(View.VISIBLE);
            // Holders are recycled, so the checked state is set on every bind, both to true and to
            // false.
            holder.radioSelectAddress.setChecked(position == Utils.addressFlagNumber);
            View.OnClickListener selectListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.addressInfoModel = item;
                    // indexOf finds the item's current position at tap time. notifyDataSetChanged
                    // then rebinds every row, so the radio of the previous choice clears.
                    Utils.addressFlagNumber = addressInfoModels.indexOf(item);
                    notifyDataSetChanged();
                }
            };
            // The row and its radio share one listener, so tapping either one selects the address.
            holder.itemView.setOnClickListener(selectListener);
            holder.radioSelectAddress.setOnClickListener(selectListener);
        } else {
            holder.radioSelectAddress.setVisibility(View.GONE);
        }

        holder.buttonEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NewAddressActivity fills its form from these two and then clears the flag.
                Utils.editFlag = true;
                Utils.addressInfoModel = item;
                // Started from the fragment rather than the activity. The slide transition is
                // applied right after the start call.
                fragment.startActivity(new Intent(activity, NewAddressActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });

        holder.buttonDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message upper-cases the first character of the do_you_want_to_delete string
                // and appends the address type directly, followed by " ? ".
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(activity.getString(R.string.warning))
                        .setContentText(Character.toUpperCase(activity.getString(R.string.do_you_want_to_delete).charAt(0)) + activity.getString(R.string.do_you_want_to_delete).substring(1) + item.getAddressType() + " ? ")
                        .setConfirmText(activity.getString(R.string.yes))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The fragment removes the address held here once the server
                                // answers, while the dialog is showing.
                                Utils.addressInfoModel = item;
                                // The selection position is cleared because the deleted row's
                                // index will no longer point at it.
                                Utils.addressFlagNumber = -1;
                                // The message view exists only once the dialog is shown.
                                spotsDialog.show();
                                spotsDialog.setMessage(activity.getString(R.string.spots_deleting_address));
                                // Sends the stored user id together with this row's address id.
                                addressController.deleteAddress(sharedPreference.getUserId(), item.getId());
                            }
                        })
                        .setCancelText(activity.getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Cancelling only closes the dialog and leaves the address and the
                                // selection unchanged.
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressInfoModels.size();
    }

    /**
     * Finds one row's views. Theme colours are set once here when the holder is created, not on
     * each bind.
     */
    public class AddressView extends RecyclerView.ViewHolder {
        RadioButton radioSelectAddress;
        TextView labelAddressType;
        TextView labelAddressDefault;
        TextView labelAddressLine;
        TextView labelAddressCity;
        TextView labelAddressPhone;
        TextView buttonEditAddress;
        TextView buttonDeleteAddress;

        public AddressView(View itemView) {
            super(itemView);
            radioSelectAddress = (RadioButton) itemView.findViewById(R.id.radioSelectAddress);
            labelAddressType = (TextView) itemView.findViewById(R.id.labelAddressType);
            labelAddressType.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            labelAddressDefault = (TextView) itemView.findViewById(R.id.labelAddressDefault);
            labelAddressDefault.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            labelAddressLine = (TextView) itemView.findViewById(R.id.labelAddressLine);
            labelAddressLine.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            labelAddressCity = (TextView) itemView.findViewById(R.id.labelAddressCity);
            labelAddressCity.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            labelAddressPhone = (TextView) itemView.findViewById(R.id.labelAddressPhone);
            labelAddressPhone.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            buttonEditAddress = (TextView) itemView.findViewById(R.id.buttonEditAddress);
            buttonEditAddress.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            buttonDeleteAddress = (TextView) itemView.findViewById(R.id.buttonDeleteAddress);
            buttonDeleteAddress.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        }
    }
}
