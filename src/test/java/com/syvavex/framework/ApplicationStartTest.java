/*
 * Checks that the application start alone, with no init call, loads the shipped configs, read
 * through both SyvaVexOpenApi.getPlatformConfig and PlatformConfig.getData.
 */
package com.syvavex.framework;

import static org.junit.Assert.assertEquals;

import com.syvavex.framework.data.PlatformConfig;
import com.syvavex.openapi.SyvaVexOpenApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application start (SyvaVexApplication from the manifest) reads the shipped configs. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationStartReadsShippedConfigs() {
        // The empty default would be returned only if the key were absent.
        assertEquals("37wantw", SyvaVexOpenApi.getInstance().getPlatformConfig("extend", ""));
        assertEquals("1", PlatformConfig.getInstance().getData("spsdk_channelid", ""));
        assertEquals("10000000", SyvaVexOpenApi.getInstance().getPlatformConfig("psdk_conf_id", ""));
    }
}
