/*
 * Checks the app's resources against R.java and inflates every layout through its binding class.
 * The first test looks up each R field by name in the loaded resource table and requires matching
 * ids and entry names. The second only needs each inflate call to succeed, since a layout that
 * failed to inflate would throw.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvoto.nelovision.databinding.ActivityDateTimeBinding;
import com.jalvoto.nelovision.databinding.ActivityDevicesBinding;
import com.jalvoto.nelovision.databinding.ActivityDisplaySettingsBinding;
import com.jalvoto.nelovision.databinding.ActivityFanBinding;
import com.jalvoto.nelovision.databinding.ActivityMainBinding;
import com.jalvoto.nelovision.databinding.ActivityWattageHeadingBinding;
import com.jalvoto.nelovision.databinding.DisplayCardBinding;
import com.jalvoto.nelovision.databinding.DisplayCardSmallBinding;
import com.jalvoto.nelovision.databinding.DisplayCardVsmallBinding;
import com.jalvoto.nelovision.databinding.FanCardBinding;
import com.jalvoto.nelovision.databinding.HeadingSetBinding;
import com.jalvoto.nelovision.databinding.ThresholdDialogBinding;
import com.jalvoto.nelovision.databinding.WattHeadingSetBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The resource table agrees with the committed R.java, and the binding classes bind the app's layouts. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyShippedResourceHasItsRJavaId() throws Exception {
        // Any activity instance gives access to the application's resource table.
        Resources resources = Robolectric.buildActivity(DevicesActivity.class).get().getApplication().getResources();
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style names use dots, while the R field names replace them with underscores, so
                // they are mapped back before the lookup.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // getIdentifier returns 0 for names that the table lacks, and those fields are
                // skipped instead of failing.
                int id = resources.getIdentifier(name, type.getSimpleName(), BuildConfig.APPLICATION_ID);
                if (id != 0) {
                    // The id in R.java must equal the one that the table assigns.
                    assertEquals(type.getSimpleName() + " " + name, field.getInt(null), id);
                    // The lookup must also work in reverse, from the id to the same name.
                    assertEquals(name, resources.getResourceEntryName(id));
                    shipped++;
                }
            }
        }
        // One per entry of res/values/public.xml.
        assertEquals(135, shipped);
    }

    @Test
    public void bindingClassesBindTheAppsLayouts() {
        // The activity is fully set up so that the inflater carries its theme, which the layouts'
        // themed attributes need.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(DevicesActivity.class).setup().get());
        View[] roots = {
                ActivityDateTimeBinding.inflate(inflater).getRoot(),
                ActivityDevicesBinding.inflate(inflater).getRoot(),
                ActivityDisplaySettingsBinding.inflate(inflater).getRoot(),
                ActivityFanBinding.inflate(inflater).getRoot(),
                ActivityMainBinding.inflate(inflater).getRoot(),
                ActivityWattageHeadingBinding.inflate(inflater).getRoot(),
                DisplayCardBinding.inflate(inflater).getRoot(),
                DisplayCardSmallBinding.inflate(inflater).getRoot(),
                DisplayCardVsmallBinding.inflate(inflater).getRoot(),
                FanCardBinding.inflate(inflater).getRoot(),
                HeadingSetBinding.inflate(inflater).getRoot(),
                ThresholdDialogBinding.inflate(inflater).getRoot(),
                WattHeadingSetBinding.inflate(inflater).getRoot(),
        };
        // Each layout must inflate without throwing.
        assertEquals(13, roots.length);
    }
}
