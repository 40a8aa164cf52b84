// Stand-in for the consent SDK's form, which no registry here serves: only the type of a field.
package com.google.ads.consent;

public class ConsentForm {
}
