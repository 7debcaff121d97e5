package com.syvavex.framework.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据源基类: 一组 key-value (getMap)，以及按 sdk_id 存放的多组 key-value (getMaps)
 */
public class DataTemplate
{
    private Map<String, String> mMap = new HashMap<String, String>();

    /**
     * Keyed by sdk_id; each inner map is a copy owned by this holder.
     */
    private Map<String, Map<String, String>> mMaps = new HashMap<String, Map<String, String>>();

    /**
     * @return 该 key 的值；没有该 key 或值为 null 时返回 defaultValue
     */
    public String getData(String key, String defaultValue)
    {
        String value = mMap.get(key);
        return value == null ? defaultValue : value;
    }

    public void setData(String key, String value)
    {
        // Adds to or overwrites the current map; unlike setMap, earlier keys stay.
        mMap.put(key, value);
    }

    /**
     * Never null; empty until setMap or setData stores something.
     */
    public Map<String, String> getMap()
    {
        // The live map, so changes by callers write through to the holder.
        return mMap;
    }

    /**
     * Replaces all earlier entries with a copy of map; null leaves the holder empty.
     */
    public void setMap(Map<String, String> map)
    {
        mMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
    }

    /**
     * Stores a copy of map under sdkId; an entry with the same sdkId is replaced.
     */
    public void setMap(Map<String, String> map, String sdkId)
    {
        mMaps.put(sdkId, map == null ? new HashMap<String, String>() : new HashMap<String, String>(map));
    }

    public Map<String, Map<String, String>> getMaps()
    {
        // The live map of copies; changes by callers write through.
        return mMaps;
    }
}
