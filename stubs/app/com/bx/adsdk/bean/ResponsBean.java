// Stand-in for the campaign ad SDK's answer bean.
package com.bx.adsdk.bean;

public class ResponsBean {
    public String responsStr;
    public String code;
    public String desc;
    public String data;
}
