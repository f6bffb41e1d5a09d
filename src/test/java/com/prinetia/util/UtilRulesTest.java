package com.prinetia.util;

import static org.junit.Assert.assertEquals;

import com.prinetia.bean.CitySelectBean;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

/**
 * The birthday date check, the null rules of the app's Gson adapters and GsonUtil's lists.
 */
public class UtilRulesTest {

    @Test
    public void compareDateRejectsFutureAndUnparsableDates() {
        assertEquals(1, DateUtils.compare_date("2024-05-10", "1990-03-05"));
        assertEquals(0, DateUtils.compare_date("2024-05-10", "2024-05-10"));
        assertEquals(-1, DateUtils.compare_date("2024-05-10", "2024-05-11"));
        assertEquals(-1, DateUtils.compare_date("2024-05-10", "年-03-05"));
    }

    @Test
    public void gsonToListGivesElementsOfTheGivenClass() {
        List<CitySelectBean> cities = GsonUtil.GsonToList("[{\"code\":\"11\",\"name\":\"北京市\"}]", CitySelectBean.class);
        assertEquals("11", cities.get(0).getCode());
    }

    @Test
    public void nullAndEmptyValuesReadAsEmptyStringAndZero() throws IOException {
        assertEquals("", new StringNullAdapter().fromJson("null"));
        assertEquals("a", new StringNullAdapter().fromJson("\"a\""));
        assertEquals(0, new IntNullAdapter().fromJson("null"));
        assertEquals(0, new IntNullAdapter().fromJson("\"\""));
        assertEquals(7, new IntNullAdapter().fromJson("\"7\""));
        assertEquals(0f, new FloatNullAdapter().fromJson("null"));
        assertEquals(0f, new FloatNullAdapter().fromJson("\"\""));
        assertEquals(1.5f, new FloatNullAdapter().fromJson("1.5"));
    }
}
