/*
 * Supplies UpdateUserController instances to a Dagger object graph. attach looks up the Context
 * and RequestQueue bindings by key, getDependencies reports both as needed at get time, and get
 * builds a controller from their current values. attach must run before get, because get reads the
 * fields that attach fills.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateUserController$$InjectAdapter extends Binding<UpdateUserController> implements Provider<UpdateUserController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public UpdateUserController$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so every get call constructs a new
    // controller.
    super("com.obvedex.clavo.controller.UpdateUserController", "members/com.obvedex.clavo.controller.UpdateUserController", false, UpdateUserController.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", UpdateUserController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", UpdateUserController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(queue);
  }

  @Override
  public UpdateUserController get() {
    UpdateUserController result = new UpdateUserController(context.get(), queue.get());
    return result;
  }

}
