/*
 * Supplies SplashScreenActivity instances and fills their injected fields as a Dagger binding. The
 * linker calls attach first, which resolves a Binding for each of the six controllers and one for
 * BaseActivity's members. getDependencies then reports all seven as member-injection dependencies.
 * get builds a new activity and hands it to injectMembers, which sets the six fields and then lets
 * the BaseActivity binding fill the inherited ones. attach must run before get or injectMembers,
 * because every binding field is null until it does.
 */
package com.obvedex.clavo;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.AccountController;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.controller.SplashScreenController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This Adapter file is created automatically by Dagger to load dependencies into  SplashScreenActivity.
 */
public final class SplashScreenActivity$$InjectAdapter extends Binding<SplashScreenActivity>  implements Provider<SplashScreenActivity>, MembersInjector<SplashScreenActivity> {
  /**
   * Each field holds the resolved binding for one injected activity field and is null until attach
   * runs.
   */
  private Binding<SplashScreenController> splashScreenController;
  private Binding<CategoryController> categoryController;
  private Binding<ItemsListController> itemsListController;
  private Binding<AccountController> accountController;
  private Binding<OrderTypeController> orderTypeController;
  private Binding<ErrorLogPostController> errorLogPostController;
/**
 * Injects the fields declared in BaseActivity, not a BaseActivity instance.
 */
private Binding<BaseActivity> supertype;


  /**
   * Passes the provide key (the class name), the members key (the same name prefixed with
   * "members/"), false so each get builds a new instance rather than a singleton, and the class as
   * the requirer.
   */
  public SplashScreenActivity$$InjectAdapter() {
    super("com.obvedex.clavo.SplashScreenActivity", "members/com.obvedex.clavo.SplashScreenActivity", false, SplashScreenActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each controller is requested by its fully qualified class name, which resolves to a provide
    // binding that creates or supplies the controller.
    splashScreenController = (Binding<SplashScreenController>) linker.requestBinding("com.obvedex.clavo.controller.SplashScreenController", SplashScreenActivity.class, getClass().getClassLoader());
    categoryController = (Binding<CategoryController>) linker.requestBinding("com.obvedex.clavo.controller.CategoryController", SplashScreenActivity.class, getClass().getClassLoader());
    itemsListController = (Binding<ItemsListController>) linker.requestBinding("com.obvedex.clavo.controller.ItemsListController", SplashScreenActivity.class, getClass().getClassLoader());
    accountController = (Binding<AccountController>) linker.requestBinding("com.obvedex.clavo.controller.AccountController", SplashScreenActivity.class, getClass().getClassLoader());
    orderTypeController = (Binding<OrderTypeController>) linker.requestBinding("com.obvedex.clavo.controller.OrderTypeController", SplashScreenActivity.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", SplashScreenActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass. The trailing false lets
    // BaseActivity have no injectable fields, and true marks the request as library-level.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.obvedex.clavo.base.BaseActivity", SplashScreenActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because get uses the
    // no-argument constructor and needs nothing else.
    injectMembersBindings.add(splashScreenController);
    injectMembersBindings.add(categoryController);
    injectMembersBindings.add(itemsListController);
    injectMembersBindings.add(accountController);
    injectMembersBindings.add(orderTypeController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashScreenActivity get() {
    // Built with the no-argument constructor, so every dependency arrives through injectMembers.
    SplashScreenActivity result = new SplashScreenActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashScreenActivity object) {
    object.splashScreenController = splashScreenController.get();
    object.categoryController = categoryController.get();
    object.itemsListController = itemsListController.get();
    object.accountController = accountController.get();
    object.orderTypeController = orderTypeController.get();
    object.errorLogPostController = errorLogPostController.get();
    // Runs after the six fields are set, so the superclass fields are filled last.
    supertype.injectMembers(object);
  }

}
