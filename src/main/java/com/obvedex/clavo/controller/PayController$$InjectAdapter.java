/*
 * Dagger binding that supplies PayController. attach resolves the RequestQueue and Context
 * bindings through the Linker, and getDependencies declares them. get constructs the controller
 * with the queue first and the context second. attach must run before get.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PayController$$InjectAdapter extends Binding<PayController> implements Provider<PayController> {
  private Binding<RequestQueue> queue;
  private Binding<Context> ctx;

  public PayController$$InjectAdapter() {
    // false marks the binding as non-singleton, so a new PayController is built for each get call.
    super("com.obvedex.clavo.controller.PayController", "members/com.obvedex.clavo.controller.PayController", false, PayController.class);
  }

  @Override public void attach(Linker linker) {
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", PayController.class, getClass().getClassLoader());
    ctx = (Binding<Context>) linker.requestBinding("android.content.Context", PayController.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(queue);
    getBindings.add(ctx);
  }

  @Override public PayController get() {
    PayController result = new PayController(queue.get(), ctx.get());
    return result;
  }
}
