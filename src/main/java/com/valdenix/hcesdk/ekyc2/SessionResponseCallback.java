/*
 * Handles the session-creation response: on "success" it stores the session id, timestamp,
 * back-side and encryption data in the EkycSession and notifies the listener; on "error" or any
 * exception it hands the listener an error JSON string.
 */
package com.valdenix.hcesdk.ekyc2;

import com.google.gson.JsonObject;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.http.TlsFailureException;
import com.valdenix.hcesdk.listener.ErrorListener;

public class SessionResponseCallback implements ResultCallback {
    public final EkycSession session;
    public final ErrorListener listener;

    public SessionResponseCallback(EkycSession session, ErrorListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        try {
            JsonObject response = (JsonObject) object;
            // A missing status becomes an exception so the catch below reports it through
            // buildErrorJson.
            if (!response.has("status")) {
                throw new TlsFailureException("Internal Server Error");
            }

            String status = response.get("status").getAsString();

            if (status.equals("success")) {
                JsonObject data = EkycSession.parseData(session, response);

                session.sessionId = data.get("sessionId").getAsString();
                // This timestamp starts the 30-minute window every EkycSession builder checks.
                session.sessionTime = System.currentTimeMillis();

                if (data.has("isBackRequired")) {
                    session.backRequired = data.get("isBackRequired").getAsJsonObject();
                }

                if (data.has("encryption")) {
                    session.encryption = data.get("encryption").getAsJsonObject();
                    // Copying the session id in lets the listener receive it with the encryption
                    // data.
                    session.encryption.addProperty("sessionId", session.sessionId);
                }

                // Also called when no encryption member arrived, passing the earlier value, null
                // on a fresh session.
                listener.onSessionCreated(session.encryption);

            } else if (status.equals("error")) {
                listener.onError(response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(session.buildErrorJson(e));
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        this.listener.onError(this.session.buildErrorJson(e));
    }
}
