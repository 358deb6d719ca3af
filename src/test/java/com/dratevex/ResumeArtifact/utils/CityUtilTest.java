package com.dratevex.ResumeArtifact.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityUtilTest {

    @Test
    public void provincesThenCitiesOfOne() throws Exception {
        CityUtil.GetCity(null, "城市代码");
        String[] provinces = CityUtil.JsonToStringArray(CityUtil.dataJson.getJSONArray("城市代码"), 0);
        assertEquals(34, provinces.length);
        assertEquals(34, CityUtil.s.length);
        assertEquals("河北省", provinces[2]);

        String[] cities = CityUtil.JsonToStringArray(CityUtil.s[2].getJSONArray("市"), 1);
        CityUtil.GetCity(CityUtil.s[2], "市");
        assertEquals(11, CityUtil.s.length);
        assertEquals("唐山市", cities[1]);
        assertEquals("唐山市", CityUtil.s[1].getString("市名"));
    }
}
