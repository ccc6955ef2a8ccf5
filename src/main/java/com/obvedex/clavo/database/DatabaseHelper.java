/*
 * Reads and writes the app's local DBFlow tables, many of which keep a whole model as a JSON
 * string next to a few key columns (itemId, categoryId, merchantId, orderId, appId) used for
 * lookups. Reads select rows by key and turn the stored JSON into model or response classes with
 * the shared DB.gson. Writes either store a JSON string the caller has already built or serialize
 * a model here first. Items are added to or removed from a category by reading the category JSON,
 * editing its element list and writing the whole JSON back. Merchant and order type updates post a
 * SendMerchantSyncEvent on Bus after the write, and the class itself holds no state.
 */
package com.obvedex.clavo.database;

import com.obvedex.clavo.event.SendMerchantSyncEvent;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.response.AccountResponse;
import com.obvedex.clavo.response.DiscountResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.response.SingleOrderDetailResponse;
import com.obvedex.clavo.util.Bus;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//Collection of database Queries
public class DatabaseHelper {


    //returns ItemModel
    public ItemModel fetchItemData(String id) {
        // Only the first matching row is used; if no row has this itemId, the method returns null
        // rather than an empty model.
        List<Item> itemList = new Select()
                .from(Item.class)
                .where(Condition.column("itemId").eq(id))
                .queryList();

        if (itemList.size() > 0) {
            return DB.gson.fromJson(itemList.get(0).getItemObject(), ItemModel.class);
        } else {
            return null;
        }
    }


    //returns CategoryModel
    public CategoryModel fetchSingleCategoryData(String id) {
        // The same lookup as fetchItemData, run against Category by categoryId; it also returns
        // null when nothing matches.
        List<Category> itemList = new Select()
                .from(Category.class)
                .where(Condition.column("categoryId").eq(id))
                .queryList();

        if (itemList.size() > 0) {
            return DB.gson.fromJson(itemList.get(0).getCategoryObject(), CategoryModel.class);
        } else {
            return null;
        }
    }


    //Update the category data
    public void updateCategory(CategoryModel categoryModel) {
        // The update runs as two separate UPDATE statements on the same categoryId, first for the
        // JSON copy and then for the sortOrder column that fetchCategoryData orders by. If no row
        // matches, both statements change nothing.
        Where from = Update.table(Category.class)
                .set(Condition.column("categoryObject").eq(DB.gson.toJson(categoryModel)))
                .where(Condition.column("categoryId").is(categoryModel.getId()));
        from.queryClose();

        // The sort order is written in its Gson form, so a model order of 5 is stored as "5".
        from = Update.table(Category.class)
                .set(Condition.column("sortOrder").eq(DB.gson.toJson(categoryModel.getSortOrder())))
                .where(Condition.column("categoryId").is(categoryModel.getId()));
        from.queryClose();
    }


    //To insert new category
    public void insertNewCategory(CategoryModel categoryModel) {

        Category categoryDB = new Category();
        categoryDB.setMerchantId(categoryModel.getMerchantId());
        // A sort order of -1 means the category has none; the sortOrder column then gets 10000,
        // while the JSON still holds the model's own -1.
        if (categoryModel.getSortOrder() != -1) {
            categoryDB.setSortOrder(categoryModel.getSortOrder());
        } else {
            categoryDB.setSortOrder(10000);
        }

        categoryDB.setCategoryId(categoryModel.getId());
        categoryDB.setCategoryObject(DB.gson.toJson(categoryModel));
        categoryDB.save();
    }


    //Update Item Data Independent of Category
    public void updateItemData(String id, String itemObject) {
        // The string is stored as given, with no serialization here, and only the row with this
        // itemId changes.
        Where from = Update.table(Item.class)
                .set(Condition.column("itemObject").eq(itemObject))
                .where(Condition.column("itemId").is(id));
        from.queryClose();

    }


