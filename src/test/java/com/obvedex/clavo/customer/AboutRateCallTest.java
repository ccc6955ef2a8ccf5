/*
 * Signs in and uses the side drawer to reach About, the rating link and the store's phone,
 * checking the screens opened and the intents sent out of the app. Terms and privacy are checked
 * through the web view's last loaded URL, which is found by searching the window's view tree. The
 * FAQ and support screens, hidden in About, are opened directly by intent. The rating prompt is
 * driven through the stored launch count, and calls are checked from both the store chooser and
 * home.
 */
package com.obvedex.clavo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.AppSupportActivity;
import com.obvedex.clavo.FaqsActivity;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.PrivacyPolicyActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.TermsAndConditionsActivity;
import com.obvedex.clavo.util.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J34 about, terms, privacy, FAQ and support; J35 rate the app; J38 call the store. */
@RunWith(RobolectricTestRunner.class)
public class AboutRateCallTest {

    /**
     * The data expected on every view intent that opens the app's store listing; both rating paths
     * use it.
     */
    private static final String STORE_PAGE = "market://details?id=com.obvedex.clavo";

    private final AppDriver driver = new AppDriver();

    @Before
    public void freshBus() {
        Steps.freshBus();
    }

    @Test
    public void aboutOpensTermsPrivacyFaqAndSupport() throws Exception {
        Steps.signedIn(driver, "5553400001");
        Activity home = Steps.drawer(driver, R.id.nav_about_fragment);
        assertTrue(driver.visibleTexts().containsAll(java.util.List.of("About", "Terms and Conditions", "Privacy Policy")));
        assertFalse(home.findViewById(R.id.app_faqs).isShown());      // the code hides FAQ and support here
        assertFalse(home.findViewById(R.id.app_support).isShown());

        Activity terms = driver.tap(R.id.app_terms);
        assertTrue(terms instanceof TermsAndConditionsActivity);
        assertEquals("file:///android_asset/License_agreement.html", shownUrl(terms));
        // Tapping Terms left the About screen, so home is opened again and the drawer entry
        // selected again before Privacy can be tapped.
        driver.open(new Intent(driver.app, HomeScreenActivity.class));
        Steps.drawer(driver, R.id.nav_about_fragment);
        Activity privacy = driver.tap(R.id.privacyLayout);
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        assertEquals("file:///android_asset/privacy_policy.html", shownUrl(privacy));
        // AssetManager.open throws when an asset is missing, so these two lines fail the test if
        // the pages loaded by the web views are not packaged.
        driver.app.getAssets().open("License_agreement.html").close();
        driver.app.getAssets().open("privacy_policy.html").close();

        // FAQ and support are hidden in About, so they are opened directly by intent.
        driver.open(new Intent(driver.app, FaqsActivity.class));
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.faq_question_1)));
        assertTrue(driver.open(new Intent(driver.app, AppSupportActivity.class)) instanceof AppSupportActivity);
        assertTrue(driver.visibleTexts().containsAll(java.util.List.of("Support", driver.app.getString(R.string.support_message))));
    }

    @Test
    public void rateTheAppOpensTheStorePage() {
        Steps.signedIn(driver, "5553500001");
        Steps.drawer(driver, R.id.rate_us);
        // driver.outside holds the intents sent out of the app, and the newest one must open the
        // store page.
        assertStorePage(driver.outside.get(driver.outside.size() - 1));
    }

    /** Past 20 launches home asks for a rating: later starts the count again; rate now stops asking and opens the page. */
    @Test
    public void ratingPromptAfterManyLaunches() {
        SharedPreference preference = new SharedPreference(driver.app);
        preference.putLaunchCount("********************");            // 20 launches before this one
        driver.signUp("Ann Lee", "5553500002");
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Remind later closes the prompt and empties the stored launch count, so counting starts
        // over.
        driver.tap(prompt.findViewById(R.id.remindLater));
        assertFalse(prompt.isShowing());
        assertEquals("", preference.getLaunchCount());

        // One mark more than before, so home shows the prompt again when it is opened.
        preference.putLaunchCount("*********************");
        driver.open(new Intent(driver.app, HomeScreenActivity.class));
        driver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rateNow));
        // The stored status becomes no and the store-page intent is sent.
        assertEquals("no", preference.getRateOpeningStatus());
        assertStorePage(driver.outside.get(driver.outside.size() - 1));
    }

    @Test
    public void callTheStoreFromTheStoreChooserAndHome() {
        Activity home = driver.signUp("Ann Lee", "5553800001");
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The phone label in the chooser's row starts a call while sign-up is still in progress.
        driver.tap(chooser.findViewById(R.id.textViewMerchantPhone));
        assertCall("tel:212-555-0101", driver.outside.get(0));
        // Back closes the chooser so that the home screen underneath can be tapped.
        chooser.onBackPressed();
        driver.settle();

        driver.tap(home.findViewById(R.id.labelContactNumber));
        // Exactly two intents, one per tap, so the home tap added a single call.
        assertEquals(2, driver.outside.size());
        assertCall("tel:212-555-0101", driver.outside.get(1));
    }

    private static void assertCall(String number, Intent intent) {
        // ACTION_CALL places the call at once, unlike ACTION_DIAL, and the data must match the
        // store's number with its dashes.
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals(number, intent.getDataString());
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());
    }

    private static String shownUrl(Activity screen) {
        // The screen's web view is found from the decor view down, and its last loaded URL is read
        // through its Robolectric shadow.
        return shadowOf(find(screen.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView find(View view) {
        // A depth-first search that returns the first WebView it meets. The loop condition checks
        // for a ViewGroup on each pass, so a leaf view skips the loop, and null means no web view
        // was found.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
