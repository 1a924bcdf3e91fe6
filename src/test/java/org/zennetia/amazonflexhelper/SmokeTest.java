package org.zennetia.amazonflexhelper;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void pageOpensForOwner() throws Exception {
        MainActivity activity = Screen.openPage();
        assertEquals(null, Screen.dialog());
        assertEquals("0 packages", activity.packageCountText.getText().toString());
    }
}
