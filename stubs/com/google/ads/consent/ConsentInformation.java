// Stand-in for the consent SDK's entry point, which no registry here serves. There is no consent
// server: the status lives in the app's SharedPreferences (UNKNOWN until set), an update answers
// with that stored status on the main thread's next turn, the location counts as unknown, and the
// ad providers are a list that starts empty and that a run or a test fills.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {

	private static final String PREFERENCES = "consent";
	private static final String STATUS = "consent_status";
	private static final List<AdProvider> adProviders = new ArrayList<>();

	private final SharedPreferences preferences;

	private ConsentInformation(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** A new instance each time, so no Context outlives the application that gave it. */
	public static ConsentInformation getInstance(Context context) {
		return new ConsentInformation(context);
	}

	public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onConsentInfoUpdated(getConsentStatus());
			}
		});
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}

	public ConsentStatus getConsentStatus() {
		return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
	}

	public void setConsentStatus(ConsentStatus status) {
		preferences.edit().putString(STATUS, status.name()).apply();
	}

	public List<AdProvider> getAdProviders() {
		return adProviders;
	}
}
