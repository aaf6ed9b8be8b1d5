/*
 * Runs one HTTP GET off the main thread through AsyncTask. doInBackground downloads the body from
 * url, and onPostExecute decodes it with ConfigDecoder, parses it as JSON and hands the result to
 * the callback together with tag. A completed run reaches a set callback once, with null standing
 * for an empty body, a failed request or an unparsable response.
 */
package net.rentarex;

import android.os.AsyncTask;

import com.torrino.sjmsdk.utils.ConfigDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public abstract class HttpGetTask extends AsyncTask {

    public GetResultCallback callback;
    public String tag;
    public String url;

    public interface GetResultCallback {
        void onResult(JSONObject result, String tag);
    }

    public HttpGetTask(GetResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    /**
     * The params are ignored; the request depends only on url. Any failure, including a non-200
     * status that is thrown and then caught below, yields an empty string rather than an
     * exception.
     */
    public String fetchBody(Map... params) {

        StringBuilder data = new StringBuilder();

        try {
            URL url = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // Both timeouts are 50000 ms, so a stalled server can hold the background thread that
            // long in each phase.
            connection.setConnectTimeout(50000);
            connection.setReadTimeout(50000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                try {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        data.append(new String(buffer, 0, len));
                    }
                } finally {
                    // Closing in the finally also disconnects, so the connection is released even
                    // if a read fails partway.
                    in.close();
                    connection.disconnect();
                }

            } else {
                throw new RuntimeException("HTTP GET Request Failed with Error code : "
                        + connection.getResponseCode());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            e.toString();
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }

        return data.toString();
    }


    @Override
    public Object doInBackground(final Object[] params) {
        return fetchBody((Map[]) params);
    }

    @Override
    public void onPostExecute(Object s) {
        String body = (String) s;
        parseResult(body);
    }


    public void parseResult(String body) {
        JSONObject json = null;
        // A null or empty body goes straight to the callback as null. Otherwise a decode or parse
        // failure leaves json null, and the finally still notifies.
        if(body != null && !body.equals("")){
            try {
                // the response body is encoded and must be decoded before parsing
                body = ConfigDecoder.decode(body);
                json = new JSONObject(body);
            } catch (Throwable err) {
                err.toString();
            } finally {
                notifyCallback(json);
            }
        } else {
            notifyCallback(json);
        }
        super.onPostExecute(body);
    }

    public void notifyCallback(JSONObject result) {
        if (callback != null) {
            callback.onResult(result, tag);
        }
    }


}
