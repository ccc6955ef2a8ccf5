/*
 * Gives subclasses dependency injection by passing any target object to the application's
 * DaggerApplication inject method.
 */
package com.obvedex.clavo.base;

import android.support.v7.app.AppCompatActivity;

import com.obvedex.clavo.DaggerApplication;

public class BaseActivity extends AppCompatActivity {

    public void inject(Object target) {
        ((DaggerApplication) getApplication()).inject(target);
    }

}