    //update Item in Category
    public void updateItemInCategory(String categoryId, String itemId) {
        List<Category> category = new Select()
                .from(Category.class)
                .where(Condition.column("categoryId").eq(categoryId))
                .queryList();

        // If the category does not exist, nothing is written.
        if (category.size() > 0) {
            CategoryModel categoryObject = DB.gson.fromJson(category.get(0).getCategoryObject(), CategoryModel.class);
            ArrayList<ItemModel> itemsInCategory = categoryObject.getItems().getElements();
            // A stub ItemModel carrying only the id is appended. There is no check for an existing
            // entry, so calling this twice for one item lists it twice.
            ItemModel newItemObject = new ItemModel();
            newItemObject.setId(itemId);
            itemsInCategory.add(newItemObject);
            // The whole edited category JSON is written back; the sortOrder column is left
            // unchanged.
            Where from = Update.table(Category.class)
                    .set(Condition.column("categoryObject").eq(DB.gson.toJson(categoryObject)))
                    .where(Condition.column("categoryId").is(categoryId));
            from.queryClose();
        }
    }




    //delete the specific Item from category
    public void deleteItemFromCategory(String categoryId, String itemId) {
        List<Category> category = new Select()
                .from(Category.class)
                .where(Condition.column("categoryId").eq(categoryId))
                .queryList();
        // An unknown category leaves the table untouched.
        if (category.isEmpty()) {
            return;
        }

        CategoryModel categoryObject = DB.gson.fromJson(category.get(0).getCategoryObject(), CategoryModel.class);
        ArrayList<ItemModel> itemsInCategory = categoryObject.getItems().getElements();

        // Only the first entry whose id equals itemId is removed, and the loop then stops. If no
        // entry matches, the unchanged JSON is still written back.
        for (int i = 0; i < itemsInCategory.size(); i++) {
            ItemModel newItemObject = itemsInCategory.get(i);
            if (newItemObject.getId().equals(itemId)) {
                itemsInCategory.remove(i);
                break;
            }
        }

        Where from = Update.table(Category.class)
                .set(Condition.column("categoryObject").eq(DB.gson.toJson(categoryObject)))
                .where(Condition.column("categoryId").is(categoryId));
        from.queryClose();
    }


    //Delete the specific category
    public void deleteCategory(String categoryId) {
        // Only the Category row is removed; the Item rows stay in their own table.
        new Delete()
                .from(Category.class)
                .where(Condition.column("categoryId").is(categoryId))
                .query();
    }


    //Fetch Category data
    public List<CategoryModel> fetchCategoryData(String merchantId) {
        List<CategoryModel> categoryData = new ArrayList<>();
        // SQL returns the rows ordered by the sortOrder column.
        List<Category> list = new Select()
                .from(Category.class)
                .where(Condition.column("merchantId").eq(merchantId))
                .orderBy("sortOrder")
                .queryList();


        for (int i = 0; i < list.size(); i++) {
            CategoryModel obj = DB.gson.fromJson(list.get(i).getCategoryObject(), CategoryModel.class);
            categoryData.add(obj);
        }

        if (categoryData != null) {
            // The rows are then re-sorted ascending by the sortOrder inside each deserialized
            // model. With orders 3 and 7, compare returns 3 - 7 = -4, so 3 comes first. Where the
            // column and the JSON differ, for example -1 in the JSON and 10000 in the column after
            // insertNewCategory, the JSON value decides the final order.
            Collections.sort(categoryData, new Comparator<CategoryModel>() {
                @Override
                public int compare(CategoryModel lhs, CategoryModel rhs) {
                    return (lhs.getSortOrder() - rhs.getSortOrder());
                }
            });

        }

        return categoryData;
    }


    //returns single Merchant Data
    public List<MerchantModel> fetchSingleMerchantData(String merchantId) {
        // Every matching row is included, and the result is an empty list, not null, when the
        // merchant is unknown.
        List<MerchantModel> merchantData = new ArrayList<>();
        List<Merchant> list = new Select().from(Merchant.class)
                .where(Condition.column("merchantId").eq(merchantId))
                .queryList();
        for (int i = 0; i < list.size(); i++) {
            MerchantModel obj = DB.gson.fromJson(list.get(i).getMerchantObject(), MerchantModel.class);
            merchantData.add(obj);
        }

        return merchantData;
    }


