package com.tortelin.baipin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortelin.baipin.App;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.main.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The app starts from its manifest: App, then the launcher MainActivity on its Home tab. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsHomeTab() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment && shown.isVisible());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_home)).isChecked());
        TextView name = activity.navView.getHeaderView(0).findViewById(R.id.slide_tv_name);
        assertEquals("未登录", name.getText().toString());
    }
}
