// Stand-in for the consent SDK's ad provider, which no registry here serves: a name and the URL
// of its privacy policy.
package com.google.ads.consent;

public class AdProvider {

	private final String name;
	private final String privacyPolicyUrl;

	public AdProvider(String name, String privacyPolicyUrl) {
		this.name = name;
		this.privacyPolicyUrl = privacyPolicyUrl;
	}

	public String getName() {
		return name;
	}

	public String getPrivacyPolicyUrl() {
		return privacyPolicyUrl;
	}
}
