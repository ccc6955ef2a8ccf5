/*
 * Shows one past order's line items, lets the customer rate the order and send feedback, and
 * copies its items into the shopping cart as a new order. The order detail comes from a cached
 * JSON row or, when there is none, from the single-order controller. parseResponce merges
 * identical line items into ShoppingCartModel entries with quantities, takes out the delivery fee
 * and hands the list to the adapter. Reordering may switch the selected store, empty the cart and
 * run the category, item and order-type callbacks in turn before prepareToShoppingCart writes cart
 * rows. Menu lookups set someThingIsUpdatedbyMerchant when an item or modifier is gone, and two id
 * lists record the touched cart rows so the copy can be undone.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.google.gson.Gson;
import com.obvedex.clavo.R;
import com.obvedex.clavo.ShoppingCartActivity;
import com.obvedex.clavo.adapter.OrderHistoryDetaiItemAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.FeedBackController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.controller.SingleOrderDetailController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.DatabaseHelper;
import com.obvedex.clavo.database.OrderHistory;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.database.SingleOrderDetail;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ModifiersGroupsModel;
import com.obvedex.clavo.model.ModifiersModel;
import com.obvedex.clavo.model.OrderDetailLineItems;
import com.obvedex.clavo.model.OrderHistoryLineItemsModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.OrderHistoryVZCustomDataModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.response.OrderDetailLineItemsResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.response.SingleOrderDetailResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Each implemented listener receives the results of one injected controller. The fragment is set
 * as every controller's listener only between onResume and onPause, so the callbacks below drive
 * the detail load, the feedback post, the three-step menu load and error logging.
 */
public class OrderDetailFragment extends BaseFragment implements CategoryController.CategoryListener, ItemsListController.ItemListener, OrderTypeController.OrderTypeListener, SingleOrderDetailController.SingleOrderDetailListener, FeedBackController.FeedbackListener,ErrorLogPostController.ErrorLogListener {

