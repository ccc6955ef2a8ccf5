package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a type that is injected as a constructor param.
 *
 */
public final class LoginController$$InjectAdapter extends Binding<LoginController> implements Provider<LoginController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public LoginController$$InjectAdapter() {
    super("com.obvedex.clavo.controller.LoginController", "members/com.obvedex.clavo.controller.LoginController", false, LoginController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", LoginController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", LoginController.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(queue);
  }

  @Override
  public LoginController get() {
    LoginController result = new LoginController(context.get(), queue.get());
    return result;
  }
}
