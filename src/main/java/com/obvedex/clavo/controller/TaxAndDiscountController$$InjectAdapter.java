/*
 * Dagger provider that builds a new TaxAndDiscountController. attach looks up the RequestQueue and
 * Context bindings by their type keys through the Linker, and getDependencies reports both
 * bindings to the graph. get passes their current values to the package-private constructor, so
 * attach must have run before get is called.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from injectable's @Inject constructor to an implementation of Provider.
 */
 @SuppressWarnings("all")
public final class TaxAndDiscountController$$InjectAdapter extends Binding<TaxAndDiscountController> implements Provider<TaxAndDiscountController> {
  private Binding<RequestQueue> queue;
  private Binding<Context> ctx;

  public TaxAndDiscountController$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call returns a new
    // controller.
    super("com.obvedex.clavo.controller.TaxAndDiscountController", "members/com.obvedex.clavo.controller.TaxAndDiscountController", false, TaxAndDiscountController.class);
  }

  @Override
  public void attach(Linker linker) {
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", TaxAndDiscountController.class, getClass().getClassLoader());
    ctx = (Binding<Context>) linker.requestBinding("android.content.Context", TaxAndDiscountController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(queue);
    getBindings.add(ctx);
  }

  @Override
  public TaxAndDiscountController get() {
    // The queue and context are passed in the order the constructor declares them.
    TaxAndDiscountController result = new TaxAndDiscountController(queue.get(), ctx.get());
    return result;
  }
}
