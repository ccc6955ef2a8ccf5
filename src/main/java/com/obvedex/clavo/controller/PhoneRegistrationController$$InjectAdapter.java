/*
 * Dagger binding that supplies PhoneRegistrationController. attach looks up the Context and
 * RequestQueue bindings by key through the Linker, and getDependencies reports both. get builds
 * the controller from their values. attach has to run before get, because the fields stay null
 * until then.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PhoneRegistrationController$$InjectAdapter extends Binding<PhoneRegistrationController> implements Provider<PhoneRegistrationController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public PhoneRegistrationController$$InjectAdapter() {
    // The false flag makes the binding non-singleton, so each get call returns a new controller.
    super("com.obvedex.clavo.controller.PhoneRegistrationController", "members/com.obvedex.clavo.controller.PhoneRegistrationController", false, PhoneRegistrationController.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", PhoneRegistrationController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", PhoneRegistrationController.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(queue);
  }

  @Override public PhoneRegistrationController get() {
    // The context is passed first and the queue second, matching the constructor.
    PhoneRegistrationController result = new PhoneRegistrationController(context.get(), queue.get());
    return result;
  }
}
