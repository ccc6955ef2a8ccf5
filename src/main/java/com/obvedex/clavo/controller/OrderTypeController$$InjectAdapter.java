/*
 * Dagger binding that supplies OrderTypeController. attach resolves Context and RequestQueue
 * through the Linker by key, getDependencies reports both, and get passes their values to the
 * constructor. get relies on attach having run first.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OrderTypeController$$InjectAdapter extends Binding<OrderTypeController> implements Provider<OrderTypeController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public OrderTypeController$$InjectAdapter() {
    // The false argument makes this a non-singleton binding, so each get call yields a new
    // OrderTypeController.
    super("com.obvedex.clavo.controller.OrderTypeController", "members/com.obvedex.clavo.controller.OrderTypeController", false, OrderTypeController.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", OrderTypeController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", OrderTypeController.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(queue);
  }

  @Override public OrderTypeController get() {
    OrderTypeController result = new OrderTypeController(context.get(), queue.get());
    return result;
  }
}
