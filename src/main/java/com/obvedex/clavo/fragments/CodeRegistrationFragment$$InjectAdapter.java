/*
 * Supplies CodeRegistrationFragment instances to a Dagger object graph and fills their injected
 * controller fields. The linker calls attach first, which resolves one binding per controller type
 * plus the members binding for BaseFragment. getDependencies then reports those seven bindings so
 * the graph can link them. get builds a new fragment and hands it to injectMembers, which copies
 * each binding's value into the matching field and lets the BaseFragment binding fill the
 * inherited fields. The binding fields stay null until attach has run, so injectMembers and get
 * depend on that call order.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.CodeRegistrationController;
import com.obvedex.clavo.controller.EndPointRegistrationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.NotificationController;
import com.obvedex.clavo.controller.OrderHistoryController;
import com.obvedex.clavo.controller.PhoneRegistrationController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection decorator
 */
public final class CodeRegistrationFragment$$InjectAdapter extends Binding<CodeRegistrationFragment> implements Provider<CodeRegistrationFragment>, MembersInjector<CodeRegistrationFragment> {
    private Binding<CodeRegistrationController> codeRegistrationController;
    private Binding<PhoneRegistrationController> phoneRegistrationController;
    private Binding<OrderHistoryController> orderHistoryController;
    private Binding<EndPointRegistrationController> endPointRegistrationController;
    private Binding<ErrorLogPostController> errorLogPostController;
    private Binding<NotificationController> notificationController;
    private Binding<BaseFragment> supertype;

    public CodeRegistrationFragment$$InjectAdapter() {
        // The first key is the provide key and the second the members-injection key; false marks
        // the binding as not a singleton, so each get call yields a separate fragment.
        super("com.obvedex.clavo.fragments.CodeRegistrationFragment", "members/com.obvedex.clavo.fragments.CodeRegistrationFragment", false, CodeRegistrationFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        codeRegistrationController = (Binding<CodeRegistrationController>) linker.requestBinding("com.obvedex.clavo.controller.CodeRegistrationController", CodeRegistrationFragment.class, getClass().getClassLoader());
        phoneRegistrationController = (Binding<PhoneRegistrationController>) linker.requestBinding("com.obvedex.clavo.controller.PhoneRegistrationController", CodeRegistrationFragment.class, getClass().getClassLoader());
        orderHistoryController = (Binding<OrderHistoryController>) linker.requestBinding("com.obvedex.clavo.controller.OrderHistoryController", CodeRegistrationFragment.class, getClass().getClassLoader());
        endPointRegistrationController = (Binding<EndPointRegistrationController>) linker.requestBinding("com.obvedex.clavo.controller.EndPointRegistrationController", CodeRegistrationFragment.class, getClass().getClassLoader());
        errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", CodeRegistrationFragment.class, getClass().getClassLoader());
        notificationController = (Binding<NotificationController>) linker.requestBinding("com.obvedex.clavo.controller.NotificationController", CodeRegistrationFragment.class, getClass().getClassLoader());
        // Asks for BaseFragment's members-only key, so this resolves the injection of the
        // superclass's fields rather than a way to construct a BaseFragment; the trailing flags
        // differ from the controller requests above.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", CodeRegistrationFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven go into the members-injection set and none into getBindings, because the
        // fragment is built with its no-argument constructor and receives everything through
        // fields.
        injectMembersBindings.add(codeRegistrationController);
        injectMembersBindings.add(phoneRegistrationController);
        injectMembersBindings.add(orderHistoryController);
        injectMembersBindings.add(endPointRegistrationController);
        injectMembersBindings.add(errorLogPostController);
        injectMembersBindings.add(notificationController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CodeRegistrationFragment get() {
        // The fragment is created first and then injected, so its constructor cannot see any
        // controller.
        CodeRegistrationFragment result = new CodeRegistrationFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CodeRegistrationFragment object) {
        // Each controller comes from its binding's get() at injection time; the fields are
        // package-private on the fragment, which lets this same-package class assign them
        // directly.
        object.codeRegistrationController = codeRegistrationController.get();
        object.phoneRegistrationController = phoneRegistrationController.get();
        object.orderHistoryController = orderHistoryController.get();
        object.endPointRegistrationController = endPointRegistrationController.get();
        object.errorLogPostController = errorLogPostController.get();
        object.notificationController = notificationController.get();
        // The superclass binding runs last, after the six subclass fields are set, and fills
        // whatever BaseFragment itself declares.
        supertype.injectMembers(object);
    }

}
