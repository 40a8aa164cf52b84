/*
 * Tests the consent prompt shown at start, the stored choices, the settings dialog, the privacy
 * dialog reached from learn more, the banner's npa extra and how the activity lifecycle reaches
 * the banner. ConsentInformation keeps the consent status in SharedPreferences and answers an
 * update on the main looper's next turn, so every start idles the looper before anything is
 * checked. Its ad provider list is static and shared by every instance.
 */
package telverel.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The consent asked at start or from settings, and the banner. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdTest {

	/**
	 * getInstance returns a new object on each call, but all of them read the same preferences, so
	 * this one sees the status that the activities store.
	 */
	private final ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());

	/**
	 * The provider list is static and outlives each test; clearing it keeps providers added in one
	 * test out of the next test's privacy dialog.
	 */
	@After
	public void forgetProviders() {
		consent.getAdProviders().clear();
	}

	/** Starts MainActivity and lets the consent answer arrive. */
	private static ActivityController<MainActivity> startMenu() {
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		// Without this idle, the posted consent answer has not arrived, so no dialog is shown and
		// the consent flag is unset.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	/**
	 * Returns null when the bundle stored under AdMobAdapter has no npa key; it throws if the
	 * banner holds no request or no such bundle.
	 */
	private static String npa(Activity screen) {
		return ((AdView) screen.findViewById(R.id.adView)).getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class)
				.getString("npa");
	}

	@Test
	public void firstStartAsksForConsentOnceTheAnswerArrives() {
		startMenu();
		Dialog asked = ShadowDialog.getLatestDialog();
		assertTrue(asked.isShowing());
		asked.findViewById(R.id.btn_eu_consent_yes).performClick();
		assertFalse(asked.isShowing());
		assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());

		// The second start reads the stored PERSONALIZED status, so it shows no new dialog and the
		// latest dialog is still the first one.
		startMenu();
		assertSame(asked, ShadowDialog.getLatestDialog());
	}

	@Test
	public void storedNonPersonalizedChoiceIsKeptWithoutAsking() {
		// A status stored before the start comes back in the update answer, so no prompt is shown.
		consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
		MainActivity menu = startMenu().get();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(menu.mShowNonPersonalizedAdRequests);
	}

	@Test
	public void settingsDialogStoresYesOrNoAndThanks() {
		MainActivity menu = startMenu().get();
		String thanks = menu.getString(R.string.thank_you);
		// Each row holds the button, the status it must store and the expected
		// mShowNonPersonalizedAdRequests; no goes first so that yes proves the flag turns back to
		// false.
		Object[][] choices = {{R.id.btn_eu_consent_no, ConsentStatus.NON_PERSONALIZED, true},
				{R.id.btn_eu_consent_yes, ConsentStatus.PERSONALIZED, false}};
		for (Object[] choice : choices) {
			ShadowToast.reset();
			menu.findViewById(R.id.settings).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById((Integer) choice[0]).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(thanks, ShadowToast.getTextOfLatestToast());
			assertEquals(choice[1], consent.getConsentStatus());
			assertEquals(choice[2], menu.mShowNonPersonalizedAdRequests);
		}
	}

	@Test
	public void learnMoreLinksThePolicyAndEachAdProvider() {
		// Providers must be in the list before the menu starts and the dialog is built.
		consent.getAdProviders().add(new AdProvider("Primero", "https://uno.example/privacidad"));
		consent.getAdProviders().add(new AdProvider("Segundo", "https://dos.example/privacidad"));
		MainActivity menu = startMenu().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_eu_learn_more).performClick();

		AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.privacy_policy), shadowOf(privacy).getTitle().toString());
		assertEquals(menu.getString(R.string.dialog_close), privacy.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The first child of the dialog's view holds one TextView per row.
		ViewGroup list = (ViewGroup) ((ViewGroup) shadowOf(privacy).getView()).getChildAt(0);
		// The rows are the app name linked to its policy, the partners heading with no link, then
		// each provider linked to its own URL, in list order.
		String[][] expected = {{menu.getString(R.string.app_name), "https://privacy-policy.example/app"},
				{menu.getString(R.string.google_partners), null},
				{"Primero", "https://uno.example/privacidad"}, {"Segundo", "https://dos.example/privacidad"}};
		assertEquals(expected.length, list.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			CharSequence text = ((TextView) list.getChildAt(i)).getText();
			assertEquals(expected[i][0], text.toString());
			// Plain text carries no spans, so it counts as having no link.
			URLSpan[] links = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), URLSpan.class) : new URLSpan[0];
			assertEquals(expected[i][1], links.length == 0 ? null : links[0].getURL());
		}
	}

	@Test
	public void bannerAsksNonPersonalizedAdsOnlyAfterThatChoiceAndAlwaysInBase() {
		MainActivity menu = startMenu().get();
		// While the status is UNKNOWN, the menu requests without npa, but Base always requests
		// with npa "1".
		assertNull(npa(menu));
		assertEquals("1", npa(Robolectric.buildActivity(Base.class).setup().get()));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_eu_consent_no).performClick();
		// Choosing no stores NON_PERSONALIZED, but the banner keeps the request it already loaded;
		// only the next start loads with npa "1".
		assertNull(npa(menu));
		assertEquals("1", npa(startMenu().get()));
	}

	@Test
	public void lifecycleReachesTheBannerAndDestroyCancelsTheDialog() {
		ActivityController<MainActivity> menu = startMenu();
		ActivityController<Base> base = Robolectric.buildActivity(Base.class).setup();
		// Pause and resume must reach the banner, and destroy must clear its request, on both
		// screens.
		for (ActivityController<? extends Activity> screen : List.of(menu, base)) {
			AdView banner = screen.get().findViewById(R.id.adView);
			screen.pause();
			assertTrue(banner.isPaused());
			screen.resume();
			assertFalse(banner.isPaused());
			screen.pause().stop().destroy();
			assertNull(banner.getAdRequest());
		}
		// No button was clicked, so the dialog was closed by destroying the activity.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
