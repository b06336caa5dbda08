// Stand-in for the CesCore native library, which is not available: it keeps the data it is given
// and decodes nothing, so its check answers empty.
package com.ayl.ces.jni;

public class CesCore {
    private static final CesCore INSTANCE = new CesCore();
    private String data;

    public static CesCore getInstance() {
        return INSTANCE;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String Ckwork(String androidId) {
        return "";
    }
}
