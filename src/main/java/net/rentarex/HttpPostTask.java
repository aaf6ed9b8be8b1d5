/*
 * Runs one form-encoded HTTP POST off the main thread through AsyncTask. doInBackground encodes
 * the first map passed as the body and sends it to url, and onPostExecute unwraps the JSON reply
 * and passes it to the callback with tag. The callback receives the data object of a reply whose
 * code is 0, and null for any other code, an empty reply or a failure.
 */
package net.rentarex;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class HttpPostTask extends AsyncTask {
    public PostResultCallback callback;
    public String tag;
    public String url;

    public HttpPostTask(PostResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    public interface PostResultCallback {
        void onResult(JSONObject result, String tag);
    }

    /**
     * Joins key=value pairs with &, URL-encoding values as UTF-8 and writing empty or null values
     * as nothing. For example, {a: "x y", b: ""} becomes a=x+y&b= once the trailing & is removed.
     * For a null or empty map the catch returns null.
     */
    public final String encodeParams(Map params) {
        try {
            StringBuilder sb = new StringBuilder();

            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                sb.append(entry.getKey()).append("=");
                if (TextUtils.isEmpty(entry.getValue())) {
                    sb.append("");
                } else {
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                sb.append("&");
            }

            sb.deleteCharAt(sb.length() - 1);

            return sb.toString();
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }

    public String postRequest(Map... p) {
        String result = "";

        BufferedReader reader = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(this.url);
            String body = null;
            // Without a map, or when encoding returns null, no body is written and no content
            // headers are set.
            if (p.length > 0)
                body = encodeParams(p[0]);

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Connect and read each time out after 8000 ms; a timeout lands in the catch, and the
            // method returns an empty string.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            if (body != null) {
                // Content-Length is computed from the same bytes that are written, so the two
                // match; getBytes uses the platform default charset.
                byte[] entry = body.getBytes();
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 表单类型
                connection.setRequestProperty("Content-Length", "" + entry.length);
                OutputStream out = connection.getOutputStream();
                out.write(entry); // 将要传递的数据写入服务器
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) { // 连接成功
                // 使用输入流读取服务器返回的数据
                InputStream is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                result = response.toString();
            } else {
                // Non-200 replies are read from the error stream into result the same way, so
                // handleResponse still sees the server's error body.
                InputStream is = connection.getErrorStream();
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                result = response.toString();
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            // The reader and connection are released on every path, and a failing close is
            // ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        return result;
    }


    @Override
    public Object doInBackground(Object[] p) {
        return postRequest((Map[]) p);
    }

    @Override
    public void onPostExecute(Object s) {
        String body = (String) s;
        handleResponse(body);
    }

    public void handleResponse(String body) {
        JSONObject json = null;
        try {
            // A reply must look like {"code":0,"data":{...}}. Code 0 yields the data object, any
            // other code leaves json null, and missing fields or invalid JSON throw into the empty
            // catch, which also leaves null.
            if (body != null && !body.equals("")) {

                JSONObject json2 = new JSONObject(body);

                int code = json2.getInt("code");

                if (code == 0) {
                    json = json2.getJSONObject("data");
                }
            }

        } catch (Exception err) {
        } finally {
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
