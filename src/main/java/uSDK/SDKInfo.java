/*
 * Holds one SDK's settings: its APPID plus string pairs in a map, where setting a key again
 * replaces its value.
 */
package uSDK;

import java.util.HashMap;
import java.util.Map;

public class SDKInfo {
    public String APPID;

    private Map<String, String> m_data = new HashMap<String, String>();

    public String getDataInfo(String key) {
        return m_data.get(key);
    }

    public void setDataInfo(String key, String value) {
        m_data.put(key, value);
    }
}
