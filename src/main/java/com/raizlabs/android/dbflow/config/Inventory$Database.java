/*
 * Describes one SQLite database to the DBFlow library and lists the seventeen model classes stored
 * in it. The constructor first tells the shared DatabaseHolder that each model class belongs to
 * this definition. It then fills three inherited collections: the model list, a
 * table-name-to-class map, and a class-to-adapter map. The override methods after it return fixed
 * settings for the whole database.
 */
package com.raizlabs.android.dbflow.config;

import com.obvedex.clavo.database.Account;
import com.obvedex.clavo.database.Account$Adapter;
import com.obvedex.clavo.database.Address;
import com.obvedex.clavo.database.Address$Adapter;
import com.obvedex.clavo.database.AddressGuest;
import com.obvedex.clavo.database.AddressGuest$Adapter;
import com.obvedex.clavo.database.Category;
import com.obvedex.clavo.database.Category$Adapter;
import com.obvedex.clavo.database.Discount;
import com.obvedex.clavo.database.Discount$Adapter;
import com.obvedex.clavo.database.GuestInfo;
import com.obvedex.clavo.database.GuestInfo$Adapter;
import com.obvedex.clavo.database.Item;
import com.obvedex.clavo.database.Item$Adapter;
import com.obvedex.clavo.database.LocationsAddress;
import com.obvedex.clavo.database.LocationsAddress$Adapter;
import com.obvedex.clavo.database.Merchant;
import com.obvedex.clavo.database.Merchant$Adapter;
import com.obvedex.clavo.database.Order;
import com.obvedex.clavo.database.Order$Adapter;
import com.obvedex.clavo.database.OrderHistory;
import com.obvedex.clavo.database.OrderHistory$Adapter;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.database.OrderType$Adapter;
import com.obvedex.clavo.database.Payment;
import com.obvedex.clavo.database.Payment$Adapter;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.database.ShoppingCart$Adapter;
import com.obvedex.clavo.database.SingleOrderDetail;
import com.obvedex.clavo.database.SingleOrderDetail$Adapter;
import com.obvedex.clavo.database.Token;
import com.obvedex.clavo.database.Token$Adapter;
import com.obvedex.clavo.database.User;
import com.obvedex.clavo.database.User$Adapter;

/**
 * One instance serves all seventeen model classes, so any class mapped here resolves to the same
 * definition object.
 */
public final class Inventory$Database extends BaseDatabaseDefinition {

  /**
   * The holder is passed in and filled during construction, so each class resolves to this
   * database as soon as the constructor returns.
   */
  public Inventory$Database(DatabaseHolder databaseHolder) {
    // Each call keys the holder by model class with this instance as the value, so asking the
    // holder for Payment's or Discount's database returns this object.
    databaseHolder.putDatabaseForTable(SingleOrderDetail.class, this);
    databaseHolder.putDatabaseForTable(Payment.class, this);
    databaseHolder.putDatabaseForTable(GuestInfo.class, this);
    databaseHolder.putDatabaseForTable(Item.class, this);
    databaseHolder.putDatabaseForTable(Order.class, this);
    databaseHolder.putDatabaseForTable(Merchant.class, this);
    databaseHolder.putDatabaseForTable(Account.class, this);
    databaseHolder.putDatabaseForTable(LocationsAddress.class, this);
    databaseHolder.putDatabaseForTable(ShoppingCart.class, this);
    databaseHolder.putDatabaseForTable(User.class, this);
    databaseHolder.putDatabaseForTable(Token.class, this);
    databaseHolder.putDatabaseForTable(Category.class, this);
    databaseHolder.putDatabaseForTable(OrderHistory.class, this);
    databaseHolder.putDatabaseForTable(OrderType.class, this);
    databaseHolder.putDatabaseForTable(Address.class, this);
    databaseHolder.putDatabaseForTable(AddressGuest.class, this);
    databaseHolder.putDatabaseForTable(Discount.class, this);

    // Each model goes into all three collections together, so a name lookup and a class lookup
    // stay in step: "Item" gives Item.class, and Item.class gives its Item$Adapter.
    models.add(SingleOrderDetail.class);
    // The key strings match each class's simple name exactly, so a table name string resolves
    // directly to its model class.
    modelTableNames.put("SingleOrderDetail", SingleOrderDetail.class);
    // A single adapter object is created per class here and kept in the map for the life of this
    // definition.
    modelAdapters.put(SingleOrderDetail.class, new SingleOrderDetail$Adapter());

    models.add(Payment.class);
    modelTableNames.put("Payment", Payment.class);
    modelAdapters.put(Payment.class, new Payment$Adapter());

    models.add(GuestInfo.class);
    modelTableNames.put("GuestInfo", GuestInfo.class);
    modelAdapters.put(GuestInfo.class, new GuestInfo$Adapter());

    models.add(Item.class);
    modelTableNames.put("Item", Item.class);
    modelAdapters.put(Item.class, new Item$Adapter());

    models.add(Order.class);
    modelTableNames.put("Order", Order.class);
    modelAdapters.put(Order.class, new Order$Adapter());

    models.add(Merchant.class);
    modelTableNames.put("Merchant", Merchant.class);
    modelAdapters.put(Merchant.class, new Merchant$Adapter());

    models.add(Account.class);
    modelTableNames.put("Account", Account.class);
    modelAdapters.put(Account.class, new Account$Adapter());

    models.add(LocationsAddress.class);
    modelTableNames.put("LocationsAddress", LocationsAddress.class);
    modelAdapters.put(LocationsAddress.class, new LocationsAddress$Adapter());

    models.add(ShoppingCart.class);
    modelTableNames.put("ShoppingCart", ShoppingCart.class);
    modelAdapters.put(ShoppingCart.class, new ShoppingCart$Adapter());

    models.add(User.class);
    modelTableNames.put("User", User.class);
    modelAdapters.put(User.class, new User$Adapter());

    models.add(Token.class);
    modelTableNames.put("Token", Token.class);
    modelAdapters.put(Token.class, new Token$Adapter());

    models.add(Category.class);
    modelTableNames.put("Category", Category.class);
    modelAdapters.put(Category.class, new Category$Adapter());

    models.add(OrderHistory.class);
    modelTableNames.put("OrderHistory", OrderHistory.class);
    modelAdapters.put(OrderHistory.class, new OrderHistory$Adapter());

    models.add(OrderType.class);
    modelTableNames.put("OrderType", OrderType.class);
    modelAdapters.put(OrderType.class, new OrderType$Adapter());

    models.add(Address.class);
    modelTableNames.put("Address", Address.class);
    modelAdapters.put(Address.class, new Address$Adapter());

    models.add(AddressGuest.class);
    modelTableNames.put("AddressGuest", AddressGuest.class);
    modelAdapters.put(AddressGuest.class, new AddressGuest$Adapter());

    // Adding a new table needs both a holder registration above and an entry in all three
    // collections like the ones here.
    models.add(Discount.class);
    modelTableNames.put("Discount", Discount.class);
    modelAdapters.put(Discount.class, new Discount$Adapter());

  }

  /**
   * Returning false tells the library not to turn on SQLite foreign key enforcement for this
   * database.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return 1
    ;
  }

  @Override
  public final String getDatabaseName() {
    return "Inventory";
  }
}
