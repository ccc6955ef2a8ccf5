/*
 * Supplies Dagger 1 with a way to build PhoneRegistrationFragment and to fill its four injected
 * controller fields. attach must run first. It asks the Linker for one binding per controller,
 * plus the members binding of BaseFragment. getDependencies then reports those same five bindings
 * as members-injection dependencies. get constructs the fragment with its no-argument constructor
 * and passes it to injectMembers, which assigns each controller from its binding and then lets the
 * BaseFragment binding fill the inherited members.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.EndPointRegistrationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.NotificationController;
import com.obvedex.clavo.controller.PhoneRegistrationController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>{@link Binding}</code> implementation for PhoneRegistrationFragment.
 */
public final class PhoneRegistrationFragment$$InjectAdapter extends Binding<PhoneRegistrationFragment>
        implements Provider<PhoneRegistrationFragment>,
        MembersInjector<PhoneRegistrationFragment> {


    /**
     * Resolved bindings for the fragment's injected fields. They stay null until attach runs, so
     * get and injectMembers depend on attach having been called first.
     */
    private Binding<NotificationController> notificationController;
    private Binding<PhoneRegistrationController> phoneRegistrationController;

    private Binding<EndPointRegistrationController> endPointRegistrationController;
private Binding<ErrorLogPostController> errorLogPostController;
    /**
     * Supertype members.
     */
    private Binding<BaseFragment> supertype;

    /**
     * Creates a new instance of the {@link PhoneRegistrationFragment$$InjectAdapter}
     * class.
     */
    public PhoneRegistrationFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key. false marks
        // the binding as not a singleton, so every get call builds a new fragment.
        super("com.obvedex.clavo.fragments.PhoneRegistrationFragment",
                "members/com.obvedex.clavo.fragments.PhoneRegistrationFragment",
                false,
                PhoneRegistrationFragment.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        errorLogPostController = (Binding<ErrorLogPostController>)
                linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController",
                        PhoneRegistrationFragment.class, getClass().getClassLoader());

        phoneRegistrationController =(Binding<PhoneRegistrationController>)
                linker.requestBinding("com.obvedex.clavo.controller.PhoneRegistrationController",
                        PhoneRegistrationFragment.class, getClass().getClassLoader());

        endPointRegistrationController = (Binding<EndPointRegistrationController>)
                linker.requestBinding("com.obvedex.clavo.controller.EndPointRegistrationController",
                        PhoneRegistrationFragment.class, getClass().getClassLoader());

        notificationController = (Binding<NotificationController>)
                linker.requestBinding("com.obvedex.clavo.controller.NotificationController",
                        PhoneRegistrationFragment.class, getClass().getClassLoader());


        // Requested by its members key because only BaseFragment's field injection is needed, not
        // a way to construct it. The false flag lets the request succeed even if BaseFragment
        // declares no injected members.
        supertype = (Binding<BaseFragment>) linker.requestBinding(
                "members/com.obvedex.clavo.base.BaseFragment",
                PhoneRegistrationFragment.class, getClass().getClassLoader(), false,
                true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Only members-injection dependencies are reported. getBindings stays untouched because
        // the fragment is built through a plain constructor that takes no injected arguments.
        injectMembersBindings.add(errorLogPostController);
        injectMembersBindings.add(phoneRegistrationController);
        injectMembersBindings.add(endPointRegistrationController);
        injectMembersBindings.add(notificationController);

        injectMembersBindings.add(supertype);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PhoneRegistrationFragment get() {
        PhoneRegistrationFragment result = new PhoneRegistrationFragment();
        injectMembers(result);

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(PhoneRegistrationFragment object) {
        object.errorLogPostController=errorLogPostController.get();
        object.phoneRegistrationController=phoneRegistrationController.get();
        object.endPointRegistrationController=endPointRegistrationController.get();
        object.notificationController = notificationController.get();

        // Runs after the four field assignments, so BaseFragment's injected members are set last.
        supertype.injectMembers(object);
    }
}
