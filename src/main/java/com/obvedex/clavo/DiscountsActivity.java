/*
 * Lists the store's current offers (GET {mid}/valid_discounts through DiscountController) and lets the user choose one.
 * Started from the home screen (no extras), from the cart's "select offer" link ("activity" =
 * "shopping") and from an offer push ("merchantId", "offerCode"). The answer replaces the Discount
 * table, as the cart does with its own valid_discounts answer, so a code typed in the cart is found there too.
 * The chosen offer is stored as JSON in the offer preference, which the cart reads when it
 * validates its totals on resume. The controller is registered on the Bus only between onResume
 * and onPause.
 */
package com.obvedex.clavo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.DiscountController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.Discount;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.DiscountResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Reacts to the two DiscountController callbacks. On success it caches the answer and shows the
 * rows; on failure it shows an error, with a retry when the connection is down. Tapping a row
 * hands the offer to the cart through preferences.
 */
public class DiscountsActivity extends BaseActivity implements DiscountController.DiscountListener {

    /**
     * Set by inject(this) in onCreate, which has to run before the fetch at the end of onCreate.
     */
    @Inject
    DiscountController discountController;

    private Toolbar toolbar;
    private TextView textViewOffersMessage;
    private RecyclerView recyclerViewOffers;
    private SharedPreference sharedPreference;
    private SpotsDialog spotsDialog;
    /**
     * The store whose offers are listed: the pushed one, else the current store.
     */
    private String merchantId;
    /**
     * The code named by an offer push; the list scrolls to it.
     */
    private String pushedOfferCode;
    /**
     * The adapter reads this field on every call, so onDiscountSuccess can swap in a new list and
     * then call notifyDataSetChanged.
     */
    private ArrayList<DiscountModel> discountModels = new ArrayList<>();
    private OfferAdapter offerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts);
        inject(this);
        Utils.context = this;
        sharedPreference = new SharedPreference(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.offers_title));
        Utils.setStatusBarColor();
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        // Without a "merchantId" extra the current store is used and pushedOfferCode stays null,
        // so no row is scrolled to.
        merchantId = sharedPreference.getMerchantId();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("merchantId") != null) {
            merchantId = extras.getString("merchantId");
            pushedOfferCode = extras.getString("offerCode");
        }
        // Amounts are shown with Utils.formatDecimal, whose locale and currency the home screen
        // sets; a push can open this screen before the home screen has run.
        MerchantModel merchantModel = DB.helper.fetchMerchantDataById(merchantId);
        if (Utils.locale == null && merchantModel != null) {
            Utils.locale = merchantModel.getJsonData().getProperties().getLocale();
            Utils.currency = merchantModel.getJsonData().getProperties().getDefaultCurrency();
        }

        textViewOffersMessage = (TextView) findViewById(R.id.textViewOffersMessage);
        textViewOffersMessage.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        recyclerViewOffers = (RecyclerView) findViewById(R.id.recyclerViewOffers);
        recyclerViewOffers.setLayoutManager(new LinearLayoutManager(this));
        offerAdapter = new OfferAdapter();
        recyclerViewOffers.setAdapter(offerAdapter);

        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // callbacks dismisses it.
        spotsDialog = new SpotsDialog(this, getString(R.string.spots_loading), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
        spotsDialog.show();
        discountController.fetchDiscounts(merchantId, sharedPreference.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bus.register(discountController);
        discountController.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bus.unregister(discountController);
        discountController.unregisterListener();
    }

    @Override
    public void onDiscountSuccess(DiscountResponse response) {
        spotsDialog.dismiss();
        // Clearing the table before the save leaves exactly one row, holding the whole latest
        // answer as JSON.
        Delete.table(Discount.class);
        Discount discountDB = new Discount();
        discountDB.setDiscountObject(DB.gson.toJson(response));
        discountDB.save();

        discountModels = response.getDiscountList();
        offerAdapter.notifyDataSetChanged();
        if (discountModels.isEmpty()) {
            textViewOffersMessage.setText(getString(R.string.offers_empty));
            textViewOffersMessage.setVisibility(View.VISIBLE);
        } else {
            textViewOffersMessage.setVisibility(View.GONE);
            // The first row whose code equals the pushed code is scrolled into view. With no push,
            // String.equals(null) is false for every row, so the list stays at the top.
            for (int i = 0; i < discountModels.size(); i++) {
                if (discountModels.get(i).getCode().equals(pushedOfferCode)) {
                    recyclerViewOffers.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDiscountFailed(String error) {
        spotsDialog.dismiss();
        textViewOffersMessage.setText(getString(R.string.offers_empty));
        textViewOffersMessage.setVisibility(View.VISIBLE);
        // Only a failure whose text is exactly the no-data-connection string offers a retry; any
        // other error gets a plain OK dialog.
        if (getString(R.string.no_data_connection).equals(error)) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.network_error))
                    .setConfirmText(getString(R.string.retrys))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The retry shows the spinner again and repeats the same fetch, so its
                            // result comes back through these same two callbacks.
                            sweetAlertDialog.dismissWithAnimation();
                            spotsDialog.show();
                            discountController.fetchDiscounts(merchantId, sharedPreference.getUserId());
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.offer_failed))
                    .setConfirmText(getString(R.string.ok))
                    .show();
        }
    }

    /**
     * Stores the offer the way the cart reads it, then leaves: back to the cart, or out of the
     * screen, starting the app when a push opened this screen on its own.
     */
    private void chooseOffer(DiscountModel discountModel) {
        sharedPreference.putOfferObject(DB.gson.toJson(discountModel));
        // A new offer has not been checked against the cart's items yet.
        Utils.itemDiscount = false;
        ToastUtil.clavoToast(this, getString(R.string.offers_chosen, discountModel.getCode()));
        Bundle extras = getIntent().getExtras();
        // Coming from the cart, finishing is enough. When this screen is the only one in its task,
        // for example after a push opened it, the splash screen is started first so the user lands
        // in the app instead of leaving it.
        boolean fromCart = extras != null && "shopping".equals(extras.getString("activity"));
        if (!fromCart && isTaskRoot()) {
            startActivity(new Intent(this, SplashScreenActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * "10% off" or "$5.00 off", then "on selected items" for item offers and the minimum order.
     */
    private String describe(DiscountModel discountModel) {
        // Amounts are in cents. If the percentage is null, empty or parses to 0, the amount is
        // used instead, with its sign dropped: percentage "0" and amount "-500" give 5.00 off. A
        // value that is not a number makes parseDouble or parseInt throw NumberFormatException.
        String detail;
        if (discountModel.getPercentage() != null && !discountModel.getPercentage().isEmpty()
                && Double.parseDouble(discountModel.getPercentage()) != 0) {
            detail = getString(R.string.offers_percent_off, discountModel.getPercentage());
        } else {
            detail = getString(R.string.offers_amount_off, Utils.formatDecimal(Math.abs(Double.parseDouble(discountModel.getAmount())) / 100));
        }
        // The level is compared without regard to case, so "item" also adds the selected-items
        // suffix.
        if ("ITEM".equalsIgnoreCase(discountModel.getDiscountLevel())) {
            detail += getString(R.string.offers_on_selected_items);
        }
        // A null or non-positive minimum adds nothing. Dividing by 100.0 keeps the cents: "1550"
        // is shown as 15.50.
        if (discountModel.getMinOrderAmount() != null && Integer.parseInt(discountModel.getMinOrderAmount()) > 0) {
            detail += getString(R.string.offers_min_order, Utils.formatDecimal(Integer.parseInt(discountModel.getMinOrderAmount()) / 100.0));
        }
        return detail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Binds rows straight from the activity's discountModels, so the row count and contents follow
     * whichever list the last success installed.
     */
    class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferView> {

        @Override
        public OfferView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(DiscountsActivity.this).inflate(R.layout.row_offer, parent, false);
            return new OfferView(view);
        }

        @Override
        public void onBindViewHolder(OfferView holder, int position) {
            // Final so the click listener below can capture this row's offer.
            final DiscountModel discountModel = discountModels.get(position);
            holder.labelOfferName.setText(discountModel.getName());
            holder.labelOfferCode.setText(getString(R.string.offers_code, discountModel.getCode()));
            holder.labelOfferDetail.setText(describe(discountModel));
            // The offer already stored for the cart is marked.
            String offerObject = sharedPreference.getOfferObject();
            DiscountModel storedOffer = offerObject.isEmpty() ? null : DB.gson.fromJson(offerObject, DiscountModel.class);
            holder.labelOfferApplied.setVisibility(storedOffer != null && discountModel.getCode().equals(storedOffer.getCode()) ? View.VISIBLE : View.GONE);
            // The listener is set again at every bind, so a recycled row always chooses the offer
            // it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOffer(discountModel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return discountModels.size();
        }

        /**
         * The theme colours are applied once, when the holder is created, not at each bind.
         */
        class OfferView extends RecyclerView.ViewHolder {
            TextView labelOfferName;
            TextView labelOfferCode;
            TextView labelOfferDetail;
            TextView labelOfferApplied;

            OfferView(View itemView) {
                super(itemView);
                labelOfferName = (TextView) itemView.findViewById(R.id.labelOfferName);
                labelOfferName.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
                labelOfferCode = (TextView) itemView.findViewById(R.id.labelOfferCode);
                labelOfferCode.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
                labelOfferDetail = (TextView) itemView.findViewById(R.id.labelOfferDetail);
                labelOfferDetail.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                labelOfferApplied = (TextView) itemView.findViewById(R.id.labelOfferApplied);
                labelOfferApplied.setTextColor(ThemeModel.getInstance().getOpenLabelColor().getHexColor());
            }
        }
    }
}