    //UpdateMerchant Data
    public void updateMerchantObject(String Id, String itemObject) {
        // The JSON string is stored verbatim for the row with this merchantId.
        Where from = Update.table(Merchant.class)
                .set(Condition.column("merchantObject").eq(itemObject))
                .where(Condition.column("merchantId").is(Id));
        from.queryClose();

        // The event is posted after the update even if no row matched.
        Bus.postEvent(new SendMerchantSyncEvent());
    }


    //Update Merchant last sync id
    public void updateMerchantLastSync(String Id, String syncId) {
        // This stores the value that getLastSyncId later returns for the merchant.
        Where from = Update.table(Merchant.class)
                .set(Condition.column("lastSyncId").eq(syncId))
                .where(Condition.column("merchantId").is(Id));
        from.queryClose();
    }


    //Get Last Sync ID
    public String getLastSyncId(String merchantId) {
        List<Merchant> list = new Select()
                .from(Merchant.class)
                .where(Condition.column("merchantId").eq(merchantId))
                .queryList();

        // "0" is returned when the merchant has no row. When the row exists, its stored value is
        // returned unchanged.
        if (list.isEmpty()) {
            return "0";
        }

        return list.get(0).getLastSyncId();
    }


    //Get Last Updated Time
    public String getLastSyncIdOfAccount(String appId) {
        System.out.println("App id=" + appId);
        String lastSyncTime = null;
        List<Account> list = new Select()
                .from(Account.class)
                .where(Condition.column("appId").eq(appId))
                .queryList();
        if (list.size() > 0) {
            lastSyncTime = list.get(0).getLastUpdatedTime();
        }
        System.out.println("Last updated time=" + lastSyncTime);

        // A missing Account row and an empty lastUpdatedTime both end up as "0".
        if (lastSyncTime == null) {
            lastSyncTime = "0";
        }
        return lastSyncTime;
    }


    //Update Account last updated time
    public void updateAccountLastSync(String appId, String timeStamp) {

        System.out.println("Account update time=" + timeStamp);
        // This writes the lastUpdatedTime column that getLastSyncIdOfAccount reads.
        Where from = Update.table(Account.class)
                .set(Condition.column("lastUpdatedTime").eq(timeStamp))
                .where(Condition.column("appId").is(appId));
        from.queryClose();
    }


    // Fetch Merchant Data Address
    public AddressModel fetchMerchantAddressData(String merchantId) {
        List<Merchant> list = new Select().from(Merchant.class)
                .where(Condition.column("merchantId").eq(merchantId))
                .queryList();

        AddressModel addressModel = null;

        // Each matching row overwrites addressModel, so the last one wins; the result stays null
        // when no row matches.
        for (int i = 0; i < list.size(); i++) {
            MerchantModel obj = DB.gson.fromJson(list.get(i).getMerchantObject(), MerchantModel.class);
            addressModel = obj.getJsonData().getAddress();
        }

        return addressModel;
    }


    //returns Order History Model
    public List<OrderHistoryModel> fetchOrderHistoryData() {
        List<OrderHistoryModel> orderHistoryModelLsit = null;

        List<OrderHistory> orderList = new Select()
                .from(OrderHistory.class)
                .queryList();

        // An empty table gives null rather than an empty list, so callers must check for null.
        if (!orderList.isEmpty()) {

            orderHistoryModelLsit = new ArrayList<>();
            for (int i = 0; i < orderList.size(); i++) {

                OrderHistoryModel orderHistoryModel = DB.gson.fromJson(orderList.get(i).getOrderHistory(), OrderHistoryModel.class);
                orderHistoryModelLsit.add(orderHistoryModel);
            }
        }

        return orderHistoryModelLsit;
    }


    // Check if Data Exist Already
    public List<ShoppingCart> dataExistWithRowId(String id) {
        // The result holds the cart rows whose itemId equals id; an empty list means the item is
        // not in the cart yet.
        return new Select()
                .from(ShoppingCart.class)
                .where(Condition.column("itemId").eq(id))
                .queryList();
    }


