package com.calrilix.nc.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calrilix.nc.utils.LogUtility;
import com.calrilix.nc.utils.bridges.LoadingBridge;

import org.json.JSONObject;

/**
 * One JSON POST through the app's Volley queue. The reply reaches the callbacks on the main thread
 * under the request code this task was made with.
 */
public class VolleyTask {
    private static final String TAG = VolleyTask.class.getSimpleName();

    private static RequestQueue requestQueue;

    private Context context;
    private ServiceCallBacks serviceCallBacks;
    private int requestCode;
    /**
     * When set and the context is a LoadingBridge, its progress shows while the request runs.
     */
    private boolean showProgress;

    public VolleyTask(Context context, ServiceCallBacks serviceCallBacks, int requestCode) {
        this.context = context;
        this.serviceCallBacks = serviceCallBacks;
        this.requestCode = requestCode;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * The queue that every request of the app goes through, made on first use.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void postData(String url, JSONObject jsonObject) {
        LogUtility.printDebugMsg(TAG, url + " " + jsonObject);
        setProgress(true);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        setProgress(false);
                        serviceCallBacks.onRequestComplete(response, requestCode);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setProgress(false);
                String message = error.getMessage() != null ? error.getMessage() : "Something went wrong, please try again";
                serviceCallBacks.onError(message, requestCode);
            }
        });
        getRequestQueue(context).add(request);
    }

    private void setProgress(boolean show) {
        if (showProgress && context instanceof LoadingBridge) {
            if (show) {
                ((LoadingBridge) context).showProgress();
            } else {
                ((LoadingBridge) context).hideProgress();
            }
        }
    }
}
