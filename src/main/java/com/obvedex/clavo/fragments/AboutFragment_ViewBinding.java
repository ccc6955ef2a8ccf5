/*
 * Binds AboutFragment's ten view fields. The constructor finds each view by id in the inflated
 * source view, checks it against the declared type and assigns it to the fragment field, and
 * unbind clears them again. The fragment's @BindView ids and this list must match one to one, so
 * adding or renaming a bound field needs the same change here.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvedex.clavo.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field description when the id
    // is missing or the view has a different type.
    target.faqButton = Utils
        .findRequiredViewAsType(source, R.id.app_faqs, "field 'faqButton'", LinearLayout.class);
    target.textFaq = Utils.findRequiredViewAsType(source, R.id.textFaq, "field 'textFaq'", TextView.class);
    target.termsButton = Utils
        .findRequiredViewAsType(source, R.id.app_terms, "field 'termsButton'", LinearLayout.class);
    target.textTerms = Utils
        .findRequiredViewAsType(source, R.id.textTerms, "field 'textTerms'", TextView.class);
    target.supportButton = Utils
        .findRequiredViewAsType(source, R.id.app_support, "field 'supportButton'", LinearLayout.class);
    target.textSpport = Utils
        .findRequiredViewAsType(source, R.id.textSpport, "field 'textSpport'", TextView.class);
    target.privacyLayout = Utils
        .findRequiredViewAsType(source, R.id.privacyLayout, "field 'privacyLayout'", LinearLayout.class);
    target.privacyText = Utils
        .findRequiredViewAsType(source, R.id.privacyText, "field 'privacyText'", TextView.class);
    target.privacyImage = Utils
        .findRequiredViewAsType(source, R.id.privacyImage, "field 'privacyImage'", ImageView.class);
    target.termsImage = Utils
        .findRequiredViewAsType(source, R.id.termsImage, "field 'termsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the released view hierarchy.
    target.faqButton = null;
    target.textFaq = null;
    target.termsButton = null;
    target.textTerms = null;
    target.supportButton = null;
    target.textSpport = null;
    target.privacyLayout = null;
    target.privacyText = null;
    target.privacyImage = null;
    target.termsImage = null;
  }
}