    public static final String TAG = OrderDetailFragment.class.getName();
    RecyclerView orderRecyclerView;
    ArrayList<OrderHistoryLineItemsModel> ordeItemList;
    /**
     * Replaced with a new adapter each time parseResponce runs, because the merged item list is
     * rebuilt from scratch on every call.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Order id read from the "Id" extra. It keys the cached detail row, the network fetch, the
     * feedback post and the adapter.
     */
    String id;
    @Inject
    SingleOrderDetailController singleOrderDetailController;
    @Inject
    FeedBackController feedBackController;
    /**
     * Order detail, either decoded from the cache or delivered by onSingleOrderDetailSuccess.
     * parseResponce, onFeedbackSuccess and gotoShoppingCart all dereference it, so it must be set
     * before any of them runs.
     */
    SingleOrderDetailResponse response;
    /**
     * Supplies the order's merchant id, used for fetching, feedback and reordering, and the
     * isFuture flag that gotoShoppingCart copies into Utils.
     */
    OrderHistoryVZCustomDataModel orderHistoryVZCustomDataModel;
    @Inject
    CategoryController categoryController;
    @Inject
    ItemsListController itemsListController;
    @Inject
    OrderTypeController orderTypeController;
    /**
     * Merged cart entries built by parseResponce and later copied into the cart by
     * prepareToShoppingCart. Each entry's quantity is a numeric string.
     */
    ArrayList<ShoppingCartModel> shoppingCartModels;
    /**
     * Set by addToCart, getModifierGroupName, getModifierPrice and
     * crossVeryfyModifierAndModifierGroup when the stored menu lacks an item, or some of a line's
     * modifiers. When it is true, prepareToShoppingCart asks the user before opening the cart. It
     * is cleared before each re-parse that follows a menu load.
     */
    boolean someThingIsUpdatedbyMerchant = false;
    /**
     * Delivery address passed in through the "address" extra. It is only forwarded to the adapter.
     */
    AddressModel delAddress;
    /**
     * Stored merchants, loaded once in onCreateView. reOrder searches them for the order's store
     * name to put in its prompt.
     */
    List<MerchantModel> merchantData;
    /**
     * orderDate is forwarded to the adapter. When orderSttatus is non-null, parseResponce writes
     * it into the cached detail and into the history row.
     */
    String orderDate, orderSttatus;
    @Nullable
    @BindView(R.id.buttonReOrder)
    Button buttonReOrder;
    @Nullable
    @BindView(R.id.buttonSaveFeedback)
    Button buttonSaveFeedback;
    @Nullable
    @BindView(R.id.rippleButtonReOrder)
    RippleView rippleButtonReOrder;
    @Nullable
    @BindView(R.id.rippleButtonFeedBack)
    RippleView rippleButtonFeedBack;
    private final static int numberOfRatingStars = 5;
    /**
     * Row ids of cart rows that addToCart inserted during a reorder. The cancel branch of the
     * prepareToShoppingCart warning deletes these rows.
     */
    ArrayList<String> idOfShoppingCartToDelete;
    /**
     * Cart rows whose quantity a reorder increased. Each entity still holds the JSON read before
     * the merge, so the cancel branch writes that JSON back to restore the old quantity.
     */
    ArrayList<ShoppingCart> idOfShoppingCartToUpdated;
    /**
     * Replaced by new dialogs for the feedback post and the menu load. Every dismiss call acts on
     * whichever dialog was created last.
     */
    private SpotsDialog spotsDialog;
    private SharedPreference sharedPreference;
    @Inject
    ErrorLogPostController errorLogPostController;
    public DatabaseHelper helper = new DatabaseHelper();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        sharedPreference = new SharedPreference(getActivity());

    }

    /**
     * Inflates the layout, binds the views, reads the intent extras, shows the cached order detail
     * or starts fetching it, and wires the feedback and reorder buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, root);
        sharedPreference = new SharedPreference(getActivity());
        buttonSaveFeedback.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonReOrder.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.spots_getting_order_detail), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
        // The progress dialog stays up until parseResponce or one of the failure callbacks
        // dismisses it.
        spotsDialog.show();
        merchantData = DB.helper.fetchMerchantData();
        orderRecyclerView = (RecyclerView) root.findViewById(R.id.orderitemRecyclerView);

        UserInputUtils.setupUI(root, getActivity());


        // Extras come from the hosting activity's intent, not from fragment arguments. Every key
        // is optional except "Id", which is used unchecked below.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("Id");
            if (extras.get("orderdate") != null) {
                orderDate = extras.getString("orderdate");
            }
            if (extras.get("address") != null) {
                delAddress = (AddressModel) extras.getSerializable("address");
            }
            // the order push (ClavoGCMListenerService) puts the order's new state under "orderStatus"
            if (extras.getString("orderStatus") != null) {
                orderSttatus = extras.getString("orderStatus");
            }
        }
        // A stored history entry for this id supplies the merchant that the order belongs to.
        OrderHistoryModel orderHistoryModel = DB.helper.fetchOrderHistoryByOrderId(id);
        if (orderHistoryModel != null) {
            orderHistoryVZCustomDataModel = orderHistoryModel.getVzCustomData();
        } else {
            // a pushed order may not be in the stored history yet: the push names its store
            orderHistoryVZCustomDataModel = new OrderHistoryVZCustomDataModel();
            orderHistoryVZCustomDataModel.setMerchantId(extras.getString("merchantId"));
        }

        // On a cache miss, the detail is requested from the order's own merchant. The reply
        // arrives in onSingleOrderDetailSuccess or onSingleOrderDetailFailed, and parseResponce
        // runs only after it arrives.
        response = DB.helper.fetchSingleOrderDetail(id);
        if (response == null) {
            singleOrderDetailController.fetchSingleOrderDetail(orderHistoryVZCustomDataModel.getMerchantId(), id);
        } else {
            parseResponce();
        }


        // The ripple is square and starts from the touch point. The action runs in onComplete, so
        // it fires only after the ripple animation ends.
        rippleButtonFeedBack.setRippleDuration(50);
        rippleButtonFeedBack.setCentered(false);
        rippleButtonFeedBack.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleButtonFeedBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Utils.rating and Utils.feedback are static strings set outside this fragment. A
                // rating of "0.0" counts as no stars chosen, and an empty feedback string counts
                // as no text. Either case shows a warning and posts nothing.
                if (Utils.rating.equals("0.0")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.warning))
                            .setContentText(getString(R.string.please_give_rating))
                            .show();


                } else if (Utils.feedback.equals("")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.warning))
                            .setContentText(getString(R.string.please_give_feedback))
                            .show();


                } else {
                    spotsDialog = new SpotsDialog(getActivity(), getString(R.string.spots_sending_feedback), R.style.spots_dialog_style);
                    spotsDialog.setCancelable(false);
                    spotsDialog.show();
                    // Posts the feedback against the order's merchant, not the currently selected
                    // one. The reply arrives in onFeedbackSuccess or onFeedbackFailed.
                    feedBackController.updateFeedback(String.valueOf(Utils.rating), String.valueOf(Utils.feedback), id, orderHistoryVZCustomDataModel.getMerchantId());
                }


            }
        });
        rippleButtonReOrder.setRippleDuration(50);
        rippleButtonReOrder.setCentered(false);
        rippleButtonReOrder.setRippleType(RippleView.RippleType.RECTANGLE);
        rippleButtonReOrder.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The reorder action is triggered only from this ripple button.
                reOrder();
            }
        });
        // Both undo lists are created once per view, and prepareToShoppingCart and addToCart
        // append to them.
        idOfShoppingCartToDelete = new ArrayList<>();
        idOfShoppingCartToUpdated = new ArrayList<>();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each controller is registered on the bus and then given this fragment as its listener.
        // onPause undoes each pair in the same order.
        Bus.register(singleOrderDetailController);
        singleOrderDetailController.registerListener(this);
        Bus.register(feedBackController);
        feedBackController.registerListener(this);
        Bus.register(categoryController);
        categoryController.registerListener(this);
        Bus.register(itemsListController);
        itemsListController.registerListener(this);
        Bus.register(orderTypeController);
        orderTypeController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
    }

    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(singleOrderDetailController);
        singleOrderDetailController.unregisterListener();
        Bus.unregister(feedBackController);
        feedBackController.unregisterListener();
        Bus.unregister(categoryController);
        categoryController.unregisterListener();
        Bus.unregister(itemsListController);
        itemsListController.unregisterListener();
        Bus.unregister(orderTypeController);
        orderTypeController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }

    @Override
    public void onSingleOrderDetailSuccess(SingleOrderDetailResponse response) {
        this.response = response;
        SingleOrderDetail singleOrderDetail = new SingleOrderDetail();
        singleOrderDetail.setOrderId(id);
        singleOrderDetail.setOrderDetail(new Gson().toJson(response));
        singleOrderDetail.save();
        this.response = response;
        parseResponce();

    }

    @Override
    public void onSingleOrderDetailFailed(final String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.retrys))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            spotsDialog.show();
                            singleOrderDetailController.fetchSingleOrderDetail(orderHistoryVZCustomDataModel.getMerchantId(), id);
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error),"Error occurred in OrderDetailFragment while fetching single order " ,getString(R.string.level),sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onCategorySuccess(CategoryResponse response) {
        itemsListController.fetchItems(sharedPreference.getMerchantId());

    }

    @Override
    public void onCategoryFailed(final String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.failed_to_load_menu))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error),"Error occurred in OrderDetailFragment while fetching Category data ",getString(R.string.level),sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onItemSuccess(ItemResponse response) {
        orderTypeController.getOrderType(sharedPreference.getMerchantId());

    }

    @Override
    public void onItemFailed(final String error) {
        if (error.equals(getString(R.string.no_data_connection))) {
            spotsDialog.dismiss();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            spotsDialog.dismiss();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.failed_to_load_items))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error),"Error occurred in OrderDetailFragment while fetching Item data ",getString(R.string.level),sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));
                        }
                    })
                    .show();

        }
    }

    @Override
    public void onOrderTypeSuccess(OrderTypeResponse response) {
        Utils.manageOrderType(response, sharedPreference, getActivity());
        OrderType orderType = new OrderType();
        orderType.setMerchantId(sharedPreference.getMerchantId());
        orderType.setOrderModel(DB.gson.toJson(response));
        orderType.save();
        long ts = System.currentTimeMillis();
        Date localTime = new Date(ts);
        // Pattern with literal T and Z and milliseconds. The formatter is set to UTC on the next
        // lines, so the trailing Z correctly marks UTC time.
        String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String merchantsCurrentUTCTime = sdf.format(localTime).toString();
        DB.helper.updateMerchantLastSync(sharedPreference.getMerchantId(), merchantsCurrentUTCTime);
        // the other store's menu is loaded now: read the order's lines against it again, then fill the emptied cart
        someThingIsUpdatedbyMerchant = false;
        parseResponce();
        prepareToShoppingCart();
    }

    @Override
    public void onOrderTypeFailed(final String error) {
        if (error.equals(getString(R.string.no_data_connection))) {
            spotsDialog.dismiss();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            sharedPreference.putTakeOutId("");
                            sharedPreference.putDeliveryId("");
                            someThingIsUpdatedbyMerchant = false;
                            parseResponce();
                            prepareToShoppingCart();
                        }
                    })
                    .show();

        } else {
            spotsDialog.dismiss();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.failed_to_load_order_type))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error),"Error occurred in OrderDetailFragment while fetching Order Type ",getString(R.string.level),sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));
                            sharedPreference.putTakeOutId("");
                            sharedPreference.putDeliveryId("");
                            long ts = System.currentTimeMillis();
                            Date localTime = new Date(ts);
                            String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                            SimpleDateFormat sdf = new SimpleDateFormat(format);
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String merchantsCurrentUTCTime = sdf.format(localTime).toString();
                            DB.helper.updateMerchantLastSync(sharedPreference.getMerchantId(), merchantsCurrentUTCTime);
                            someThingIsUpdatedbyMerchant = false;
                            parseResponce();
                            prepareToShoppingCart();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onFeedbackSuccess(OrderHistoryVZCustomDataModel vzCustomData) {
        spotsDialog.dismiss();
        response.setVzCustomData(vzCustomData);
        DB.helper.updateSingleOrderDetail(id, new Gson().toJson(response));
        ToastUtil.clavoToast(getActivity(), getString(R.string.we_appriciat_your_feedback));
        rippleButtonFeedBack.setVisibility(View.GONE);
        Intent intent = getActivity().getIntent();
        getActivity().overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        getActivity().startActivity(intent);
    }

    @Override
    public void onFeedbackFailed(final String error) {
        spotsDialog.dismiss();
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.error))
                .setContentText(Utils.parseToJson(error))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        errorLogPostController.errorLogPlace(Utils.parseToJson(error),"Error occurred in OrderDetailFragment while sending feedback ",getString(R.string.level),sharedPreference.getMerchantId(),getString(R.string.app_id),getString(R.string.app_name));

                    }
                })
                .show();
    }

    /**
     * Value of the last "Delivery Fee" line seen by parseResponce. It stays 0 when none has been
     * seen, and it keeps its old value across calls if a later parse finds no such line.
     */
    double deliveryFee = 0;

    /**
     * Turns the order detail into merged cart entries and fills the list. It runs after the first
     * load and again after each menu load in the reorder path, so it must be safe to repeat: the
     * list is rebuilt and the adapter is replaced each time.
     */
    private void parseResponce() {

        // A pushed status overwrites the state in the cached detail and in the first history row
        // whose id matches. The loop stops at that row. This repeats on every call while
        // orderSttatus is set.
        if (orderSttatus != null) {
            response.getCompOrder().setState(orderSttatus);
            DB.helper.updateSingleOrderDetail(id, new Gson().toJson(response));
            List<OrderHistoryModel> orderHistoryModels = DB.helper.fetchOrderHistoryData();
            for (int i = 0; orderHistoryModels != null && i < orderHistoryModels.size(); i++) {
                OrderHistory orderHistoryTable = new OrderHistory();
                if (orderHistoryModels.get(i).getId().equals(response.getCompOrder().getId())) {
                    orderHistoryModels.get(i).setState(orderSttatus);
                    orderHistoryTable.setOrderId(orderHistoryModels.get(i).getId());
                    orderHistoryTable.setOrderHistory(DB.gson.toJson(orderHistoryModels.get(i)));
                    orderHistoryTable.update();
                    break;
                }

            }
        }

        OrderDetailLineItemsResponse compLineItems = new OrderDetailLineItemsResponse();
        compLineItems.setElements(response.getCompLineItems().getElements());
        // Non-null feedback notes mean feedback was already sent, so the feedback button is
        // hidden.
        if (response.getVzCustomData().getFeedbackNotes() != null) {
            rippleButtonFeedBack.setVisibility(View.GONE);
        }
        shoppingCartModels = new ArrayList<>();

        orderRecyclerView.setHasFixedSize(true);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Each line item becomes its own entry with quantity "1" and is then merged into the list
        // below. Names, prices and modifier ids come from the order, while modifier group names
        // and prices come from the stored menu.
        for (int i = 0; i < compLineItems.getElements().size(); i++) {
            ShoppingCartModel shoppingCartModel = new ShoppingCartModel();
            OrderDetailLineItems orderDetailLineItems = compLineItems.getElements().get(i);
            shoppingCartModel.setId(orderDetailLineItems.getId());
            shoppingCartModel.setitemName(orderDetailLineItems.getName());

            shoppingCartModel.setitemPrice(orderDetailLineItems.getPrice());
            shoppingCartModel.setItemId(orderDetailLineItems.getItem().getId());
            shoppingCartModel.setTax(0.0);
            shoppingCartModel.setItemSpecialInstruction("");
            // Tax is the sum of the line's rates, parsed as doubles, with null or empty rates
            // skipped. For example, rates "5" and "2.5" give 7.5.
            if (orderDetailLineItems.getTaxRates() != null) {
                for (int j = 0; j < orderDetailLineItems.getTaxRates().getElements().size(); j++) {
                    if (orderDetailLineItems.getTaxRates().getElements().get(j).getRate() != null && !orderDetailLineItems.getTaxRates().getElements().get(j).getRate().equals("")) {
                        shoppingCartModel.setTax(shoppingCartModel.getTax() + Double.parseDouble(orderDetailLineItems.getTaxRates().getElements().get(j).getRate().toString()));
                    }

                }
            }


            ArrayList<SelectedModifiersModel> selectedModifiersModels = new ArrayList<>();
            // getModifierGroupName and getModifierPrice look the item up in the stored menu. If it
            // is missing, they return "" and "0" and set someThingIsUpdatedbyMerchant. A
            // modification without a group leaves the group fields unset.
            if (orderDetailLineItems.getModifications() != null && orderDetailLineItems.getModifications().getElements().size() > 0) {
                for (int j = 0; j < orderDetailLineItems.getModifications().getElements().size(); j++) {
                    SelectedModifiersModel selectedModifiersModel = new SelectedModifiersModel();
                    if (orderDetailLineItems.getModifications().getElements().get(j).getModifier().getModifierGroup() != null) {
                        selectedModifiersModel.setModifiersGroup(getModifierGroupName(orderDetailLineItems.getModifications().getElements().get(j).getModifier().getModifierGroup().getId(), shoppingCartModel.getItemId()));
                        selectedModifiersModel.setModifiersGroupId(orderDetailLineItems.getModifications().getElements().get(j).getModifier().getModifierGroup().getId());
                    }
                    selectedModifiersModel.setModifiersId(orderDetailLineItems.getModifications().getElements().get(j).getModifier().getId());
                    selectedModifiersModel.setModifiers(orderDetailLineItems.getModifications().getElements().get(j).getName());
                    selectedModifiersModel.setModifiersPrice(getModifierPrice(orderDetailLineItems.getModifications().getElements().get(j).getModifier().getId(), shoppingCartModel.getItemId()));
                    shoppingCartModel.setitemPrice(orderDetailLineItems.getPrice());
                    selectedModifiersModels.add(selectedModifiersModel);
                }
            }
            shoppingCartModel.setModifiersCollection(selectedModifiersModels);
            shoppingCartModel.setitemQuantity("1");


            // identical line items are merged into one entry with a quantity; the delivery fee line is kept apart
            if (!shoppingCartModel.getitemName().equals("Delivery Fee")) {
                if (shoppingCartModels.isEmpty()) {
                    shoppingCartModels.add(shoppingCartModel);
                } else {
                    // Looks for an earlier entry with the same item id and the same set of
                    // modifier ids. updateCount counts how many of that entry's modifiers match
                    // the new line's modifiers, and the test at the top of the loop stops at the
                    // first entry whose count reaches the new line's modifier total. If the new
                    // line has no modifiers, 0 equals 0 on the first pass, so the loop exits at
                    // once and hasModifiers stays false.
                    ShoppingCartModel shoppingCart = null;

                    int updateCount = 0, row = 0;

                    Boolean hasModifiers = false;

                    for (int m = 0; m < shoppingCartModels.size(); m++) {
                        if (updateCount == shoppingCartModel.getModifiersCollection().size()) {
                            break;
                        }
                        updateCount = 0;
                        row = m;
                        shoppingCart = shoppingCartModels.get(m);
                        ArrayList<SelectedModifiersModel> previousSelectedModifiers = shoppingCart.getModifiersCollection();
                        for (int j = 0; j < previousSelectedModifiers.size(); j++) {
                            hasModifiers = true;
                            for (int k = 0; k < shoppingCartModel.getModifiersCollection().size(); k++) {
                                if (previousSelectedModifiers.size() == shoppingCartModel.getModifiersCollection().size() && previousSelectedModifiers.get(j).getModifiersId().equals(shoppingCartModel.getModifiersCollection().get(k).getModifiersId() ) && shoppingCartModel.getItemId().equals(shoppingCart.getItemId())) {
                                    updateCount++;
                                    break;
                                }
                            }
                        }
                    }


                    // Path for lines that have no modifiers, and for lines with modifiers when no
                    // earlier entry has any. A match needs the same item id and empty modifiers on
                    // both sides. For example, with [B, C] and a new line B, the old B is removed
                    // and the new one is added with quantity "2", giving [C, B×2].
                    if (!hasModifiers) {

                        int frequency = 0, currentRow = 0;
                        for (int a = 0; a < shoppingCartModels.size(); a++) {
                            System.out.println("item is "+ shoppingCartModel.getitemName());
                            if (shoppingCartModel.getItemId().equals(shoppingCartModels.get(a).getItemId())
                                    && shoppingCartModel.getModifiersCollection().isEmpty() && shoppingCartModels.get(a).getModifiersCollection().isEmpty()) {
                                frequency++;
                                currentRow = a;
                                break;
                            }
                        }

                        if (frequency == 0)
                            shoppingCartModels.add(shoppingCartModel);
                        else {
                            int qty = Integer.parseInt(shoppingCartModels.get(currentRow).getitemQuantity());
                            qty++;
                            shoppingCartModels.remove(currentRow);
                            shoppingCartModel.setitemQuantity("" + qty);
                            shoppingCartModels.add(shoppingCartModel);
                        }
                    } else {
                        // Example: with [A(x,y)] and a new line A(y,x), both earlier modifiers
                        // match, so updateCount 2 equals 2. The old entry's quantity becomes 2 and
                        // the entry moves to the end. Without a full match, the line is appended
                        // as a new entry.
                        if (updateCount == shoppingCartModel.getModifiersCollection().size()) {
                            int qty = Integer.parseInt(shoppingCart.getitemQuantity());
                            qty++;
                            shoppingCart.setitemQuantity("" + qty);
                            shoppingCartModels.remove(row);
                            shoppingCartModels.add(shoppingCart);
                        } else {
                            shoppingCartModels.add(shoppingCartModel);
                        }
                    }
                }
            } else {
                // Strips currency symbols and other punctuation except comma and dot, then commas
                // and non-breaking spaces, and reads the rest as hundredths. For example, "1,250"
                // becomes "1250" and gives 12.5. The fee is passed to the adapter and is never
                // added to the cart.
                deliveryFee = Double.parseDouble(shoppingCartModel.getitemPrice().replaceAll("[^,.\\w\\s]", "").replace(",", "").replaceAll("\u00a0", "")) / 100;
            }
        }

        // The adapter gets the merged list together with the raw response, the custom data, the
        // fee, the address, the id and the date.
        mAdapter = new OrderHistoryDetaiItemAdapter(getActivity(), shoppingCartModels, response, orderHistoryVZCustomDataModel, deliveryFee, delAddress, id, orderDate);
        orderRecyclerView.setAdapter(mAdapter);
        spotsDialog.dismiss();
    }

    /**
     * Copies the order into the cart. When the order's merchant differs from the selected one,
     * confirming switches the store and clears the cart first. Otherwise the cart is cleared only
     * if it has rows and the user confirms. Both paths end in prepareToShoppingCart, either
     * directly or through the menu-load callbacks.
     */
    public void reOrder() {
        final String orderMerchantId = orderHistoryVZCustomDataModel.getMerchantId();
        if (!(sharedPreference.getMerchantId().equals(orderMerchantId))) {

            // the order belongs to another restaurant than the selected one, so ask before switching

            String message = getString(R.string.do_you_want_to_reorder);
            // Merchant ids are compared case-insensitively. If no stored merchant matches, the
            // prompt ends without a store name.
            for (MerchantModel merchantModel : merchantData) {
                if (merchantModel.getMerchantId().equalsIgnoreCase(orderMerchantId)) {
                    message += merchantModel.getStoreName();
                    break;
                }
            }
            if (DB.helper.fetchShoppingCartData() != null) {
                message += "\n" + getString(R.string.it_would_make_your_cart_empty);
            }
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(message)
                    .setConfirmText(getString(R.string.ok))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // On confirmation, the order's store becomes the selected one, using
                            // its store name or, when that is empty, its plain name. The cart
                            // table, the saved offer and the cart's order type are cleared before
                            // the menu is checked.
                            sharedPreference.putMerchantId(orderMerchantId);
                            MerchantModel merchant = DB.helper.fetchMerchantDataById(orderMerchantId);
                            sharedPreference.putMerchantName(merchant.getStoreName().isEmpty() ? merchant.getName() : merchant.getStoreName());
                            Delete.table(ShoppingCart.class);
                            sharedPreference.putOfferObject(null);
                            sharedPreference.putCurrentOrderTypeInCart("");
                            List<CategoryModel> data = DB.helper.fetchCategoryData(orderMerchantId);
                            OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(orderMerchantId);
                            // With no stored categories, the full category, item and order-type
                            // load runs and ends in onOrderTypeSuccess. With a stored order type,
                            // it is applied and the cart is filled at once, without re-parsing.
                            // Otherwise only the order types are fetched.
                            if (data.isEmpty()) {
                                spotsDialog = new SpotsDialog(getContext(), getResources().getString(R.string.spots_loading_menu), R.style.spots_dialog_style);
                                spotsDialog.setCancelable(false);
                                spotsDialog.show();
                                categoryController.fetchCategories(orderMerchantId, getActivity());
                            } else if (orderTypeResponse != null) {
                                Utils.manageOrderType(orderTypeResponse, sharedPreference, getActivity());
                                prepareToShoppingCart();
                            } else {
                                orderTypeController.getOrderType(orderMerchantId);
                            }
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            // Returns while the dialog is still open, so the merchant-name refresh at the end runs
            // only in the same-store branch. The confirm handler sets the name itself.
            return;
        } else {
            // if user has items in shopping cart and selects the previous downloaded order of the same restaurant.
            if (DB.helper.fetchShoppingCartData() != null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.warning))
                        .setContentText(getString(R.string.do_you_want_to_reorder) + sharedPreference.getMerchantName() + "?\n" + getString(R.string.it_would_make_your_cart_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // In this branch the cart is emptied before the menu check. When
                                // categories are missing, the menu load is started but there is no
                                // separate order-type fallback.
                                Delete.table(ShoppingCart.class);
                                sweetAlertDialog.dismissWithAnimation();
                                sharedPreference.putMerchantId(orderMerchantId);
                                List<CategoryModel> data = DB.helper.fetchCategoryData(orderMerchantId);
                                if (data.isEmpty()) {
                                    spotsDialog = new SpotsDialog(getContext(), getString(R.string.spots_loading_menu), R.style.spots_dialog_style);
                                    spotsDialog.setCancelable(false);
                                    spotsDialog.show();
                                    categoryController.fetchCategories(orderMerchantId, getActivity());
                                } else {
                                    prepareToShoppingCart();
                                }
                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            } else {
                prepareToShoppingCart();
            }
        }

        // Refreshes the stored merchant name from the selected merchant's row: the store name, or
        // the plain name when the store name is empty. It runs right after the dialog above is
        // shown, before the user answers.
        if (DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getStoreName().isEmpty()) {
            sharedPreference.putMerchantName(DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getName());
        } else {
            sharedPreference.putMerchantName(DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getStoreName());
        }
    }


    /**
     * Writes the merged entries into the cart. When the cart already has rows, an entry whose
     * object string matches a row, ignoring case, adds its quantity to that row. For example, a
     * row of 2 plus an entry of 3 becomes 5. All other entries go through addToCart. Touched rows
     * are recorded for undo.
     */
    public void prepareToShoppingCart() {
        spotsDialog.dismiss();
        List<ShoppingCart> shoppingCartModelList = DB.helper.fetchShoppingCartDataWithRowId();
        if (shoppingCartModelList != null && shoppingCartModelList.size() > 0) {
            boolean newShoppingCartFlagItem = true;
            // order items from the order history
            for (ShoppingCartModel shoppingCartModelfromHistory : shoppingCartModels) {
                // shopping cart detail from DB
                for (ShoppingCart shoppingCartModelfromDB : shoppingCartModelList) {

                    ShoppingCartModel shoppingCartModel = DB.gson.fromJson(shoppingCartModelfromDB.getShoppingCartModel(), ShoppingCartModel.class);

                    // cross checking order modifier with Modifier Group
                    shoppingCartModelfromHistory.setModifiersCollection(crossVeryfyModifierAndModifierGroup(shoppingCartModelfromHistory, true).getModifiersCollection());

                    // NOW CHECKING SHOPPING CART FOR DUPLICATE ITEM


                    if (shoppingCartModelfromHistory.getObjectString().equalsIgnoreCase(shoppingCartModel.getObjectString())) {
                        shoppingCartModel.setitemQuantity("" + (Integer.parseInt(shoppingCartModel.getitemQuantity()) + Integer.parseInt(shoppingCartModelfromHistory.getitemQuantity())));
                        DB.helper.updateQuantityWithRowId("" + shoppingCartModelfromDB.getId(), DB.gson.toJson(shoppingCartModel));
                        idOfShoppingCartToUpdated.add(shoppingCartModelfromDB);
                        newShoppingCartFlagItem = false;
                        break;
                    } else {
                        // The flag is reset for each row that does not match, so after the inner
                        // loop it is false only when a match caused the break.
                        newShoppingCartFlagItem = true;
                    }
                }
                if (newShoppingCartFlagItem) {
                    addToCart(shoppingCartModelfromHistory);
                }
            }
        } else {
            for (ShoppingCartModel shoppingCartModel : shoppingCartModels) {
                addToCart(shoppingCartModel);
            }
        }
        // The warning lets the user open the cart with the remaining items, or cancel. Cancelling
        // undoes the copy and leaves the user on this screen.
        if (someThingIsUpdatedbyMerchant) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(getString(R.string.items_of_this_order_no_longer_exists) + "\n" + getString(R.string.do_you_want_to_continue))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            gotoShoppingCart();
                        }
                    })
                    .setCancelText(getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // undo the added cart rows and write back the stored state of the updated ones
                            for (String id : idOfShoppingCartToDelete) {
                                DB.helper.deleteFromShoppingCart(id);
                            }
                            for (ShoppingCart shoppingCart : idOfShoppingCartToUpdated) {
                                ShoppingCartModel shoppingCartModel = DB.gson.fromJson(shoppingCart.getShoppingCartModel(), ShoppingCartModel.class);
                                DB.helper.updateQuantityWithRowId("" + shoppingCart.getId(), DB.gson.toJson(shoppingCartModel));
                            }

                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            gotoShoppingCart();
        }
    }

    /**
     * Opens the cart only if it has rows. An order with a delivery address sets the order type to
     * delivery, and any other order sets takeout. Boolean.parseBoolean gives true only for "true"
     * in any case; null or any other text gives false.
     */
    public void gotoShoppingCart() {
        if (DB.helper.fetchShoppingCartData() != null && DB.helper.fetchShoppingCartData().size() > 0) {
            if (response.getVzCustomData().getDelAddress() != null) {
                sharedPreference.putOrderType(getString(R.string.delivery));
                sharedPreference.putCurrentOrderTypeInCart(getString(R.string.delivery));
            } else {
                sharedPreference.putOrderType(getString(R.string.takeout));
                sharedPreference.putCurrentOrderTypeInCart(getString(R.string.takeout));
            }

            Utils.isFuture = Boolean.parseBoolean(orderHistoryVZCustomDataModel.getIsFuture());
            Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            // Reached, for example, when every item of the order is missing from the menu, so
            // addToCart saved nothing.
            ToastUtil.clavoToast(getActivity(), getString(R.string.cart_is_empty));
        }
    }

    /**
     * Saves one entry as a cart row, but only if its item exists in the stored menu. The price is
     * replaced with the menu's current price. Otherwise the entry is skipped and
     * someThingIsUpdatedbyMerchant is set.
     */
    public void addToCart(ShoppingCartModel shoppingCartModel) {
        ItemModel itemModel = DB.helper.fetchItemData(shoppingCartModel.getItemId());
        // Checking item in item list
        if (itemModel != null) {
            // drops modifiers no longer present in their Modifier Group
            crossVeryfyModifierAndModifierGroup(shoppingCartModel, true);
            shoppingCartModel.setitemPrice(itemModel.getPrice());
            ShoppingCart cartDBObject = new ShoppingCart();
            cartDBObject.setItemId(shoppingCartModel.getItemId());
            cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
            cartDBObject.save();
            // The last row returned after the save is taken as the one just inserted, and its id
            // is recorded so the cancel branch can delete it.
            List<ShoppingCart> carts = DB.helper.fetchShoppingCartDataWithRowId();
            ShoppingCart shoppingCart = null;
            if (carts != null) {
                Iterator<ShoppingCart> i = carts.iterator();

                while (i.hasNext()) {
                    shoppingCart = i.next();
                }
                idOfShoppingCartToDelete.add(shoppingCart.getId() + "");
            }


        } else {
            someThingIsUpdatedbyMerchant = true;
        }
    }

    /**
     * Linear search of the stored item's modifier groups, comparing ids case-insensitively. It
     * returns "" when the group is not found or the item is missing, and only a missing item sets
     * the flag.
     */
    public String getModifierGroupName(String modGroupId, String itemId) {
        ItemModel itemModel = DB.helper.fetchItemData(itemId);
        if (itemModel != null) {
            for (ModifiersGroupsModel modifiersGroupsModel : itemModel.getModifierGroups().getElements()) {
                if (modifiersGroupsModel.getId().equalsIgnoreCase(modGroupId)) {
                    return modifiersGroupsModel.getName();
                }
            }
        } else {
            someThingIsUpdatedbyMerchant = true;
        }
        return "";
    }

    /**
     * Searches every modifier of every group of the stored item and returns the first price whose
     * id matches, ignoring case. It returns "0" when nothing matches or the item is missing.
     */
    public String getModifierPrice(String modId, String itemId) {
        ItemModel itemModel = DB.helper.fetchItemData(itemId);
        if (itemModel != null) {
            for (ModifiersGroupsModel modifiersGroupsModel : itemModel.getModifierGroups().getElements()) {
                for (ModifiersModel modifiers : modifiersGroupsModel.getModifiersResponse().getElements()) {
                    if (modifiers.getId().equalsIgnoreCase(modId)) {
                        return modifiers.getPrice();
                    }
                }
            }
        } else {
            someThingIsUpdatedbyMerchant = true;
        }
        return "0";
    }


    /**
     * A selected modifier is marked for removal when its group still exists on the item but no
     * longer contains the modifier's id. Modifiers whose group is gone, or whose group has no
     * modifiers, are kept. If the item is missing, nothing is removed.
     */
    public ShoppingCartModel crossVeryfyModifierAndModifierGroup(ShoppingCartModel shoppingCartModel, boolean returnflag) {
        ArrayList<SelectedModifiersModel> selectedModifiers = shoppingCartModel.getModifiersCollection();
        ItemModel itemModel = DB.helper.fetchItemData(shoppingCartModel.getItemId());
        ArrayList<SelectedModifiersModel> selectedModifiersModelstoDelete = new ArrayList<>();
        boolean deletedModifierFlag = false;
        if (itemModel != null && selectedModifiers.size() > 0) {
            for (SelectedModifiersModel selectedModifier : selectedModifiers) {
                for (ModifiersGroupsModel modifiersGroupsModel : itemModel.getModifierGroups().getElements()) {
                    deletedModifierFlag = false;

                    if (modifiersGroupsModel.getId().equalsIgnoreCase(selectedModifier.getModifiersGroupId())) {
                        for (ModifiersModel modifiersModel : modifiersGroupsModel.getModifiersResponse().getElements()) {
                            if (modifiersModel.getId().equalsIgnoreCase(selectedModifier.getModifiersId())) {
                                deletedModifierFlag = false;

                                break;
                            } else {
                                deletedModifierFlag = true;

                            }
                        }

                    }
                    if (deletedModifierFlag && (selectedModifiers.contains(selectedModifier))) {
                        selectedModifiersModelstoDelete.add(selectedModifier);
                    }
                }
            }
        }
        // The flag is set only when some, but not all, modifiers are removed. For example, 1
        // removed out of 3 sets it, while 2 removed out of 2 does not.
        if (selectedModifiersModelstoDelete.size() != 0 && selectedModifiers.size() > selectedModifiersModelstoDelete.size()) {
            someThingIsUpdatedbyMerchant = true;
        }
        // With returnflag false, the list is left as it is and null is returned. With true, the
        // marked modifiers are removed from the model's own list and the same model is returned.
        // Every call here passes true.
        if (!returnflag) {
            shoppingCartModel = null;
        } else {
            for (SelectedModifiersModel selectedModifier : selectedModifiersModelstoDelete) {
                selectedModifiers.remove(selectedModifier);
            }
            shoppingCartModel.setModifiersCollection(selectedModifiers);
        }
        return shoppingCartModel;
    }

    /**
     * The outcome of an error-log post is not acted on: neither callback does anything.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }
}
