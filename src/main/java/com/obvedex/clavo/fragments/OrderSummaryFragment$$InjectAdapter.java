/*
 * Creates OrderSummaryFragment instances for the Dagger 1 object graph and fills their three
 * controller fields. attach must run first, because it resolves the update-user, email-update and
 * error-log controller bindings by key. getDependencies then reports them for linking, and get and
 * injectMembers use them to set the fields. Injection ends with BaseFragment's members binding, so
 * the superclass's fields are filled on the same instance.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.EmailUpdationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.UpdateUserController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing injections of fields for the {@link OrderSummaryFragment}
 * class.
 */
public final class OrderSummaryFragment$$InjectAdapter extends Binding<OrderSummaryFragment> implements Provider<OrderSummaryFragment>, MembersInjector<OrderSummaryFragment> {
  private Binding<UpdateUserController> updateUserController;
  private Binding<EmailUpdationController> emailUpdationController;
  private Binding<ErrorLogPostController> errorLogPostController;
  private Binding<BaseFragment> supertype;

  public OrderSummaryFragment$$InjectAdapter() {
    // The plain key provides new fragments and the "members/" key injects existing ones; false is
    // the singleton flag, so this binding is not a singleton.
    super("com.obvedex.clavo.fragments.OrderSummaryFragment", "members/com.obvedex.clavo.fragments.OrderSummaryFragment", false, OrderSummaryFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    updateUserController = (Binding<UpdateUserController>) linker.requestBinding("com.obvedex.clavo.controller.UpdateUserController", OrderSummaryFragment.class, getClass().getClassLoader());
    emailUpdationController = (Binding<EmailUpdationController>) linker.requestBinding("com.obvedex.clavo.controller.EmailUpdationController", OrderSummaryFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", OrderSummaryFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field injector, and the first false allows
    // BaseFragment to have no injectable fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", OrderSummaryFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings are needed only for field injection, since the fragment is built with its
    // no-argument constructor.
    injectMembersBindings.add(updateUserController);
    injectMembersBindings.add(emailUpdationController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrderSummaryFragment get() {
    // The fragment is built first and then injected, so its fields are set before the instance is
    // returned.
    OrderSummaryFragment result = new OrderSummaryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(OrderSummaryFragment object) {
    object.updateUserController = updateUserController.get();
    object.emailUpdationController = emailUpdationController.get();
    object.errorLogPostController = errorLogPostController.get();
    // Superclass fields are filled after this class's three controllers.
    supertype.injectMembers(object);
  }

}
