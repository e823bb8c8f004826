/*
 * Makes JSON API calls over HTTP, adding values from the h given to the constructor (which may be
 * null) to the request parameters. Timeouts are retried, and about one call in ten is reported
 * with its elapsed time, sizes and a result code. The blocking method does the work, while the
 * listener variant passes the same arguments to a new s thread. Reports are bundled here and
 * handed to a new q thread.
 */
package com.tencent.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Random;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public final class f {

    private h a;
    private static Random b = new Random();

    public f(h session) {
        this.a = session;
    }

    /**
     * Returns "wifi" when the type name is WIFI in any case, and otherwise the lowercased extra
     * info. A missing service, an absent or unavailable network, empty or null extra info, or any
     * other exception gives "unknown".
     */
    private static String a(Context context) {
        String networkType = "unknown";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService("connectivity");
            if (connectivityManager == null) {
                return "unknown";
            }
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return "unknown";
            }
            if (networkInfo.getTypeName().toUpperCase().equals("WIFI")) {
                networkType = "wifi";
            } else {
                String extraInfo = networkInfo.getExtraInfo();
                networkType = extraInfo.toLowerCase();
                if (networkType == null || networkType.length() == 0) {
                    return "unknown";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
        return networkType;
    }

    private void a(Context context, String commandId, long timeCost,
            long reqSize, long rspSize, int resultCode) {
        // nextInt(100) is below 10 for 10 of its 100 values, so about one call in ten is reported,
        // matching the "frequency" of 10 sent with it.
        if (b.nextInt(100) < 10) {
            // Callers pass the start time, which becomes the elapsed milliseconds here: a start of
            // 5000 and a now of 5350 give 350.
            timeCost = SystemClock.elapsedRealtime() - timeCost;
            Bundle params = new Bundle();
            params.putString("appid", "1000002");
            params.putString("releaseversion", "1.4");
            params.putString("commandid", commandId);
            String networkType = a(context);
            params.putString("apn", networkType);
            params.putString("resultcode", String.valueOf(resultCode));
            params.putString("device", Build.DEVICE);
            params.putString("tmcost", String.valueOf(timeCost));
            params.putString("reqsize", String.valueOf(reqSize));
            params.putString("rspsize", String.valueOf(rspSize));
            params.putString("frequency", "10");
            params.putString("qua", "V1_AND_OpenSDK_1.4_159_RDM_B");

            new q(this, context, params).start();
        }
    }

    public final JSONObject a(Context context, String path, Bundle params,
            String method) throws c, e, IOException,
            JSONException {
        // A given Bundle is modified in place, so the caller's Bundle gains these keys.
        if (params == null) {
            params = new Bundle();
        }
        params.putString("format", "json");
        boolean appendAccessToken = a != null ? a.a()
                : false;
        if (appendAccessToken) {
            String accessToken = a != null ? a.b()
                    : null;
            params.putString("access_token", accessToken);
        }

        // open id used to identify user
        if (!"oauth2.0/m_me".equals(path) && a != null) {
        	params.putString("oauth_consumer_key", a.d());
            String openId = a.c();
            if (openId != null) {
            	params.putString("openid", openId);
            }
        }

        String api = path;
        String key = path;
        // The check ignores case and also accepts https; any other path is joined to a fixed HTTPS
        // base, and key keeps the same string for reports.
        if (!path.toLowerCase().startsWith("http")) {
            api = "https://openmobile.qq.com/" + path;
            key = "https://openmobile.qq.com/" + path;
        }

        JSONObject json = null;
        long timeCost = SystemClock.elapsedRealtime();
        int networkCallErrorCount = 0;
        int resultCode = 0;
        long reqSize = 0;
        long rspSize = 0;
        // Timeouts are retried up to three attempts; other failures are reported and rethrown.
        do {
            try {
                // Counting before the call makes this the attempt number. A timeout on attempt 1
                // or 2 loops again; on attempt 3 it is reported and thrown. So the loop only ends
                // by break or throw.
                networkCallErrorCount++;
                o response = m.a(context, api, method, params);
                rspSize = response.c;
                reqSize = response.b;
                json = m.c(response.a);
                if ("oauth2.0/m_me".equals(path) && json != null) {
                	String openId = json.getString("openid");
                    if (openId != null && a != null) {
                    	a.a(openId);
                    }
                }
                try {
                	// A reply without "ret" still returns its JSON, recorded with code -4.
                	resultCode = json.getInt("ret");
                } catch (JSONException e) {
                    resultCode = -4;
                }
                break;
            } catch (c e) {
                e.printStackTrace();
                // A message like "http status code error:404" yields code 404; anything unparsable
                // yields -9.
                String errormsg = e.getMessage();
                try {
                    errormsg = errormsg.replace("http status code error:", "");
                    resultCode = Integer.parseInt(errormsg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    resultCode = -9;
                }
                a(context, key, timeCost, 0L, 0L, resultCode);
                throw e;
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                resultCode = -7;
                if (networkCallErrorCount >= 3) {
                    a(context, key, timeCost, 0L, 0L, resultCode);
                    throw e;
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                resultCode = -8;
                if (networkCallErrorCount >= 3) {
                    a(context, key, timeCost, 0L, 0L, resultCode);
                    throw e;
                }
            } catch (e e) {
                e.printStackTrace();
                throw e;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                resultCode = -3;
                a(context, key, timeCost, 0L, 0L, resultCode);
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                resultCode = -2;
                a(context, key, timeCost, 0L, 0L, resultCode);
                throw e;
            } catch (JSONException e) {
                e.printStackTrace();
                resultCode = -4;
                a(context, key, timeCost, 0L, 0L, resultCode);
                throw e;
            }
        } while (networkCallErrorCount < 3);

        // Only a successful call reports the real request and response sizes; failures report 0
        // for both.
        a(context, key, timeCost, reqSize, rspSize, resultCode);
        return json;
    }

    public final void a(Context context, String path, Bundle params,
            String method, com.tencent.tauth.a listener) {
        new s(this, context, path, params, method, listener)
                .start();
    }
}
