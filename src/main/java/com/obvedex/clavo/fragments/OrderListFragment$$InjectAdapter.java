/*
 * Creates OrderListFragment instances for the Dagger 1 object graph and fills their six controller
 * fields. The Linker calls attach first to resolve each field's binding by key, and
 * getDependencies then reports those bindings so the graph can check and link them. Only after
 * that may get or injectMembers run, because both read the resolved bindings and would hit null
 * fields otherwise. Field injection finishes by handing the same instance to BaseFragment's
 * members binding, so the superclass's injected fields are filled too.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderHistoryController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.controller.SingleOrderDetailController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing injections of fields for the {@link OrderListFragment}
 * class.
 */
public final class OrderListFragment$$InjectAdapter extends Binding<OrderListFragment> implements Provider<OrderListFragment>, MembersInjector<OrderListFragment> {
  private Binding<OrderHistoryController> orderHistoryController;
  private Binding<SingleOrderDetailController> singleOrderDetailController;
  private Binding<CategoryController> categoryController;
  private Binding<ItemsListController> itemsListController;
  private Binding<OrderTypeController> orderTypeController;
  private Binding<ErrorLogPostController> errorLogPostController;
  private Binding<BaseFragment> supertype;

  public OrderListFragment$$InjectAdapter() {
    // The first key is what callers ask for to obtain a fragment; the "members/" key is what they
    // ask for to inject an existing one; false is the singleton flag, so this binding is not a
    // singleton.
    super("com.obvedex.clavo.fragments.OrderListFragment", "members/com.obvedex.clavo.fragments.OrderListFragment", false, OrderListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the controller's fully qualified class name, and the fragment class is passed as
    // the requester.
    orderHistoryController = (Binding<OrderHistoryController>) linker.requestBinding("com.obvedex.clavo.controller.OrderHistoryController", OrderListFragment.class, getClass().getClassLoader());
    singleOrderDetailController = (Binding<SingleOrderDetailController>) linker.requestBinding("com.obvedex.clavo.controller.SingleOrderDetailController", OrderListFragment.class, getClass().getClassLoader());
    categoryController = (Binding<CategoryController>) linker.requestBinding("com.obvedex.clavo.controller.CategoryController", OrderListFragment.class, getClass().getClassLoader());
    itemsListController = (Binding<ItemsListController>) linker.requestBinding("com.obvedex.clavo.controller.ItemsListController", OrderListFragment.class, getClass().getClassLoader());
    orderTypeController = (Binding<OrderTypeController>) linker.requestBinding("com.obvedex.clavo.controller.OrderTypeController", OrderListFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", OrderListFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field injector rather than a way to build one;
    // the first false lets BaseFragment have no injectable fields of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", OrderListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into the get set, because the fragment has
    // a no-argument constructor and needs these only when its fields are filled.
    injectMembersBindings.add(orderHistoryController);
    injectMembersBindings.add(singleOrderDetailController);
    injectMembersBindings.add(categoryController);
    injectMembersBindings.add(itemsListController);
    injectMembersBindings.add(orderTypeController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrderListFragment get() {
    // The no-argument constructor is used, and all dependencies arrive through injectMembers
    // afterwards.
    OrderListFragment result = new OrderListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(OrderListFragment object) {
    // Whether each controller is a shared or a new instance depends on that controller's own
    // binding, not on this adapter.
    object.orderHistoryController = orderHistoryController.get();
    object.singleOrderDetailController = singleOrderDetailController.get();
    object.categoryController = categoryController.get();
    object.itemsListController = itemsListController.get();
    object.orderTypeController = orderTypeController.get();
    object.errorLogPostController = errorLogPostController.get();
    // The superclass's fields are filled last, after this class's six controllers.
    supertype.injectMembers(object);
  }

}
