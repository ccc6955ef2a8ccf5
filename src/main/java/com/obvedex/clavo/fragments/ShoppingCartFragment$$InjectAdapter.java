/*
 * Creates ShoppingCartFragment instances and fills their injected controller fields for the
 * dependency graph. The linker first calls attach to resolve one binding per dependency, and
 * getDependencies then reports them for graph checks. After that, get or injectMembers reads from
 * those bindings. Injection sets this class's three controller fields, then hands the same object
 * to the BaseFragment members binding so inherited fields are filled too.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.DiscountController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.TaxAndDiscountController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's field injections and/or no-arg constructor.
 */
public final class ShoppingCartFragment$$InjectAdapter extends Binding<ShoppingCartFragment> implements Provider<ShoppingCartFragment>, MembersInjector<ShoppingCartFragment> {
  /**
   * These fields stay null until attach runs, so get and injectMembers depend on the linker having
   * attached this binding first.
   */
  private Binding<TaxAndDiscountController> taxAndDiscountController;
  private Binding<ErrorLogPostController> errorLogPostController;
  private Binding<DiscountController> discountController;
  private Binding<BaseFragment> supertype;

  public ShoppingCartFragment$$InjectAdapter() {
    // The first key is used when the fragment itself is requested and the members/ key when only
    // field injection is requested. False marks the binding as not a singleton, so each get builds
    // a new fragment.
    super("com.obvedex.clavo.fragments.ShoppingCartFragment", "members/com.obvedex.clavo.fragments.ShoppingCartFragment", false, ShoppingCartFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    taxAndDiscountController = (Binding<TaxAndDiscountController>) linker.requestBinding("com.obvedex.clavo.controller.TaxAndDiscountController", ShoppingCartFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", ShoppingCartFragment.class, getClass().getClassLoader());
    discountController = (Binding<DiscountController>) linker.requestBinding("com.obvedex.clavo.controller.DiscountController", ShoppingCartFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for BaseFragment's field injector rather than an instance provider,
    // since the supertype's fields are filled on this same object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", ShoppingCartFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are reported as members-injection dependencies and none as get dependencies, since
    // they are used only when filling fields.
    injectMembersBindings.add(taxAndDiscountController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(discountController);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public ShoppingCartFragment get() {
    ShoppingCartFragment result = new ShoppingCartFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertype fields.
   */
  @Override
  public void injectMembers(ShoppingCartFragment object) {
    object.taxAndDiscountController = taxAndDiscountController.get();
    object.errorLogPostController = errorLogPostController.get();
    object.discountController = discountController.get();
    supertype.injectMembers(object);
  }

}
