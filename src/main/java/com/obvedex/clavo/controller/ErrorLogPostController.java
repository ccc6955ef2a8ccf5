/*
 * Posts an application error report to the server and hands the result to one registered listener.
 * errorLogPlace builds a two-level map of top-level log fields plus a nested meta map, then sends
 * it as a POST through VolleyRequest. The resulting ErrorHadlingEvent reaches onEventMainThread,
 * which calls the listener's success or failure method. registerListener has to be called before
 * the response arrives.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ErrorLogPostController {

    private Context context;
    private RequestQueue queue;
    private ErrorLogListener listener;
    @Inject
    public ErrorLogPostController(Context context, RequestQueue queue)
    {
        this.context=context;
        this.queue=queue;
    }

    public static class ErrorHadlingEvent extends HttpResponseEvent<ErrorSuccessModel>{}

    public interface ErrorLogListener
    {
        public void onErrorLogSuccess(ErrorSuccessModel errorSuccessModel);
        public void onErrorLogFailed(String error);
    }

    public void errorLogPlace(String error,String message,String logLevel,String custMid,String AppId,String AppName)
    {
        Map meta=new HashMap();

        // The AppName entry holds more than the name: the given AppName, the error cause, the
        // device name from Utils, and the version code and version name resources. For example:
        // "Shop, error cause : timeout, running on Pixel 5 with code version 12(1.4)".
        meta.put("AppName",AppName +", error cause : "+error +", running on "+ Utils.getDeviceName()+ " with code version "+context.getString(R.string.version_code)+"("+context.getString(R.string.app_version)+")");
        meta.put("AppId", AppId);
        Map errorLogData=new HashMap();
        errorLogData.put("message", message);
        errorLogData.put("level", logLevel);
        // meta is stored as a map value, so the body has two levels.
        errorLogData.put("meta", meta);
        // An empty custMid is replaced by a fixed default merchant ID. A null custMid does not
        // equal "", so it is sent as null.
        errorLogData.put("merchantId","".equals(custMid) ? "KE91B9500TF28" : custMid);
        errorLogData.put("appType", "CLAVO_MOBILE_ANDROID");
                String rootUrl = context.getString(R.string.clavo_base_url);
        String url = rootUrl + "web_errors";
        System.out.println(url);
        // Prints the whole body, including meta, to standard output.
        System.out.println("request body"+errorLogData);
        VolleyRequest.instance(queue, ErrorSuccessModel.class,ErrorHadlingEvent.class)
                .startRequest(url, Request.Method.POST, null, errorLogData);
    }

    public void onEventMainThread(ErrorHadlingEvent event){

        ErrorSuccessModel response = event.getResponse();
        VolleyError error = event.getError();

        System.out.println("in event method");

        // A null error means success; otherwise the error reaches the listener as a JSON string.
        if (error == null) {
            listener.onErrorLogSuccess(response);
        }
        else{
            listener.onErrorLogFailed(Utils.volleyToJSON(error));
        }
    }
    public void registerListener(ErrorLogListener errorLogListener) {
        listener = errorLogListener;
    }

    public void unregisterListener() {
        listener = null;
    }
}
