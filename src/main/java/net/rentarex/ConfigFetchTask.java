/*
 * Fetches the config for a named entry with a GET whose URL is built from that name.
 */
package net.rentarex;

public class ConfigFetchTask extends HttpGetTask {


    public ConfigFetchTask(String name, GetResultCallback callback) {
        super(callback, String.format("https://sdk.example/config/%s_e.json", name));
    }


}
