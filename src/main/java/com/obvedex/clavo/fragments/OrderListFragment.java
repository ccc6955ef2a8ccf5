/*
 * Lists the user's past orders and turns a tapped order into a fresh shopping cart. Order history
 * is fetched through OrderHistoryController, cached as JSON rows, and read back from the local
 * database to fill the list. Tapping an order loads its detail, from the cache or from the server.
 * parseResponce converts its line items into ShoppingCartModel rows, and reOrder checks whether
 * the order's store differs from the current one. When that store's menu or order types are not
 * cached, the category, item and order-type controllers run in a chain whose last callback
 * re-enters parseResponce; prepareToShoppingCart then writes or merges rows into the cart table
 * and gotoShoppingCart opens the cart.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.obvedex.clavo.R;
import com.obvedex.clavo.ShoppingCartActivity;
import com.obvedex.clavo.adapter.OrderHistoryAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderHistoryController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.controller.SingleOrderDetailController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.DatabaseHelper;
import com.obvedex.clavo.database.OrderHistory;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.database.SingleOrderDetail;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ModifiersGroupsModel;
import com.obvedex.clavo.model.ModifiersModel;
import com.obvedex.clavo.model.OrderDetailLineItems;
import com.obvedex.clavo.model.OrderDetailMOdifiersModel;
import com.obvedex.clavo.model.OrderHistoryLineItemsModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.OrderHistoryVZCustomDataModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.response.OrderDetailLineItemsResponse;
import com.obvedex.clavo.response.OrderHistoryResponse;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Listener for six controllers. The category, item and order-type callbacks form a chain: loaded
 * categories lead to an item fetch, loaded items lead to an order-type fetch, and order types lead
 * back into parseResponce. Every link uses the merchant id held in SharedPreference at that
 * moment, so reOrder must store the order's merchant before starting the chain. State shared
 * between callbacks lives in fields rather than parameters, because each step finishes in a
 * separate callback.
 */
public class OrderListFragment extends BaseFragment implements OrderHistoryController.OrderHistoryListener, CategoryController.CategoryListener, ItemsListController.ItemListener, OrderTypeController.OrderTypeListener, SingleOrderDetailController.SingleOrderDetailListener, ErrorLogPostController.ErrorLogListener {

    public static final String TAG = OrderListFragment.class.getName();

    @Inject
    OrderHistoryController orderHistoryController;

    @Inject
    SingleOrderDetailController singleOrderDetailController;

    @Inject
    CategoryController categoryController;

    @Inject
    ItemsListController itemsListController;

    @Inject
    OrderTypeController orderTypeController;

    @Inject
    ErrorLogPostController errorLogPostController;

