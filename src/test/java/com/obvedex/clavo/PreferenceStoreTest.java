package com.obvedex.clavo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.obvedex.clavo.util.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void chosenStoreOutlivesThePreferenceObject() {
        Context context = RuntimeEnvironment.getApplication();
        new SharedPreference(context).putMerchantId("M1");
        assertEquals("M1", new SharedPreference(context).getMerchantId());
        assertEquals("GUEST", new SharedPreference(context).getUserName());
    }
}
