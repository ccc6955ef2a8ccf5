/*
 * Dagger binding that builds EndPointRegistrationController through its constructor. The linker
 * calls attach first to resolve the RequestQueue and Context bindings. getDependencies then
 * reports both to the graph, and get asks each binding for a value and passes them to the
 * constructor. get depends on attach having run, because both fields start out null.
 */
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
public final class EndPointRegistrationController$$InjectAdapter extends Binding<EndPointRegistrationController> implements Provider<EndPointRegistrationController> {
  private Binding<RequestQueue> queue;
  private Binding<Context> context;

  public EndPointRegistrationController$$InjectAdapter() {
    // Both keys name the controller class; the members key has the "members/" prefix.
    super("com.obvedex.clavo.controller.EndPointRegistrationController", "members/com.obvedex.clavo.controller.EndPointRegistrationController", false, EndPointRegistrationController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", EndPointRegistrationController.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", EndPointRegistrationController.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into getBindings because they feed the constructor; nothing is injected
    // into fields, so injectMembersBindings is left alone.
    getBindings.add(queue);
    getBindings.add(context);
  }

  @Override
  public EndPointRegistrationController get() {
    // Argument order matches the constructor, queue first and then context, and every call builds
    // a new controller.
    EndPointRegistrationController result = new EndPointRegistrationController(queue.get(), context.get());
    return result;
  }
}