    RecyclerView orderRecyclerView;
    private SharedPreference sharedPreference;
    private OrderHistoryAdapter mAdapter;
    private SpotsDialog spotsDialog;
    private TextView orderHistoryText;
    private TextView toolbarTitle;
    /**
     * Cached order history that setHistoryListAdapter reads and hands to the adapter. When the
     * database returns null, the empty-history message is shown instead of the list.
     */
    List<OrderHistoryModel> orderItemList = null;
    List<MerchantModel> merchantData;
    /**
     * Detail of the order being reordered. It is set from the cache on a tap or by
     * onSingleOrderDetailSuccess, and it is read by parseResponce for the line items and by
     * gotoShoppingCart for the delivery address.
     */
    SingleOrderDetailResponse response;
    /**
     * Custom data of the tapped order, taken from its cached history row. Its merchant id chooses
     * the store for the detail request and for the reorder, and its isFuture value is copied into
     * Utils.isFuture before the cart opens.
     */
    OrderHistoryVZCustomDataModel orderHistoryVZCustomDataModel;
    /**
     * Price of the line named exactly "Delivery Fee". parseResponce stores that price here and
     * keeps the line out of shoppingCartModels.
     */
    double deliveryFee = 0.0;
    /**
     * Rows that parseResponce builds from the order: one per distinct item and modifier set, with
     * repeated lines counted into the quantity. prepareToShoppingCart consumes them.
     */
    ArrayList<ShoppingCartModel> shoppingCartModels;
    public DatabaseHelper helper = new DatabaseHelper();
    /**
     * Id of the tapped order. It is the key for the cached detail and for saving a fetched detail,
     * so it must still hold the tapped order when onSingleOrderDetailSuccess runs.
     */
    String id;
    /**
     * Row ids of the cart rows that addToCart inserted during the current reorder. They are
     * deleted if the user cancels the warning about changed items.
     */
    ArrayList<String> idOfShoppingCartToDelete;
    /**
     * Cart rows whose quantity was raised by a merge. Each object still carries the JSON read
     * before the merge, so writing it back on cancel restores the earlier quantity.
     */
    ArrayList<ShoppingCart> idOfShoppingCartToUpdated;
    /**
     * When non-null, parseResponce writes this value as the order's state, both into the cached
     * detail and into the matching cached history row.
     */
    String orderSttatus;
    /**
     * Becomes true when an ordered item is missing from the cached menu, or when some but not all
     * of a line's modifiers were dropped. prepareToShoppingCart then asks before opening the cart.
     * It is reset on each tap and before each parse started by the order-type callbacks, because
     * those parses rerun every lookup.
     */
    boolean someThingIsUpdatedbyMerchant=false;
    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        sharedPreference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedState) {
        View root = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, root);
        // Injection fills the controller fields, so it has to run before the history fetch at the
        // end of this method uses orderHistoryController.
        inject(this);
        sharedPreference=new SharedPreference(getActivity());
        toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setVisibility(View.VISIBLE);

        orderRecyclerView = (RecyclerView) root.findViewById(R.id.orderRecyclerView);
        // Merchant list read once per view creation. reOrder searches it for the store name shown
        // in the change-store warning.
        merchantData = DB.helper.fetchMerchantData();

        UserInputUtils.setupUI(root, getActivity());

        TextView toolbarTitle= (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.orderhistory));

        orderRecyclerView.setHasFixedSize(true);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        orderHistoryText = (TextView) root.findViewById(R.id.orderHistoryText);

        // The dialog cannot be cancelled, so the user waits until onOrderHistorySuccess or
        // onOrderHistoryFailed dismisses it.
        spotsDialog = new SpotsDialog(getActivity(), getString(R.string.fetching_order_history), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);

        spotsDialog.show();
        // The request uses the stored account and user ids. Its outcome is handled in
        // onOrderHistorySuccess or onOrderHistoryFailed, the listener methods that onResume
        // registers.
        orderHistoryController.fetchOrderHistory(
                sharedPreference.getaccountId(),
                sharedPreference.getUserId());

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each controller is put on the Bus and given this fragment as its listener; onPause
        // undoes every one of these pairs.
        Bus.register(orderHistoryController);
        orderHistoryController.registerListener(this);

        Bus.register(singleOrderDetailController);
        singleOrderDetailController.registerListener(this);

        Bus.register(categoryController);
        categoryController.registerListener(this);

        Bus.register(itemsListController);
        itemsListController.registerListener(this);

        Bus.register(orderTypeController);
        orderTypeController.registerListener(this);

        // The toolbar view belongs to the activity, so the title is set again on every resume, not
        // only when the view is created.
        toolbarTitle.setText(getString(R.string.orderhistory));

        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(orderHistoryController);
        orderHistoryController.unregisterListener();

        Bus.unregister(singleOrderDetailController);
        singleOrderDetailController.unregisterListener();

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
    public void onOrderHistorySuccess(OrderHistoryResponse response) {

        // The whole table is emptied before saving, so orders missing from the new response do not
        // linger. Each element becomes one row keyed by its id, holding the full model as JSON.
        // setHistoryListAdapter then reads the list back from that table rather than from the
        // response.
        Delete.table(OrderHistory.class);
        for (int i = 0; i < response.getElements().size(); i++) {

            OrderHistoryModel orderHistoryModel = response.getElements().get(i);
            OrderHistory orderHistoryTable = new OrderHistory();
            orderHistoryTable.setOrderId(orderHistoryModel.getId());
            orderHistoryTable.setOrderHistory(DB.gson.toJson(orderHistoryModel));
            orderHistoryTable.save();
        }
        setHistoryListAdapter();
        spotsDialog.dismiss();
    }

    @Override
    public void onOrderHistoryFailed(String error) {
        // On failure the list is still built from whatever history was cached earlier, so the last
        // saved orders stay visible without a connection.
        spotsDialog.dismiss();
        setHistoryListAdapter();
        // A network error is recognised only by comparing the message with the no_data_connection
        // string. Any other error also shows an alert and is posted to the error log.
        if (error.equals(getString(R.string.no_data_connection))) {

            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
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
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.failed_to_load_order_history))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in OrderListFragment while fetching order history ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    @Override
    public void onSingleOrderDetailSuccess(SingleOrderDetailResponse response) {
        this.response = response;
        SingleOrderDetail singleOrderDetail =new SingleOrderDetail();
        // The detail is cached under the id of the tapped order rather than an id read from the
        // response. The next tap on the same order then uses this row and skips the request.
        singleOrderDetail.setOrderId(id);
        singleOrderDetail.setOrderDetail(new Gson().toJson(response));
        singleOrderDetail.save();
        this.response=response;
        parseResponce();


    }

    @Override
    public void onSingleOrderDetailFailed(String error) {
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
                            // Retry reuses the merchant id and order id saved at the tap and shows
                            // the loading dialog again until the detail callbacks run.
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
                            // For errors other than a lost connection, the error is logged only
                            // after the user confirms the alert.
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in OrderListFragment while fetching single order detail ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onCategorySuccess(CategoryResponse response) {
        // The category data itself is not read here; the chain moves on to items for the merchant
        // now stored in SharedPreference, which reOrder set to the order's merchant before
        // fetching categories.
        itemsListController.fetchItems(sharedPreference.getMerchantId());
    }

    @Override
    public void onCategoryFailed(String error) {
        // A failure here ends the chain with no cart built. Both branches of reOrder that fetch
        // categories delete the cart table first, so the cart is left empty.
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
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in OrderListFragment while fetching category data ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onItemSuccess(ItemResponse response) {
        // Second link of the chain: once items are loaded, the merchant's order types are
        // requested.
        orderTypeController.getOrderType(sharedPreference.getMerchantId());
    }

    @Override
    public void onItemFailed(String error) {
        // Item failures end the chain like category failures do. The dialog is dismissed and only
        // errors other than a lost connection are logged.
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
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in OrderListFragment while fetching Item data ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onOrderTypeSuccess(OrderTypeResponse response) {
        // The order types are applied through Utils.manageOrderType and cached per merchant. A
        // later reorder for the same store finds them in fetchOrderTypeData and skips this
        // request.
        Utils.manageOrderType(response, sharedPreference,getActivity());
        OrderType orderType = new OrderType();
        orderType.setMerchantId(sharedPreference.getMerchantId());
        orderType.setOrderModel(DB.gson.toJson(response));
        orderType.save();

        //region [store local time]
        long ts = System.currentTimeMillis();
        // The current time is formatted in UTC with the pattern year-month-day, a literal T,
        // hours, minutes, seconds, milliseconds and a literal Z, then stored as the merchant's
        // last sync time.
        Date localTime = new Date(ts);
        String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String merchantsCurrentUTCTime = sdf.format(localTime).toString();
        DB.helper.updateMerchantLastSync(sharedPreference.getMerchantId(), merchantsCurrentUTCTime);
        //endregion
        // the other store's menu is loaded now: read the order's lines against it again (then on to the cart)
        someThingIsUpdatedbyMerchant = false;
        parseResponce();
    }

    @Override
    public void onOrderTypeFailed(String error) {
        // Order types are optional for the reorder. On either failure, the takeout and delivery
        // ids are blanked when the alert is confirmed, and parsing continues without them.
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
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.failed_to_load_order_type))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in OrderListFragment while fetching order type ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));

                            // In this branch the error is logged and the sync time is recorded as
                            // in onOrderTypeSuccess, before the order is parsed again against the
                            // menu now loaded.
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
                        }
                    })
                    .show();
        }
    }

    /**
     * Reads the cached history, sorts it newest first, counts each order's item ids and attaches
     * an adapter whose click handler starts a reorder.
     */
    public void setHistoryListAdapter() {
        //get data from local SQLite table
        orderItemList = DB.helper.fetchOrderHistoryData();
        if (orderItemList != null) {
            //sort orderHistory data by createdTime, newest first
            Collections.sort(orderItemList, new Comparator<OrderHistoryModel>() {
                @Override
                public int compare(OrderHistoryModel orderHistoryModel1, OrderHistoryModel orderHistoryModel2) {
                    // getDate returns the same millisecond value it receives, so this compares the
                    // raw createdTime values, negated to put the newest first. Example: 2000
                    // against 1000 gives compareTo 1, negated to -1, so the order created at 2000
                    // sorts ahead. A createdTime that is not a long makes Long.parseLong throw out
                    // of the sort.
                    return -getDate(Long.parseLong(orderHistoryModel1.getCreatedTime()), "dd/MM/yyyy").compareTo(getDate(Long.parseLong(orderHistoryModel2.getCreatedTime()), "dd/MM/yyyy"));
                }
            });
            List<String> orderLineItemIdList;
            Map<String, Integer> orderItemListCount = new HashMap<String, Integer>();
            Map<String, Map<String, Integer>> order_LineItem_Map = new LinkedHashMap<String, Map<String, Integer>>();
            List<OrderHistoryLineItemsModel> _orderLineItemList = null;

            orderLineItemIdList = new ArrayList<>();

            for (OrderHistoryModel orderHistoryModel : orderItemList) {
                if (orderHistoryModel.getLineItems() != null) {
                    _orderLineItemList = orderHistoryModel.getLineItems().getElements();
                }

                for (int i = 0; i < (_orderLineItemList != null ? _orderLineItemList.size() : 0); i++) {
                    if (!_orderLineItemList.get(i).equals(null)) {
                        orderLineItemIdList.add(_orderLineItemList.get(i).getItem().getId());
                    }
                }

                Set<String> uniqueListItemIdSet = new HashSet<String>(orderLineItemIdList);
                for (String itemListId : uniqueListItemIdSet) {
                    // Example: line-item ids [a, a, b] give a=2 and b=1. The map is stored in
                    // order_LineItem_Map under the order's id, following the sorted order of the
                    // list.
                    int count = Collections.frequency(orderLineItemIdList, itemListId);
                    orderItemListCount.put(itemListId, count);
                }

                order_LineItem_Map.put(orderHistoryModel.getId(), orderItemListCount);
                orderLineItemIdList.clear();
            }
            // History exists, so the empty-state text is hidden before the list is shown.
            orderHistoryText.setVisibility(View.GONE);
            mAdapter = new OrderHistoryAdapter(getActivity(), orderItemList);
            orderRecyclerView.setAdapter(mAdapter);
            mAdapter.SetOnItemClickListener(new OrderHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String orderHistoryId) {
                    // New rollback lists and a cleared flag on every tap, so cancelling this
                    // reorder never touches rows or quantities from an earlier one.
                    idOfShoppingCartToDelete=new ArrayList<>();
                    idOfShoppingCartToUpdated=new ArrayList<>();
                    someThingIsUpdatedbyMerchant=false;
                    id=orderHistoryId;
                    // A new loading dialog for each tap. It is dismissed by parseResponce, or by
                    // the detail failure callback.
                    spotsDialog = new SpotsDialog(getContext(), getResources().getString(R.string.LOADING), R.style.spots_dialog_style);
                    spotsDialog.setCancelable(false);
                    spotsDialog.show();

                    // The tapped id comes from the list built from the same history table, so its
                    // custom data is read from that cached row.
                    orderHistoryVZCustomDataModel = DB.helper.fetchOrderHistoryByOrderId(id).getVzCustomData();
                    // The cached detail is used when present. Otherwise it is fetched from the
                    // order's own merchant, and onSingleOrderDetailSuccess saves it and continues
                    // into parseResponce.
                    response=DB.helper.fetchSingleOrderDetail(id);
                    if (response==null)
                    {
                        singleOrderDetailController.fetchSingleOrderDetail(orderHistoryVZCustomDataModel.getMerchantId(), id);
                    }else
                    {
                        parseResponce();
                    }

                }
            });
        }

        //if data not found show No data Found message
        else {
            // No cached history at all: the message is shown in the theme's base color instead of
            // a list.
            orderHistoryText.setVisibility(View.VISIBLE);
            orderHistoryText.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            orderHistoryText.setText(getString(R.string.order_history_message));
        }

    }

    /**
     * The Calendar round trip returns the same millisecond count it was given, so the sort above
     * compares createdTime values directly.
     */
    private Long getDate(long milliSeconds, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return calendar.getTime().getTime();
    }

    /**
     * Turns the order's line items into shoppingCartModels, merging repeats, then hands off to
     * reOrder. It runs once from a tap or a fetched detail, and again after the order-type
     * callbacks, so it rebuilds the list from scratch each time.
     */
    private void parseResponce()
    {

        // When a state value is present, the cached detail is rewritten with it, and so is the
        // matching history row.
        if (orderSttatus!=null)
        {
            this.response.getCompOrder().setState(orderSttatus);
            DB.helper.updateSingleOrderDetail(id,new Gson().toJson(response));
            List<OrderHistoryModel> orderHistoryModels=DB.helper.fetchOrderHistoryData();
            // Only the first history row whose id equals the order's id is rewritten; the loop
            // stops there.
            for (int i=0;i<orderHistoryModels.size();i++)
            {
                OrderHistory orderHistoryTable=new OrderHistory();
                if (orderHistoryModels.get(i).getId().equals(response.getCompOrder().getId()))
                {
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
        shoppingCartModels = new ArrayList<>();

        orderRecyclerView.setHasFixedSize(true);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        for (int i = 0; i < compLineItems.getElements().size(); i++) {

            //setting shoppingCart Data from the order's line items
            ShoppingCartModel shoppingCartModel = new ShoppingCartModel();
            OrderDetailLineItems orderDetailLineItems = compLineItems.getElements().get(i);

            shoppingCartModel.setId(orderDetailLineItems.getId());
            shoppingCartModel.setitemName(orderDetailLineItems.getName());
            // Characters other than commas, dots, letters, digits, underscores and whitespace are
            // removed, then the number is divided by 100. Example: "1250" becomes 12.5 before
            // Utils.formatDecimal.
            shoppingCartModel.setitemPrice(Utils.formatDecimal((Double.parseDouble(orderDetailLineItems.getPrice().replaceAll("[^,.\\w\\s]", "")))/100));
            shoppingCartModel.setItemId(orderDetailLineItems.getItem().getId());
            // Tax starts at zero and collects every tax rate of the line below.
            shoppingCartModel.setTax(0);
            shoppingCartModel.setItemSpecialInstruction("");

            //setting Tax from taxRates object of the line item
            if (orderDetailLineItems.getTaxRates() != null) {
                for (int j = 0; j < orderDetailLineItems.getTaxRates().getElements().size(); j++) {
                    if ((orderDetailLineItems.getTaxRates().getElements().get(j)).getRate() != null && !(orderDetailLineItems.getTaxRates().getElements().get(j)).getRate().equals("")) {
                        // Null and empty rates are skipped, and the rest are added as plain
                        // numbers. Example: rates "5" and "2.5" give a tax of 7.5.
                        shoppingCartModel.setTax(shoppingCartModel.getTax() + Double.parseDouble((orderDetailLineItems.getTaxRates().getElements().get(j)).getRate().toString()));
                    }
                }
            }
            //Adding Modifier data to shoppingCartModel
            ArrayList<SelectedModifiersModel> selectedModifiersModels = new ArrayList<>();

            /*if Modifier data is null or equal 0 don't add selectedModifiersModel to shoppingCartModels and
            if Modifier data is greater than 0 add all the modifier to shoppingCartModels */
            //region [adding  modifiers]

            if (orderDetailLineItems.getModifications() != null && orderDetailLineItems.getModifications().getElements() != null && orderDetailLineItems.getModifications().getElements().size() > 0) {
                System.out.println("in if");
                for (OrderDetailMOdifiersModel orderDetailMOdifiersModel : orderDetailLineItems.getModifications().getElements()) {
                    System.out.println("in for");
                    SelectedModifiersModel selectedModifiersModel = new SelectedModifiersModel();
                    // Group name and id are set only when the modifier names a group. The name is
                    // looked up in the cached menu of the line's item, and a missing item sets
                    // someThingIsUpdatedbyMerchant.
                    if (orderDetailMOdifiersModel.getModifier().getModifierGroup() != null) {
                        selectedModifiersModel.setModifiersGroup
                                (getModifierGroupName(orderDetailMOdifiersModel.getModifier().getModifierGroup().getId(), shoppingCartModel.getItemId()));
                        selectedModifiersModel.setModifiersGroupId
                                (orderDetailMOdifiersModel.getModifier().getModifierGroup().getId());
                    }
                    selectedModifiersModel.setModifiersId(orderDetailMOdifiersModel.getModifier().getId());
                    selectedModifiersModel.setModifiers(orderDetailMOdifiersModel.getName());
                    // The modifier price comes from the current cached menu, not from the order,
                    // and is "0" when the modifier is not found there.
                    selectedModifiersModel.setModifiersPrice(getModifierPrice(orderDetailMOdifiersModel.getModifier().getId(), shoppingCartModel.getItemId()));
                    shoppingCartModel.setitemPrice(Utils.formatDecimal((Double.parseDouble(orderDetailLineItems.getPrice().replaceAll("[^,.\\w\\s]", "")))/100));
                    selectedModifiersModels.add(selectedModifiersModel);
                }

            }
            shoppingCartModel.setModifiersCollection(selectedModifiersModels);
            //endregion

            shoppingCartModel.setitemQuantity("1");

            // Each line enters with quantity 1, so repeated lines show up as higher quantities
            // after merging. Only the line named exactly "Delivery Fee" is diverted into
            // deliveryFee.
            if (!shoppingCartModel.getitemName().equals("Delivery Fee"))
            {
                if (shoppingCartModels.isEmpty()) {
                    shoppingCartModels.add(shoppingCartModel);
                } else {
                    ShoppingCartModel shoppingCart = null;
                    int update_Count = 0, row = 0;
                    Boolean ifFound = false;
                    // Searches existing rows for one with the same item and the same modifier ids.
                    // For each row, update_Count counts new modifiers whose id matches one of the
                    // row's modifiers; a count is taken only when both lists have the same size
                    // and the item ids are equal.
                    for (int m = 0; m < shoppingCartModels.size(); m++) {
                        // The loop stops as soon as the previous row matched every new modifier,
                        // leaving row and shoppingCart on that row. A line with no modifiers
                        // satisfies 0 == 0 at once, so it leaves with ifFound false.
                        if (update_Count == shoppingCartModel.getModifiersCollection().size()) {

                            break;
                        } else {
                            update_Count = 0;
                            row = m;
                            shoppingCart = shoppingCartModels.get(m);
                            ArrayList<SelectedModifiersModel> previousSelectedModifiers = shoppingCart.getModifiersCollection();

                            for (int j = 0; j < previousSelectedModifiers.size(); j++) {
                                // ifFound turns true as soon as any examined row has at least one
                                // modifier, whether or not it matches.
                                ifFound = true;
                                for (int k = 0; k < shoppingCartModel.getModifiersCollection().size(); k++) {
                                    if (previousSelectedModifiers.size() == shoppingCartModel.getModifiersCollection().size()) {
                                        if (previousSelectedModifiers.get(j).getModifiersId().equals(shoppingCartModel.getModifiersCollection().get(k).getModifiersId())) {
                                            if (shoppingCartModel.getItemId().equals(shoppingCart.getItemId())) {
                                                update_Count += 1;
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    // Reached when the new line has no modifiers, or when no examined row had any.
                    // It looks for a row with the same item where both sides have no modifiers.
                    // Example: two plain lines of item A end as one row with quantity "2",
                    // re-added at the end of the list.
                    if (!ifFound) {
                        int frequency = 0; //maintain to check if the item exists already or not
                        int currentRow = 0; //to maintain the current row no
                        for (int a = 0; a < shoppingCartModels.size(); a++) {
                            System.out.println("item is "+shoppingCartModel.getitemName());
                            if (shoppingCartModel.getItemId().equals(shoppingCartModels.get(a).getItemId())
                                    && shoppingCartModel.getModifiersCollection().isEmpty() && shoppingCartModels.get(a).getModifiersCollection().isEmpty()) {
                                frequency++;
                                currentRow = a;
                                break;
                            }
                        }
                        if (frequency == 0) {
                            shoppingCartModels.add(shoppingCartModel);
                        } else {
                            int qty = Integer.parseInt(shoppingCartModels.get(currentRow).getitemQuantity());
                            qty++;
                            shoppingCartModels.remove(currentRow); //remove the item already added
                            shoppingCartModel.setitemQuantity(qty + "");
                            shoppingCartModels.add(shoppingCartModel); // adding the item again
                        }

                    } else {
                        // The matched row has its quantity raised by one and is moved to the end.
                        // Example: row A{m1,m2} and new line A{m2,m1} give count 2, which equals
                        // the size, so that row becomes quantity 2; a partial match adds the line
                        // as a new row.
                        if (update_Count == shoppingCartModel.getModifiersCollection().size()) {
                            int qty = Integer.parseInt(shoppingCart.getitemQuantity());
                            qty += 1;
                            shoppingCart.setitemQuantity("" + qty);
                            shoppingCartModels.remove(row);
                            shoppingCartModels.add(shoppingCart);

                        } else {
                            shoppingCartModels.add(shoppingCartModel);
                        }
                    }
                }
            }

            else
            {
                // The delivery fee is read back from the price string formatted above.
                deliveryFee=Double.parseDouble(shoppingCartModel.getitemPrice());
            }
        }
        // Parsing is done, so the dialog is closed before reOrder may open its own warning.
        spotsDialog.dismiss();
        reOrder();
    }

    /**
     * Decides how the parsed rows reach the cart. A different store needs confirmation, a store
     * switch and possibly a menu load; the same store asks first only when cart data is present.
     */
    public void reOrder() {

        final String orderMerchantId = orderHistoryVZCustomDataModel.getMerchantId();

        if (!sharedPreference.getMerchantId().equals(orderMerchantId)) {

            String message = getString(R.string.do_you_want_to_reorder);
            // The store name is appended when the order's merchant is found in merchantData;
            // otherwise the message keeps only its opening text.
            for (MerchantModel merchantModel : merchantData
                    ) {
                if (merchantModel.getMerchantId().equalsIgnoreCase(orderMerchantId)) {
                    message += merchantModel.getStoreName();
                    break;
                }
            }
            // The warning about emptying the cart is added whenever fetchShoppingCartData returns
            // non-null.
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
                            // The merchant id is stored before any fetch, because the category,
                            // item and order-type callbacks read it from SharedPreference. The
                            // shown name is the store name, or the merchant name when the store
                            // name is empty.
                            sharedPreference.putMerchantId(orderMerchantId);
                            MerchantModel merchant = DB.helper.fetchMerchantDataById(orderMerchantId);
                            sharedPreference.putMerchantName(merchant.getStoreName().isEmpty() ? merchant.getName() : merchant.getStoreName());
                            // Cart rows, the offer and the current cart order type all belong to
                            // the previous store and are cleared.
                            Delete.table(ShoppingCart.class);
                            sharedPreference.putOfferObject(null);
                            sharedPreference.putCurrentOrderTypeInCart("");

                            List<CategoryModel> data = DB.helper.fetchCategoryData(orderMerchantId);
                            OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(orderMerchantId);
                            // No cached categories start the full chain. Cached categories without
                            // cached order types fetch only the order types. When both are cached,
                            // they are applied and the cart is prepared at once.
                            if (data.isEmpty()) {
                                spotsDialog = new SpotsDialog(getContext(),
                                        getResources().getString(R.string.spots_loading_menu),
                                        R.style.spots_dialog_style);
                                spotsDialog.setCancelable(false);
                                spotsDialog.show();
                                categoryController.fetchCategories(orderMerchantId, getActivity());
                            } else {
                                if (orderTypeResponse != null) {
                                    Utils.manageOrderType(orderTypeResponse, sharedPreference,getActivity());
                                    prepareToShoppingCart();
                                } else {
                                    orderTypeController.getOrderType(orderMerchantId);
                                }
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

            // The early return skips the merchant-name refresh at the end of this method; the
            // confirm handler above sets the name itself.
            return;
        }

        //region if merchant id is same
        else {
            // Same store with cart data: on confirm the cart is cleared, then the menu is loaded
            // if its categories are not cached, or the cart is prepared directly.
            if (DB.helper.fetchShoppingCartData() != null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.warning))
                        .setContentText(getString(R.string.do_you_want_to_reorder) + sharedPreference.getMerchantName() + "?\n" + getString(R.string.it_would_make_your_cart_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Delete.table(ShoppingCart.class);
                                sweetAlertDialog.dismissWithAnimation();
                                sharedPreference.putMerchantId(orderMerchantId);
                                List<CategoryModel> data = DB.helper.fetchCategoryData(orderMerchantId);
                                if (data.isEmpty()) {
                                    spotsDialog = new SpotsDialog(getContext(),
                                            getString(R.string.spots_loading_menu),
                                            R.style.spots_dialog_style);
                                    spotsDialog.setCancelable(false);
                                    spotsDialog.show();
                                    categoryController.fetchCategories(orderMerchantId, getActivity());
                                }
                                else
                                {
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
            }
            else
            {
                // Nothing in the cart and the same store: the rows go straight to the cart.
                prepareToShoppingCart();
            }
        }
        // Reached only on the same-store path. The stored name becomes the store name, or the
        // merchant name when the store name is empty.
        if (DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId()).getStoreName().isEmpty()) {
            sharedPreference.putMerchantName((DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId())).getName());
        } else {
            sharedPreference.putMerchantName((DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId())).getStoreName());
        }

        //endregion
    }

    /**
     * Writes shoppingCartModels into the cart table. A row equal to an existing cart row has its
     * quantity added to that row; every other row goes through addToCart, which skips items
     * missing from the menu. Afterwards it either opens the cart or asks first when something
     * changed.
     */
    public void prepareToShoppingCart()
    {
        spotsDialog.dismiss();

        List<ShoppingCart> shoppingCartModelList=DB.helper.fetchShoppingCartDataWithRowId();
        if (shoppingCartModelList !=null && shoppingCartModelList.size()>0)
        {
            for (ShoppingCartModel shoppingCartModelfromHistory:shoppingCartModels)
            {
                boolean newShoppingCartFlagItem=true;
                for (ShoppingCart shoppingCartModelfromDB:shoppingCartModelList)
                {
                    ShoppingCartModel shoppingCartModel=DB.gson.fromJson(shoppingCartModelfromDB.getShoppingCartModel(),ShoppingCartModel.class);
                    // Modifiers no longer on the menu are stripped before comparing, so the
                    // comparison uses the list that would be saved. The call repeats for each cart
                    // row, but after the first pass there is nothing left to remove.
                    shoppingCartModelfromHistory=crossVeryfyModifierAndModifierGroup(shoppingCartModelfromHistory,true);
                    // Rows match when their object strings are equal ignoring case. Quantities are
                    // then added, for example cart "2" plus order "1" gives "3", and the result is
                    // written to the same row id.
                    if (shoppingCartModelfromHistory.getObjectString().equalsIgnoreCase(shoppingCartModel.getObjectString()))
                    {
                        shoppingCartModel.setitemQuantity(""+(Integer.parseInt(shoppingCartModel.getitemQuantity())+Integer.parseInt(shoppingCartModelfromHistory.getitemQuantity())));
                        DB.helper.updateQuantityWithRowId(""+shoppingCartModelfromDB.getId(),DB.gson.toJson(shoppingCartModel));
                        idOfShoppingCartToUpdated.add(shoppingCartModelfromDB);
                        newShoppingCartFlagItem=false;
                        break;
                    }
                    else
                    {
                        newShoppingCartFlagItem=true;
                    }

                }
                // No cart row matched this line, so it is inserted as a new row, if its item still
                // exists.
                if (newShoppingCartFlagItem)
                {
                    addToCart(shoppingCartModelfromHistory);
                }


            }

        }
        else
        {
            for (ShoppingCartModel shoppingCartModel:shoppingCartModels)
            {
                addToCart(shoppingCartModel);
            }
        }

        // Something was dropped or changed. Confirming opens the cart as it stands; cancelling
        // deletes the rows inserted for this reorder and writes back the pre-merge JSON of the
        // merged rows, leaving the user on this screen.
        if (someThingIsUpdatedbyMerchant)
        {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(getString(R.string.items_of_this_order_no_longer_exists)+"\n"+getString(R.string.do_you_want_to_continue))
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
                            for (String id:idOfShoppingCartToDelete
                                 ) {
                                DB.helper.deleteFromShoppingCart(id);
                            }

                            for (ShoppingCart shoppingCart:idOfShoppingCartToUpdated
                                 ) {
                                ShoppingCartModel shoppingCartModel=DB.gson.fromJson(shoppingCart.getShoppingCartModel(),ShoppingCartModel.class);
                                DB.helper.updateQuantityWithRowId(""+shoppingCart.getId(),DB.gson.toJson(shoppingCartModel));
                            }

                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
        else
        {
            gotoShoppingCart();
        }
    }

    public void gotoShoppingCart()
    {
        // The cart opens only if at least one row exists; otherwise a toast reports it is empty,
        // for example when no item of the order remains on the menu.
        if (DB.helper.fetchShoppingCartData() !=null && DB.helper.fetchShoppingCartData().size()>0) {
            // The order type follows the original order: a delivery address means delivery,
            // anything else means takeout.
            if (response.getVzCustomData().getDelAddress()!=null)
            {
                sharedPreference.putOrderType(getString(R.string.delivery));
                sharedPreference.putCurrentOrderTypeInCart(getString(R.string.delivery));
            }
            else
            {
                sharedPreference.putOrderType(getString(R.string.takeout));
                sharedPreference.putCurrentOrderTypeInCart(getString(R.string.takeout));
            }
            // Boolean.parseBoolean gives true only for "true" in any case; null or any other text
            // gives false.
            Utils.isFuture=Boolean.parseBoolean(orderHistoryVZCustomDataModel.getIsFuture());

            Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
            getActivity().startActivity(intent);

            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            ToastUtil.clavoToast(getActivity(), getString(R.string.cart_is_empty));
        }
    }

    /**
     * Inserts one row into the cart and records its row id for a possible rollback. Only items
     * still found in the cached menu are inserted, and their modifiers are checked first.
     */
    public void addToCart(ShoppingCartModel shoppingCartModel) {

        ItemModel itemModel=DB.helper.fetchItemData(shoppingCartModel.getItemId());
        if (itemModel !=null)
        {
            crossVeryfyModifierAndModifierGroup(shoppingCartModel,true);
            // The saved price is the item's current menu price, replacing the price taken from the
            // order.
            shoppingCartModel.setitemPrice(itemModel.getPrice());

            ShoppingCart cartDBObject = new ShoppingCart();
            cartDBObject.setItemId(shoppingCartModel.getItemId());
            cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
            cartDBObject.save();
            List<ShoppingCart> carts=DB.helper.fetchShoppingCartDataWithRowId();
            ShoppingCart shoppingCart=null;
            if (carts!=null)
            {
                // the last row is the one just saved
                Iterator<ShoppingCart> i = carts.iterator();
                while (i.hasNext()) {
                    shoppingCart = i.next();
                }
                // The row id is recorded so that cancelling the changed-items warning can delete
                // this row.
                idOfShoppingCartToDelete.add(""+shoppingCart.getId());
            }
        }
        else
        {
            // An item no longer on the menu is not inserted; the flag makes prepareToShoppingCart
            // warn the user.
            someThingIsUpdatedbyMerchant=true;
        }

    }

    /**
     * Finds a modifier group's name in the cached menu of the item. It returns "" when the item or
     * the group is not found, but only a missing item sets someThingIsUpdatedbyMerchant.
     */
    public String getModifierGroupName(String modGroupId, String itemId) {
        ItemModel itemModel = DB.helper.fetchItemData(itemId);
        if (itemModel != null) {
            for (ModifiersGroupsModel modifiersGroupsModel : itemModel.getModifierGroups().getElements()
                    ) {

                if (modifiersGroupsModel.getId().equalsIgnoreCase(modGroupId)) {

                    return modifiersGroupsModel.getName();
                }
            }
        }
        else
        {
            someThingIsUpdatedbyMerchant=true;

        }
        return "";
    }

    /**
     * Finds a modifier's price across all groups of the cached item. It returns "0" when nothing
     * matches, and a missing item also sets someThingIsUpdatedbyMerchant.
     */
    public String getModifierPrice(String modId, String itemId) {
        ItemModel itemModel = DB.helper.fetchItemData(itemId);
        if (itemModel != null) {

            for (ModifiersGroupsModel modifiersGroupsModel : itemModel.getModifierGroups().getElements()
                    ) {
                for (ModifiersModel modifiers : modifiersGroupsModel.getModifiersResponse().getElements()) {

                    if (modifiers.getId().equalsIgnoreCase(modId)) {
                        return modifiers.getPrice();
                    }
                }
            }
        }
        else
        {
            someThingIsUpdatedbyMerchant=true;
        }
        return "0";
    }

    /**
     * Drops selected modifiers whose group is still on the item but no longer lists them. With
     * returnflag true it returns the same model carrying the filtered list; with false it returns
     * null and leaves the list as it was.
     */
    public ShoppingCartModel crossVeryfyModifierAndModifierGroup(ShoppingCartModel shoppingCartModel,boolean returnflag)
    {
        ArrayList<SelectedModifiersModel> selectedModifiers=shoppingCartModel.getModifiersCollection();
        ItemModel itemModel = DB.helper.fetchItemData(shoppingCartModel.getItemId());
        ArrayList<SelectedModifiersModel> selectedModifiersModelstoDelete=new ArrayList<>();
        if (itemModel !=null && selectedModifiers.size()>0)
        {
            for (SelectedModifiersModel selectedModifier:selectedModifiers
                 ) {
                for (ModifiersGroupsModel modifiersGroupsModel: itemModel.getModifierGroups().getElements()
                     ) {
                    // The flag is reset for each group. It ends true only when the group id
                    // matches and the loop over that group's modifiers finishes without finding
                    // the id. An empty group, or a modifier whose group is no longer on the item,
                    // leaves the modifier in place.
                    boolean deletedModifierFlag=false;
                    if (modifiersGroupsModel.getId().equalsIgnoreCase(selectedModifier.getModifiersGroupId()))
                    {
                        for (ModifiersModel modifiersModel:modifiersGroupsModel.getModifiersResponse().getElements()
                             ) {
                            if (modifiersModel.getId().equalsIgnoreCase(selectedModifier.getModifiersId()))
                            {
                                deletedModifierFlag=false;
                                break;
                            }
                            else
                            {
                                deletedModifierFlag=true;
                            }
                        }

                    }

                    if (deletedModifierFlag && selectedModifiers.contains(selectedModifier))
                    {
                        selectedModifiersModelstoDelete.add(selectedModifier);
                    }
                }

            }

        }

        // The flag is set only when at least one modifier is dropped and at least one remains.
        // Example: 3 selected with 1 dropped sets it; 2 selected with both dropped does not.
        if (selectedModifiersModelstoDelete.size() !=0 && selectedModifiers.size()>selectedModifiersModelstoDelete.size())
        {
            someThingIsUpdatedbyMerchant=true;
        }

        if (!returnflag)
        {
            shoppingCartModel=null;
        }
        else
        {
            for (SelectedModifiersModel selectedModifier:selectedModifiersModelstoDelete
                 ) {
                selectedModifiers.remove(selectedModifier);
            }
            shoppingCartModel.setModifiersCollection(selectedModifiers);
        }
        return shoppingCartModel;
    }

    /**
     * Both error-log callbacks do nothing; posting a log has no effect on this screen.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

}
