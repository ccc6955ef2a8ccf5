/*
 * Dagger binding that supplies OrderHistoryController. attach resolves the RequestQueue and
 * Context bindings by key through the Linker, getDependencies lists both, and get calls the
 * constructor with their values. attach has to run first, because the fields start out null.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OrderHistoryController$$InjectAdapter extends Binding<OrderHistoryController> implements Provider<OrderHistoryController> {
  private Binding<RequestQueue> queue;
  private Binding<Context> context;

  public OrderHistoryController$$InjectAdapter() {
    // Passing false makes the binding non-singleton, so every get call returns a new controller.
    super("com.obvedex.clavo.controller.OrderHistoryController", "members/com.obvedex.clavo.controller.OrderHistoryController", false, OrderHistoryController.class);
  }

  @Override public void attach(Linker linker) {
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", OrderHistoryController.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", OrderHistoryController.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(queue);
    getBindings.add(context);
  }

  @Override public OrderHistoryController get() {
    // The arguments follow the constructor's order, queue first and context second.
    OrderHistoryController result = new OrderHistoryController(queue.get(), context.get());
    return result;
  }
}
