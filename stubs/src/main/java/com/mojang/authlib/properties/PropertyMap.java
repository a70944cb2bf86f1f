// Stand-in for authlib: a profile's properties, several to a name.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
    private final Map<Object, List<Object>> properties = new HashMap<>();

    public boolean put(Object key, Object value) {
        return properties.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
}
