/*
 * Robolectric tests check that the app's generated resource ids, manifest identity, splash theme,
 * dev server settings and bundled drawable, mipmap and raw files all resolve. Every test reads
 * from one application Context and its Resources, held in fields of the test instance. No test
 * depends on another having run first.
 */
package com.dralenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    // Each nested class of R, such as R.string or R.style, is one resource type.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        String name = field.getName();
        // Style entries named with dots get underscores in their field names, so
        // Theme_App_SplashScreen must resolve to Theme.App.SplashScreen.
        String expected = type == R.style.class ? name.replace('_', '.') : name;
        // getInt(null) reads the static id, and the expected name takes the form
        // package:type/entry.
        assertEquals("com.dralenex.mobile:" + type.getSimpleName() + "/" + expected, res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void hostReadsAppIdentityFromManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("Dralenex", info.loadLabel(context.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeAddsBackgroundToAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The indexes 0 and 1 follow this array's order, and getColor returns the default 0 for an
    // attribute the theme leaves unset.
    TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(1, 0));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void devServerPointsAtThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledFilesLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // The field name is the failure message, so a failing check names the drawable or mipmap
        // that did not load.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getFields()) {
      // Opening and closing each stream is enough to show the raw file is present in the package.
      res.openRawResource(field.getInt(null)).close();
    }
  }
}
