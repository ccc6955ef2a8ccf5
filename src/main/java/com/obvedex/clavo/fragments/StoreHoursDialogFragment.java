/*
 * Shows a borderless, untitled dialog that lists store hours for delivery and takeout, with one
 * row per weekday under each order type's heading. It reads the saved merchant id and loads the
 * merchant and its order types from the local database. For each delivery or pick-up type it
 * chooses either that type's own custom hours or the merchant's first opening-hours entry.
 * setOpeningHours turns the chosen hours into labelled day rows in dayStoreHours, and that list
 * then backs the recycler adapter.
 */
package com.obvedex.clavo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvedex.clavo.R;
import com.obvedex.clavo.adapter.StoreHoursForFutureOrderAdapter;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.util.ArrayList;

public class StoreHoursDialogFragment extends DialogFragment {

    /**
     * A flat list of rows, with an order-type heading followed by seven day rows for each order
     * type; the adapter receives this same list.
     */
    ArrayList<String> dayStoreHours = new ArrayList<>();
    @Nullable
    @BindView(R.id.textViewStoreHours)
    TextView textViewStoreHours;
    @Nullable
    @BindView(R.id.recyclerViewDayHours)
    RecyclerView recyclerViewDayHours;
    MerchantModel merchantModel;
    private SharedPreference sharedPreference;
    private StoreHoursForFutureOrderAdapter storeHoursForFutureOrderAdapter;
    private OpeningHoursModel openingHoursModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_store_hours, container, false);

        // Done inside onCreateView, before the returned view becomes the dialog content, since
        // window features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove Title
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // Remove Border

        //init butterknife
        ButterKnife.bind(this, rootView);

        sharedPreference = new SharedPreference(getActivity());

        textViewStoreHours.setText(getString(R.string.store_hours));
        textViewStoreHours.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        // When no merchant is stored for the saved id, the loop is skipped and the dialog shows an
        // empty list under the title.
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());

        if (merchantModel != null) {
            OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(sharedPreference.getMerchantId());
            if (orderTypeResponse != null) {
                for (OrderTypeModel orderTypeModel : orderTypeResponse.getElements()) {

                    // Types are matched by system id, ignoring case. Types with any other id add
                    // nothing, and each matching entry adds its own block of rows.
                    if (orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE")) {

                        // Reset for each match so that hours chosen for an earlier type cannot
                        // carry over into this one.
                        openingHoursModel = null;
                        if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM")) {
                            openingHoursModel = orderTypeModel.getHours();
                        }
                        // When the hours are not CUSTOM or the type has none, this falls back to
                        // the merchant's first opening-hours entry; if there are no entries, the
                        // type is left out.
                        if (openingHoursModel == null) {
                            if (merchantModel.getJsonData().getOpening_hours() != null && merchantModel.getJsonData().getOpening_hours().getElements().size() > 0) {
                                openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                            }
                        }

                        if (openingHoursModel != null) {
                            setOpeningHours(openingHoursModel, getString(R.string.delivery));
                        }

                    }

                    // Same selection as for delivery, listed under the takeout heading. With both
                    // types present the list holds 16 rows, in the order the types appear in the
                    // response.
                    if (orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE")) {

                        openingHoursModel = null;
                        if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM")) {
                            openingHoursModel = orderTypeModel.getHours();
                        }
                        if (openingHoursModel == null) {
                            if (merchantModel.getJsonData().getOpening_hours() != null && merchantModel.getJsonData().getOpening_hours().getElements().size() > 0) {
                                openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                            }
                        }
                        if (openingHoursModel != null) {
                            setOpeningHours(openingHoursModel, getString(R.string.takeout));
                        }
                    }
                }
            }
        }

        storeHoursForFutureOrderAdapter = new StoreHoursForFutureOrderAdapter(getActivity(), dayStoreHours);

        // The adapter's list is complete before it is attached, so no change notification is
        // needed.
        recyclerViewDayHours.setHasFixedSize(true);
        recyclerViewDayHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewDayHours.setAdapter(storeHoursForFutureOrderAdapter);

        return rootView;
    }

    /**
     * Adds the heading, then Monday through Saturday as days 1 to 6 and Sunday as day 0, with each
     * row made of a short day prefix joined directly to the timing text.
     */
    private void setOpeningHours(OpeningHoursModel openingHoursModel, String orderType) {
        if (openingHoursModel != null) {
            dayStoreHours.add(orderType);
            // getStartAndEndTime leaves its result in the shared static Utils.timing, which is
            // read right after each call; an empty result is shown as the store-closed text.
            Utils.getStartAndEndTime(1, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            // No separator is added, so any spacing between the day and its hours must come from
            // the timing text; in the closed case that text is also written back into
            // Utils.timing.
            String dayTime = "mon" + Utils.timing;
            dayStoreHours.add(dayTime);

            Utils.getStartAndEndTime(2, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            dayTime = "tue" + Utils.timing;
            dayStoreHours.add(dayTime);

            Utils.getStartAndEndTime(3, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            dayTime = "wed" + Utils.timing;
            dayStoreHours.add(dayTime);

            Utils.getStartAndEndTime(4, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            dayTime = "thu" + Utils.timing;
            dayStoreHours.add(dayTime);

            Utils.getStartAndEndTime(5, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            dayTime = "fri" + Utils.timing;
            dayStoreHours.add(dayTime);

            Utils.getStartAndEndTime(6, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            dayTime = "sat" + Utils.timing;
            dayStoreHours.add(dayTime);

            Utils.getStartAndEndTime(0, openingHoursModel);
            if (Utils.timing.equalsIgnoreCase("")) {
                Utils.timing = getString(R.string.store_is_closed);
            }
            dayTime = "sun" + Utils.timing;
            dayStoreHours.add(dayTime);
        }
    }

}
