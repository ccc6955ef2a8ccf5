/*
 * Dagger 1 binding for LoginActivity. attach asks the linker for bindings to the three controllers
 * and to BaseActivity's members injector. getDependencies reports all four as member-injection
 * dependencies. injectMembers assigns each controller field, then lets the supertype binding fill
 * the inherited fields on the same object.
 */
package com.obvedex.clavo;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.LoginController;
import com.obvedex.clavo.controller.OrderHistoryController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
    private Binding<LoginController> loginController;
    private Binding<ErrorLogPostController> errorLogPostController;
    private Binding<OrderHistoryController> orderHistoryController;
    private Binding<BaseActivity> supertype;

    public LoginActivity$$InjectAdapter() {
        // Registers under the type's provide key and its members key, as a non-singleton, with
        // LoginActivity.class given as what requires it.
        super("com.obvedex.clavo.LoginActivity", "members/com.obvedex.clavo.LoginActivity",
                false, LoginActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        loginController = (Binding<LoginController>) linker.requestBinding(
                "com.obvedex.clavo.controller.LoginController",
                LoginActivity.class,
                LoginActivity$$InjectAdapter.class.getClassLoader());

        errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding(
                "com.obvedex.clavo.controller.ErrorLogPostController",
                LoginActivity.class,
                LoginActivity$$InjectAdapter.class.getClassLoader());

        orderHistoryController = (Binding<OrderHistoryController>) linker.requestBinding(
                "com.obvedex.clavo.controller.OrderHistoryController",
                LoginActivity.class,
                LoginActivity$$InjectAdapter.class.getClassLoader());

        // The "members/" key asks for BaseActivity's members injector rather than a provider of
        // it, so inherited fields are filled on the existing object.
        supertype = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.obvedex.clavo.base.BaseActivity",
                LoginActivity.class,
                LoginActivity$$InjectAdapter.class.getClassLoader(),
                false,
                true
        );
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(loginController);
        injectMembersBindings.add(errorLogPostController);
        injectMembersBindings.add(orderHistoryController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginActivity get() {
        // get builds a new activity with its no-argument constructor and then injects it exactly
        // as injectMembers would.
        LoginActivity result = new LoginActivity();
        injectMembers(result);
        return result;
    }

    /**
     * attach must already have run, because the Binding fields stay null until then and each get()
     * below would fail.
     */
    @Override
    public void injectMembers(LoginActivity object) {
        object.loginController = loginController.get();
        object.errorLogPostController = errorLogPostController.get();
        object.orderHistoryController = orderHistoryController.get();
        supertype.injectMembers(object);
    }
}