    //Update quantity using id
    public void updateQuantityWithRowId(String id, String qty) {
        // The row is matched on its numeric id column, passed here as a string, and qty is written
        // verbatim into the shoppingCartModel column.
        Where from = Update.table(ShoppingCart.class)
                .set(Condition.column("shoppingCartModel").eq(qty))
                .where(Condition.column("id").is(id));

        from.queryClose();
    }


    //Fetch Shopping Cart Data
    public List<ShoppingCartModel> fetchShoppingCartData() {

        List<ShoppingCartModel> shoppingCartModelLsit = null;

        List<ShoppingCart> cartList = new Select()
                .from(ShoppingCart.class)
                .queryList();

        // An empty cart returns null, not an empty list.
        if (!cartList.isEmpty()) {

            shoppingCartModelLsit = new ArrayList<>();
            for (int i = 0; i < cartList.size(); i++) {

                ShoppingCartModel shoppingCartModel = DB.gson.fromJson(cartList.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                // The row id is copied into the model so callers can hand it back to
                // deleteFromShoppingCart or updateQuantityWithRowId.
                shoppingCartModel.setId(String.valueOf(cartList.get(i).getId()));
                shoppingCartModelLsit.add(shoppingCartModel);
            }
        }

        return shoppingCartModelLsit;
    }

    /**
     * Returns list of ShoppingCart.
     */
    public List<ShoppingCart> fetchShoppingCartDataWithRowId() {

        return new Select()
                .from(ShoppingCart.class)
                .queryList();

    }

    /**
     * Returns the stored token.
     */
    public String fetchToken() {
        // At least one Token row must exist, because get(0) on an empty result throws
        // IndexOutOfBoundsException; if there are several rows, the first one returned is used.
        Token token = new Select().from(Token.class).queryList().get(0);
        return token.getToken();
    }


    //delete Shopping cart data
    public void deleteFromShoppingCart(String id) {
        // id is the row id that fetchShoppingCartData puts into each ShoppingCartModel.
        new Delete()
                .from(ShoppingCart.class)
                .where(Condition.column("id").is(id))
                .query();
    }


    //delete item based on id
    public void deleteItem(String id) {
        new Delete()
                .from(Item.class)
                .where(Condition.column("itemId").is(id))
                .query();

    }


    //delete merchant based on id
    public void deleteMerchantWithId(String id) {
        new Delete()
                .from(Merchant.class)
                .where(Condition.column("merchantId").is(id))
                .query();
    }


    //delete Items based on merchant id
    public void deleteItemWithMerchantId(String id) {
        // This removes every item of the merchant, unlike deleteItem, which matches a single
        // itemId.
        new Delete()
                .from(Item.class)
                .where(Condition.column("merchantId").is(id))
                .query();
    }


    //delete Category based on merchant id
    public void deleteCategoryWithMerchantId(String id) {
        // This removes every category of the merchant in one statement.
        new Delete()
                .from(Category.class)
                .where(Condition.column("merchantId").is(id))
                .query();
    }

    /**
     * Every merchant row is deserialized in query order, and an empty table gives an empty list.
     */
    public List<MerchantModel> fetchMerchantData() {
        ArrayList<MerchantModel> merchantModel = new ArrayList<>();
        List<Merchant> merchantsData = new Select()
                .from(Merchant.class)
                .queryList();

        for (int i = 0; i < merchantsData.size(); i++) {
            MerchantModel obj = DB.gson.fromJson(merchantsData.get(i).getMerchantObject(), MerchantModel.class);
            merchantModel.add(obj);
        }

        return merchantModel;
    }


    public MerchantModel fetchMerchantDataById(String id) {
        MerchantModel merchantModel = null;
        List<Merchant> itemList = new Select()
                .from(Merchant.class)
                .where(Condition.column("merchantId").eq(id))
                .queryList();

        // The first matching row is used; the result is null when no merchant has this id.
        if (itemList.size() > 0) {

            merchantModel = DB.gson.fromJson(itemList.get(0).getMerchantObject(), MerchantModel.class);

        }

        return merchantModel;
    }

    public CustomerModel fetchUserProfileData() {
        CustomerModel userProfileModel = null;
        List<User> userDataList = new Select().from(User.class).queryList();

        // Only the first User row is read, and the result is null when the table is empty.
        if (userDataList != null && !userDataList.isEmpty()) {
            userProfileModel = DB.gson.fromJson(userDataList.get(0).getUserObject(), CustomerModel.class);
        }

        return userProfileModel;
    }

    public void updateUserProfile(String Id, String userObject) {
        // The row is matched on its id column, and userObject is stored as given.
        Where from = Update.table(User.class)
                .set(Condition.column("userObject").eq(userObject))
                .where(Condition.column("id").is(Id));
        from.queryClose();
    }


    //OrderType Handling
    public void updateOrderType(String merchantId, String orderTypeObject) {
        // After the order type JSON is replaced, the same SendMerchantSyncEvent as in
        // updateMerchantObject is posted.
        Where from = Update.table(OrderType.class)
                .set(Condition.column("orderModel").eq(orderTypeObject))
                .where(Condition.column("merchantId").is(merchantId));
        from.queryClose();

        Bus.postEvent(new SendMerchantSyncEvent());
    }

    public OrderTypeResponse fetchOrderTypeData(String mId) {
        OrderTypeResponse orderTypeResponse = null;
        List<OrderType> orderTypeList = new Select().from(OrderType.class).where(Condition.column("merchantId").is(mId)).queryList();

        // The first matching row is used, or null is returned when the merchant has none.
        if (orderTypeList != null && !orderTypeList.isEmpty()) {
            orderTypeResponse = DB.gson.fromJson(orderTypeList.get(0).getOrderModel(), OrderTypeResponse.class);
        }

        return orderTypeResponse;
    }


    public OrderHistoryModel fetchOrderHistoryByOrderId(String id) {
        OrderHistoryModel orderHistoryModel = null;

        List<OrderHistory> orderHistories = new Select()
                .from(OrderHistory.class)
                .where(Condition.column("orderId").is(id))
                .queryList();

        if (orderHistories != null) {
            for (int i = 0; i < orderHistories.size(); i++) {
                OrderHistory orderHistory = orderHistories.get(i);

                // The query already filters by orderId, and this check repeats it. If several rows
                // match, the last one read is returned; if none match, the result is null.
                if (orderHistory.getOrderId().equals(id)) {

                    orderHistoryModel = DB.gson.fromJson(orderHistory.getOrderHistory(), OrderHistoryModel.class);
                }
            }
        }

        return orderHistoryModel;
    }

    public AccountResponse fetchAccountResponce() {
        List<Account> accounts = new Select().
                from(Account.class)
                .queryList();
        // An Account row must exist, because an empty table makes get(0) throw; only the first row
        // is used.
        return DB.gson.fromJson(accounts.get(0).getAccountObject(), AccountResponse.class);
    }

    public DiscountResponse getDiscount() {
        DiscountResponse response = null;
        List<Discount> discounts = new Select()
                .from(Discount.class)
                .queryList();
        // Each row overwrites response, so the last row wins; the result is null when the table is
        // empty.
        for (int i = 0; i < discounts.size(); i++) {
            response = DB.gson.fromJson(discounts.get(i).getDiscountObject(), DiscountResponse.class);
        }
        return response;

    }

    public SingleOrderDetailResponse fetchSingleOrderDetail(String id) {
        List<SingleOrderDetail> itemList = new Select().from(SingleOrderDetail.class).where(Condition.column("orderId").eq(id)).queryList();
        // The first row for this orderId is deserialized, or null is returned when none exists.
        return itemList.isEmpty() ? null : DB.gson.fromJson(itemList.get(0).getOrderDetail(), SingleOrderDetailResponse.class);
    }

    public void updateSingleOrderDetail(String id, String singleOrderDetail) {
        Where from = Update.table(SingleOrderDetail.class)
                .set(Condition.column("orderDetail").eq(singleOrderDetail))
                .where(Condition.column("orderId").is(id));
        from.queryClose();
    }
}
