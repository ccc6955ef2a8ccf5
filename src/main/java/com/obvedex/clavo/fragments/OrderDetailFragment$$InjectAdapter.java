/*
 * Dagger binding that builds OrderDetailFragment instances and fills in their six injected
 * controller fields. attach resolves one binding for each controller plus a members-only binding
 * for BaseFragment, and the graph reads them back through getDependencies for validation and
 * linking. get creates a fragment with its no-argument constructor and passes it to injectMembers,
 * which copies each controller from its binding into the matching field and then injects the
 * BaseFragment fields. attach must have run before get or injectMembers, because every binding
 * field is null until the linker supplies it.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.FeedBackController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.controller.SingleOrderDetailController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 * Used in order to call {@link dagger.ObjectGraph#inject(Object)} for an object with {@link javax.inject.Inject}'s fields.
 * Also used to inject the members of any super types that do not have their own {@code @Inject} fields.
 * This class is an implementation detail, please do not use it directly.
 */
public final class OrderDetailFragment$$InjectAdapter extends Binding<OrderDetailFragment> implements Provider<OrderDetailFragment>, MembersInjector<OrderDetailFragment> {
  /**
   * Each binding is resolved by the controller's fully qualified class name in attach; its get
   * returns the controller assigned to the fragment.
   */
  private Binding<SingleOrderDetailController> singleOrderDetailController;
  private Binding<FeedBackController> feedBackController;
  private Binding<CategoryController> categoryController;
  private Binding<ItemsListController> itemsListController;
  private Binding<OrderTypeController> orderTypeController;
  private Binding<ErrorLogPostController> errorLogPostController;
  /**
   * Members-only binding for BaseFragment, used to inject inherited fields into an existing
   * fragment without creating one.
   */
  private Binding<BaseFragment> supertype;

  public OrderDetailFragment$$InjectAdapter() {
    // The provide key, the members key, the non-singleton flag and the requiring class; since the
    // flag is false, each get call yields a new fragment.
    super("com.obvedex.clavo.fragments.OrderDetailFragment", "members/com.obvedex.clavo.fragments.OrderDetailFragment", false, OrderDetailFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Every request names OrderDetailFragment as the requiring class so linking errors point to
    // it, and uses this adapter's class loader to find the controller types.
    singleOrderDetailController = (Binding<SingleOrderDetailController>) linker.requestBinding("com.obvedex.clavo.controller.SingleOrderDetailController", OrderDetailFragment.class, getClass().getClassLoader());
    feedBackController = (Binding<FeedBackController>) linker.requestBinding("com.obvedex.clavo.controller.FeedBackController", OrderDetailFragment.class, getClass().getClassLoader());
    categoryController = (Binding<CategoryController>) linker.requestBinding("com.obvedex.clavo.controller.CategoryController", OrderDetailFragment.class, getClass().getClassLoader());
    itemsListController = (Binding<ItemsListController>) linker.requestBinding("com.obvedex.clavo.controller.ItemsListController", OrderDetailFragment.class, getClass().getClassLoader());
    orderTypeController = (Binding<OrderTypeController>) linker.requestBinding("com.obvedex.clavo.controller.OrderTypeController", OrderDetailFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", OrderDetailFragment.class, getClass().getClassLoader());
    // The two extra flags let linking succeed even if BaseFragment has no injectable members of
    // its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", OrderDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members set and none into the get set, because construction
    // takes no arguments and every dependency is field-injected.
    injectMembersBindings.add(singleOrderDetailController);
    injectMembersBindings.add(feedBackController);
    injectMembersBindings.add(categoryController);
    injectMembersBindings.add(itemsListController);
    injectMembersBindings.add(orderTypeController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrderDetailFragment get() {
    // The fragment is built directly, so its fields stay empty until the following injectMembers
    // call.
    OrderDetailFragment result = new OrderDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrderDetailFragment object) {
    // The fields are assigned in the same order as they were requested in attach, and each get
    // returns whatever the linked binding provides.
    object.singleOrderDetailController = singleOrderDetailController.get();
    object.feedBackController = feedBackController.get();
    object.categoryController = categoryController.get();
    object.itemsListController = itemsListController.get();
    object.orderTypeController = orderTypeController.get();
    object.errorLogPostController = errorLogPostController.get();
    // BaseFragment members are injected last, on the same object, after this class's own fields.
    supertype.injectMembers(object);
  }

}
