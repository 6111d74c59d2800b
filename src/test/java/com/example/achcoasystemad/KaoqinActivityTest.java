/*
 * Opens KaoqinActivity with no extras and checks that onCreate completes and that the toolbar
 * title reads R.string.kaoqin_title.
 */
package com.example.achcoasystemad;

import static org.junit.Assert.assertEquals;

import com.example.achcoasystemad.Activity.Common.KaoqinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class KaoqinActivityTest extends AppTestCase {

    /** ButterKnife.bind throws in onCreate when a view of KaoqinActivity_ViewBinding is missing. */
    @Test
    public void attendanceScreenOpensWithEveryViewBound() {
        KaoqinActivity kaoqin = Robolectric.buildActivity(KaoqinActivity.class).setup().get();

        assertEquals(kaoqin.getString(R.string.kaoqin_title), text(kaoqin, R.id.toolbarTitle));
    }
}
