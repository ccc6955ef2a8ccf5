package com.obvedex.clavo.util;

import android.app.Activity;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() { }

    public static void clavoToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
