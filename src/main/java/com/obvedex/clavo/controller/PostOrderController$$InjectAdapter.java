/*
 * Supplies PostOrderController instances to Dagger's object graph. attach asks the linker for a
 * Context binding and a RequestQueue binding, getDependencies reports both, and get passes their
 * current values to the controller's constructor. attach must run before get, because both binding
 * fields stay null until then.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Uses Dagger to inject a {@link PostOrderController}.
 */
public final class PostOrderController$$InjectAdapter extends Binding<PostOrderController>
        implements Provider<PostOrderController> {
    private Binding<Context> context;
    private Binding<RequestQueue> queue;

    public PostOrderController$$InjectAdapter() {
        // The first key names the provided type and the second the members-injection key; false
        // marks the binding as not a singleton.
        super("com.obvedex.clavo.controller.PostOrderController", "members/com.obvedex.clavo.controller.PostOrderController", false,
                PostOrderController.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", PostOrderController.class,
                getClass().getClassLoader());
        queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
                PostOrderController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(queue);
    }

    @Override
    public PostOrderController get() {
        // A new controller is built on every call, so each caller gets its own instance with its
        // own listener field.
        PostOrderController result = new PostOrderController(context.get(), queue.get());
        return result;
    }
}
