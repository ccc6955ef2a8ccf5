/*
 * Lets the injection graph create a ConfirmOrderFragment and fill its @Inject fields. The graph
 * first calls attach to look up bindings for the pay, post-order, tax-and-discount and error-log
 * controllers, plus the member injector of BaseFragment. getDependencies then reports those
 * bindings so they are linked before use. After that, get or injectMembers copies each controller
 * into the fragment and hands off to the supertype binding, so inherited fields are filled on the
 * same object.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.PayController;
import com.obvedex.clavo.controller.PostOrderController;
import com.obvedex.clavo.controller.TaxAndDiscountController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfirmOrderFragment$$InjectAdapter extends Binding<ConfirmOrderFragment> implements Provider<ConfirmOrderFragment>, MembersInjector<ConfirmOrderFragment> {
  private Binding<PayController> payController;
  private Binding<PostOrderController> postOrderController;
  private Binding<TaxAndDiscountController> taxAndDiscountController;
  private Binding<ErrorLogPostController> errorLogPostController;
  private Binding<BaseFragment> supertype;

  public ConfirmOrderFragment$$InjectAdapter() {
    // The first key is for providing the fragment and the second, with the "members/" prefix, is
    // for injecting into one. false marks the binding as not a singleton, so every get() builds a
    // new fragment.
    super("com.obvedex.clavo.fragments.ConfirmOrderFragment", "members/com.obvedex.clavo.fragments.ConfirmOrderFragment", false, ConfirmOrderFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each controller is looked up by its class-name key, and ConfirmOrderFragment is given as the
    // requester so a missing binding can be traced to this class.
    payController = (Binding<PayController>) linker.requestBinding("com.obvedex.clavo.controller.PayController", ConfirmOrderFragment.class, getClass().getClassLoader());
    postOrderController = (Binding<PostOrderController>) linker.requestBinding("com.obvedex.clavo.controller.PostOrderController", ConfirmOrderFragment.class, getClass().getClassLoader());
    taxAndDiscountController = (Binding<TaxAndDiscountController>) linker.requestBinding("com.obvedex.clavo.controller.TaxAndDiscountController", ConfirmOrderFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", ConfirmOrderFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's member injector rather than a provider, so
    // supertype fills only the inherited @Inject fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", ConfirmOrderFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // fragment is built with its no-argument constructor and needs nothing at construction.
    injectMembersBindings.add(payController);
    injectMembersBindings.add(postOrderController);
    injectMembersBindings.add(taxAndDiscountController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfirmOrderFragment get() {
    ConfirmOrderFragment result = new ConfirmOrderFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfirmOrderFragment object) {
    // These fields are read only after attach has run; before that the bindings are null.
    object.payController = payController.get();
    object.postOrderController = postOrderController.get();
    object.taxAndDiscountController = taxAndDiscountController.get();
    object.errorLogPostController = errorLogPostController.get();
    // Inherited members are injected after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }
}
