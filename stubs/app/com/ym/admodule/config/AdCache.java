// Stand-in for the ad layer's caches of loaded ads.
package com.ym.admodule.config;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    public static final Map<String, Object> cacheAdMap = new HashMap<>();
    public static final Map<String, Object> cacheAdMapB = new HashMap<>();
}
