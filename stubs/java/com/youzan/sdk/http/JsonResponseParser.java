// Stand-in for the Youzan shop web SDK, which no registry serves. A request whose answer is a JSON
// object: an "error_response" object in it fails the request with its code and msg.
package com.youzan.sdk.http;

import com.youzan.sdk.YouzanException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ApiRequest<Object> {

    protected abstract Object parseJson(JSONObject response) throws YouzanException, JSONException;

    @Override
    protected Object parseResponse(InputStream data) throws YouzanException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = data.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            String text = out.toString("UTF-8").trim();
            JSONObject json = text.length() == 0 ? new JSONObject() : new JSONObject(text);
            JSONObject error = json.optJSONObject("error_response");
            if (error != null) {
                throw new YouzanException(error.optInt("code"), error.optString("msg"));
            }
            return parseJson(json);
        } catch (IOException e) {
            throw new YouzanException(103, "read response failed: " + e.getMessage());
        } catch (JSONException e) {
            throw new YouzanException(102, "response is not JSON: " + e.getMessage());
        }
    }
}
