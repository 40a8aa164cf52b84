/*
 * Checks that the app's launcher activity is Cargando and that, once started, it fills a progress
 * bar to its maximum of 10, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes,
 * all in under seven seconds of real time.
 */
package telverel.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher splash fills its bar, then opens the topic menu and closes. */
@RunWith(RobolectricTestRunner.class)
public class CargandoTest {

	@Test
	public void launcherSplashFillsBarThenOpensMenu() throws Exception {
		// Resolving a launcher intent limited to the app's package checks the manifest's launcher
		// entry, not just that the class exists.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("telverel.Doctor");
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name;
		assertEquals(Cargando.class.getName(), launcher);

		Cargando splash = Robolectric.buildActivity(Cargando.class, launch).setup().get();
		long start = System.currentTimeMillis();
		// Sleeping lets real time pass, and each idle then runs the main looper's due tasks; the
		// 15 s cap ends the loop if the splash never finishes.
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 15000) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		long took = System.currentTimeMillis() - start;

		ProgressBar bar = splash.findViewById(R.id.bar);
		assertEquals(10, bar.getMax());
		assertEquals(10, bar.getProgress());
		// The message reports the elapsed time when the seven-second limit fails.
		assertTrue("took " + took + " ms", splash.isFinishing() && took < 7000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
