/*
 * Binds the splash activity's progress bar, if its layout has one, into the progressDialog field,
 * and sets that field back to null on unbind. One binding object serves one activity and can be
 * unbound only once.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // @Nullable field: the lookup leaves it null when the layout has no such view.
    target.progressDialog = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressDialog'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressDialog = null;
  }
}
