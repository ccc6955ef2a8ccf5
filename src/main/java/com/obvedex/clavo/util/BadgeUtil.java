/*
 * Reads the shopping cart from the database and shows the summed item quantity as a badge on the
 * menu's cart item.
 */
package com.obvedex.clavo.util;

import android.app.Activity;
import android.view.Menu;

import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import java.util.List;

public class BadgeUtil {

    public static void setBadgeCounter(Menu menu, Activity activity) {
        List<ShoppingCartModel> cartItemList = DB.helper.fetchShoppingCartData();
        // Integer.MIN_VALUE is kept when the cart list is null or empty, and it is passed to the
        // badge library as is.
        int size = Integer.MIN_VALUE;
        // With a null menu nothing is updated, although the cart has already been read.
        if (menu != null) {

            if (cartItemList != null) {
                if (cartItemList.size() == 0) {
                    size = Integer.MIN_VALUE;
                } else {
                    size = 0;
                    for (ShoppingCartModel shoppingCartModel : cartItemList) {
                        // Sums quantities rather than rows: entries with quantities 2 and 3 give a
                        // badge of 5. A quantity that is not an integer string throws
                        // NumberFormatException.
                        size = size + Integer.parseInt(shoppingCartModel.getitemQuantity());
                    }
                }
            }
            ActionItemBadge.update(activity, menu.findItem(R.id.item_cart),
                    FontAwesome.Icon.faw_shopping_cart, ActionItemBadge.BadgeStyles.BLUE, size);
        }
    }
}
