/*
 * Downloads a merchant's categories with their items expanded, stores them in the local Category
 * table and notifies one listener. fetchCategories records the merchant id in the merchants list
 * and starts a cached GET tagged with CategoryEvent. onEventMainThread later takes the merchant id
 * at position merchantCounter, so replies must arrive in the same order as the fetch calls. The
 * counter moves on after every reply, success or failure, which keeps that pairing aligned.
 */
package com.obvedex.clavo.controller;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.Category;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Controller responsible to get category information of merchant
 */
public class CategoryController {

    public interface CategoryListener {
        void onCategorySuccess(CategoryResponse response);

        void onCategoryFailed(String error);
    }

    private CategoryListener listener;
    Activity activity;
    /**
     * Index into merchants of the merchant whose reply is handled next.
     */
    int merchantCounter = 0;
    /**
     * Merchant ids in the order fetchCategories was called. Entries are never removed.
     */
    ArrayList<String> merchants = new ArrayList<>();

    private Context context;
    private RequestQueue queue;

    @Inject
    public CategoryController(RequestQueue queue, Context ctx) {
        this.queue = queue;
        this.context = ctx;
    }

    public void fetchCategories(String mid,Activity activity) {
        merchants.add(mid);
        this.activity=activity;
        // The merchant id follows the base URL directly, for example base + "m1" +
        // "/categories?expand=items".
        String rootUrl = context.getString(R.string.clavo_base_url) + mid + "/categories?expand=items";
        System.out.println("Category URL=" + rootUrl);
        VolleyRequest.instance(queue, CategoryResponse.class, CategoryEvent.class)
                .cacheResponse()
                .startRequest(rootUrl, Request.Method.GET, null, null);
    }

    public void onEventMainThread(CategoryEvent event) throws IOException {
        CategoryResponse response = event.getResponse();

        VolleyError error = event.getError();
        if (error == null) {
            // The whole Category table is cleared before inserting. A successful reply therefore
            // replaces the categories stored from any earlier reply, not just those of this
            // merchant.
            Delete.table(Category.class);
            if (response.getElements() != null && !response.getElements().isEmpty()) {
                for (int i = 0; i < response.getElements().size(); i++) {
                    CategoryModel categoryModel = response.getElements().get(i);
                    // Example: after fetchCategories("A") and then fetchCategories("B"), the first
                    // reply is tagged A with counter 0, and the second is tagged B with counter 1.
                    categoryModel.setMerchantId(merchants.get(merchantCounter));

                    long timestamp = System.currentTimeMillis();
                    Date date = new Date(timestamp);
                    String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    DB.helper.insertNewCategory(categoryModel);
                }
            }
            listener.onCategorySuccess(response);
        } else {
            listener.onCategoryFailed(Utils.volleyToJSON(error));
        }
        merchantCounter++;
    }

    public void registerListener(CategoryListener categoryListener) {
        listener = categoryListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public static class CategoryEvent extends HttpResponseEvent<CategoryResponse> {
    }


}
