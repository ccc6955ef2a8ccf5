/*
 * Builds and fills HomeScreenActivity instances for a Dagger object graph. attach asks the Linker
 * for bindings of the four controllers and for the members-only binding of BaseActivity.
 * getDependencies reports those bindings so the graph can link and check them. get and
 * injectMembers then copy one instance from each controller binding into the activity's fields and
 * hand off to the supertype binding. attach must run before get or injectMembers, because every
 * binding field is null until it does.
 */
package com.obvedex.clavo;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeScreenActivity$$InjectAdapter extends Binding<HomeScreenActivity>
        implements Provider<HomeScreenActivity>, MembersInjector<HomeScreenActivity> {
    private Binding<CategoryController> categoryController;
    private Binding<ItemsListController> itemsListController;
    private Binding<OrderTypeController> orderTypeController;
    private Binding<ErrorLogPostController> errorLogPostController;
    private Binding<BaseActivity> supertype;

    public HomeScreenActivity$$InjectAdapter() {
        // The first key is the one used to provide the activity and the "members/" key is the one
        // used to inject fields only; false marks the binding as not a singleton, so each get()
        // builds a new activity.
        super("com.obvedex.clavo.HomeScreenActivity", "members/com.obvedex.clavo.HomeScreenActivity",
                false, HomeScreenActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names HomeScreenActivity as the class that needs the binding, and passes
        // this adapter's class loader, which is used to find the adapter for the requested key.
        categoryController = (Binding<CategoryController>) linker.requestBinding("com.obvedex.clavo.controller.CategoryController",
                HomeScreenActivity.class, getClass().getClassLoader());
        itemsListController = (Binding<ItemsListController>) linker.requestBinding("com.obvedex.clavo.controller.ItemsListController",
                HomeScreenActivity.class, getClass().getClassLoader());
        orderTypeController = (Binding<OrderTypeController>) linker.requestBinding("com.obvedex.clavo.controller.OrderTypeController",
                HomeScreenActivity.class, getClass().getClassLoader());
        errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController",
                HomeScreenActivity.class, getClass().getClassLoader());
        // The "members/" key requests only field injection into BaseActivity, not its
        // construction; the trailing false and true let the request succeed even if BaseActivity
        // has no injectable fields, and mark it as a library binding.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.obvedex.clavo.base.BaseActivity",
                HomeScreenActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go in the members set because they are used only while injecting
        // fields; the no-argument constructor needs none.
        injectMembersBindings.add(categoryController);
        injectMembersBindings.add(itemsListController);
        injectMembersBindings.add(orderTypeController);
        injectMembersBindings.add(errorLogPostController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public HomeScreenActivity get() {
        HomeScreenActivity result = new HomeScreenActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HomeScreenActivity object) {
        // Each get() returns whatever the controller binding supplies, whether a new or a shared
        // instance depending on how that binding is scoped.
        object.categoryController = categoryController.get();
        object.itemsListController = itemsListController.get();
        object.orderTypeController = orderTypeController.get();
        object.errorLogPostController = errorLogPostController.get();
        // The superclass fields are filled after the subclass's own fields.
        supertype.injectMembers(object);
    }
}
