/*
 * Dagger binding that supplies NotificationController through constructor injection. attach looks
 * up the Context and RequestQueue bindings by key through the Linker, and getDependencies reports
 * both. get then builds the controller from their current values. attach has to run before get,
 * because both fields stay null until then.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationController$$InjectAdapter extends Binding<NotificationController> implements Provider<NotificationController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public NotificationController$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get call constructs a fresh
    // NotificationController.
    super("com.obvedex.clavo.controller.NotificationController", "members/com.obvedex.clavo.controller.NotificationController", false, NotificationController.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", NotificationController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", NotificationController.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(queue);
  }

  @Override public NotificationController get() {
    NotificationController result = new NotificationController(context.get(), queue.get());
    return result;
  }
}
