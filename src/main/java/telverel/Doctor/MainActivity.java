package telverel.Doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Topic menu. Each button opens Base on one slice of the shared question file, with the slice
 * bounds taken from the topicRange arrays.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	String 	boton1="Virología general", 
			boton2="Poxvirus, Adenovirus,\nPapilomavirus y Parvovirus", 
			boton3="Herpesvirus",
			boton4="Picornavirus, Hantavirus",
			boton5="Ortomyxovirus",
			boton6="Paramyxovirus",
			boton7="Togavirus",
			boton8="Rabdovirus, Rotavirus",
			boton9="Hepatitis",
			boton10="VIH", 
			boton11="Virus oncógenos",
			boton12 = "",
			boton13 = "",
			boton14 = "",  
			boton15 = "";
	int[] topicRange1={-2, 27};
	int[] topicRange2={2, 60};
	int[] topicRange3={2, 91};
	int[] topicRange4={2, 117};
	int[] topicRange5={2, 143};
	int[] topicRange6={2, 180};
	int[] topicRange7={2, 206};
	int[] topicRange8={2, 239};
	int[] topicRange9={2, 277};
	int[] topicRange10={2, 307};
	int[] topicRange11={2, 317};
	/**
	 * topicRange12 to topicRange15 are not read by any button here.
	 */
	int[] topicRange12={2, 315}; 
	int[] topicRange13={2, 331};
	int[] topicRange14={2,401};
	int[] topicRange15={2, 1};
	/**
	 * Equals topicRange11[1], the last question of the last topic with a button.
	 */
	int Max=317;  //Número del índice superior que tiene valor (para el aleatorio)
	public boolean mShowNonPersonalizedAdRequests = false;
	private AdView adView;
	ConsentForm form;
	private AlertDialog mEuDialog;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		//INTENTA PEDIR EL CONSENT A GOOGLE PARA SABER SI EL USUARIO ACEPTA PUBLICIDAD AJUSTADA
		checkConsentStatus();
		//CONFIGURO LA PUBLICIDAD DEL BANNER
		CreateAd();
		
		Button masOp = findViewById(R.id.settings);
		masOp.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) { 	
				showMyConsentDialog(false);
			}			
		});		
		
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button5).setOnClickListener(this);
		findViewById(R.id.button6).setOnClickListener(this);
		findViewById(R.id.button7).setOnClickListener(this);
		findViewById(R.id.button8).setOnClickListener(this);
		findViewById(R.id.button9).setOnClickListener(this);
		findViewById(R.id.button10).setOnClickListener(this);
		findViewById(R.id.button11).setOnClickListener(this);
		findViewById(R.id.button15).setOnClickListener(this);
		
	}
	
	
			/**
			 * Asks the consent SDK for this publisher's status. The answer comes later in a
			 * callback, after onCreate has already called CreateAd, so it cannot change the banner
			 * already requested.
			 */
			private void checkConsentStatus() {
			  ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
			  String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
			  consentInformation.requestConsentInfoUpdate(publisherIds, new
			  ConsentInfoUpdateListener() {
			  @Override public void onConsentInfoUpdated(ConsentStatus consentStatus) {
			   Log.d("root", "User's consent status successfully updated: " + consentStatus);
				  ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
			    // Only users in the EEA, or whose location is unknown, are asked. Elsewhere
			    // nothing changes.
			    if (consentInformation.isRequestLocationInEeaOrUnknown()) { 
			    	Log.d("root", "User is from EU");
			    	 //if info was already update, we don't need to show dialog 
			    	if (consentStatus == ConsentStatus.UNKNOWN){ 
			    	// The dialog opens only when the status is UNKNOWN. A stored choice is kept
			    	// without asking again.
			    	showMyConsentDialog(false);
			    	
			    	} 
			    	else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
			    	mShowNonPersonalizedAdRequests = true; //enable NPA request
			    	} 
			    	
			  	  
			    	}
			  	 
			  } 
			  @Override 
			  public void onFailedToUpdateConsentInfo(String errorDescription){ 
				  // On failure nothing is shown, and the stored status stays as it was.
				  Log.d("root", "User's consent status failed to update: " + errorDescription); 
			  }

			 						
			 }); 

			}
  //Method for toCast
 	public void toast(String text, Context mContext){
		Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
		toast.show();
	} 
		  
  
	//CUADRO DE DIALOGO PREGUNTANDO AL USUARIO SI ESTÁ USANDO PUBLICIDAD PERSONALIZADA
public void showMyConsentDialog(boolean cancelable){
	
	AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	LayoutInflater inflater = getLayoutInflater();
	View dialoglayout = inflater.inflate(R.layout.eu_consent, null);
	// setCancelable(false) always applies, and the flag only adds a close button. With false, the
	// dialog can be left only through yes or no.
	builder.setView(dialoglayout).setCancelable(false);
	if(cancelable){builder.setPositiveButton(R.string.dialog_close, null);} /* null is default action of button */
	
	// mEuDialog keeps only the latest dialog, and onDestroy cancels that one.
	mEuDialog = builder.create();
	mEuDialog.show();
	
	final Button btnYes = dialoglayout.findViewById(R.id.btn_eu_consent_yes);
	final Button btnNo = dialoglayout.findViewById(R.id.btn_eu_consent_no);
	btnYes.setOnClickListener(new View.OnClickListener() {
	@Override
	  public void onClick(View v) {
		
		// Both choices are stored through ConsentInformation and take effect on the next CreateAd.
		// The banner is not reloaded here.
		mEuDialog.cancel();
		
	    toast( getString(R.string.thank_you), MainActivity.this);
	    //set preference to personalized 
	    ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
	    mShowNonPersonalizedAdRequests = false; //show personalized ads
	    } 
	  }); 

	btnNo.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	mEuDialog.cancel();
	toast( getString(R.string.thank_you), MainActivity.this);
	//set preference to un-personalized 
	ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
	mShowNonPersonalizedAdRequests = true; //enable NPA request
	} 
	}); 
	TextView tv = dialoglayout.findViewById(R.id.tv_eu_learn_more);
	tv.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	euMoreInfoDialog();
	}
	});
}

/**
 * Lists a link to the app's privacy policy, then one link per ad provider known to the consent
 * SDK. With no providers, only that first link and the heading appear.
 */
private void euMoreInfoDialog(){
AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
ScrollView sv = new ScrollView(this);
LinearLayout llv = new LinearLayout(this);
llv.setOrientation(LinearLayout.VERTICAL);
LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
ViewGroup.LayoutParams.MATCH_PARENT,
ViewGroup.LayoutParams.WRAP_CONTENT
);
lp.setMargins(40, 20, 40, 20);

TextView tv0 = new TextView(this);
tv0.setText(Html.fromHtml("<a href='https://privacy-policy.example/app'>" + getResources().getString(R.string.app_name) + "</a>")); //enlace a la política de privacidad
// LinkMovementMethod makes the anchors from Html.fromHtml open on tap. Without it they render but
// do nothing.
tv0.setMovementMethod(LinkMovementMethod.getInstance());
llv.addView(tv0, lp);

TextView tv = new TextView(this);
tv.setText(R.string.google_partners);
tv.setPadding(40, 40, 40, 20);
llv.addView(tv);
ConsentInformation info = ConsentInformation.getInstance(MainActivity.this);
for (AdProvider p: info.getAdProviders()) {
String key = "<a href=" + p.getPrivacyPolicyUrl() + ">" + p.getName() + "</a>";
TextView t2 = new TextView(this);
t2.setText(Html.fromHtml(key));
t2.setMovementMethod(LinkMovementMethod.getInstance());
llv.addView(t2, lp);
}
sv.addView(llv);
builder.setTitle(R.string.privacy_policy).setView(sv).setPositiveButton(R.string.dialog_close, null);
AlertDialog d = builder.create();
d.show();
}
			  


	void CreateAd() {

		 Bundle extras = new Bundle();

		 //Recibo el Consent de Google (Publicidad Personalizada)
		 // UNKNOWN and PERSONALIZED both leave the extras empty. Only an explicit NON_PERSONALIZED
		 // adds npa=1.
		 if (ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.NON_PERSONALIZED) {
		 Log.d("root","personalized_");

		 } else {
			 Log.d("root","nonpersonalized_");
			 extras.putString("npa", "1");    //pego el NON Personalizado al Bundle
		 }

				adView = this.findViewById(R.id.adView);
						
			AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(); 	  
			adView.loadAd(adRequest); 
			// Keeps focus from moving into the banner's child views.
			adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

	}
	
	
@Override
public void onClick(View v) {
			//switch en función de Id del Botón pulsado.
		 Intent intent = new Intent(this, Base.class);
			switch(v.getId()) {
				case R.id.button1:{
					 // param1 is the line two before the topic's first question, and param2 the
					 // line two before its last, which Base raises by 2. For topic 1 the first
					 // question is 0, giving -2, and the last is 27, giving 27*2-2 = 52.
					 int tamaño=topicRange1[1]*2-2;
					 String contenido=""+boton1;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",-2); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 // With param4 0, Base reads the raw text resource.
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button2:{
					 int envia=topicRange1[1]*2;
					 int tamaño=topicRange2[1]*2-2;
					 String contenido=""+boton2;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button3:{
					 int envia=topicRange2[1]*2;
					 int tamaño=topicRange3[1]*2-2;
					 String contenido=""+boton3;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button4:{
					 int envia=topicRange3[1]*2;
					 int tamaño=topicRange4[1]*2-2;
					 String contenido=""+boton4;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button5:{
					 int envia=topicRange4[1]*2;
					 int tamaño=topicRange5[1]*2-2;
					 String contenido=""+boton5;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button6:{
					 int envia=topicRange5[1]*2;
					 int tamaño=topicRange6[1]*2-2;
					 String contenido=""+boton6;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button7:{
					 int envia=topicRange6[1]*2;
					 int tamaño=topicRange7[1]*2-2;
					 String contenido=""+boton7;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button8:{
					 int envia=topicRange7[1]*2;
					 int tamaño=topicRange8[1]*2-2;
					 String contenido=""+boton8;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button9:{
					 int envia=topicRange8[1]*2;
					 int tamaño=topicRange9[1]*2-2;
					 String contenido=""+boton9;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button10:{
					 int envia=topicRange9[1]*2;
					 int tamaño=topicRange10[1]*2-2;
					 String contenido=""+boton10;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button11:{
					 int envia=topicRange10[1]*2;
					 int tamaño=topicRange11[1]*2-2;
					 String contenido=""+boton11;
					 
	                 //Los parámetros que quiero pasar
				     intent.putExtra("param1",envia); //param1 es variable/clave, valor 1
	                 intent.putExtra("param2",tamaño); //param2 es variable/clave valor 2
	                 intent.putExtra("param3",contenido);
	                 intent.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a Base)
	                 startActivity(intent); 

					break;
				}
				case R.id.button15:{
					 // Opens random instead of Base, with the same four extras.
					 Intent intent2 = new Intent(this, random.class);
					 String contenido="Preguntas aleatorias de todos los temas";
					 
	                 //Los parámetros que quiero pasar
	            	 intent2.putExtra("param1",-2); //param1 es variable/clave, valor 1
	            	 
	            	 // Same convention as the topic buttons: 317*2-2 = 632.
	            	 intent2.putExtra("param2",Max*2-2); //param2 es variable/clave valor 2
                     intent2.putExtra("param3",contenido);
                     intent2.putExtra("param4",0);
					//Arranca la nueva Activity (Llama a random)
	                 startActivity(intent2); 

					break;
				}
				default:{}
			}

		}


@Override
public void onResume() {
  super.onResume();

  // Resume the AdView.
  if (adView != null) {
	  adView.resume();
  }
  }
@Override
public void onPause() {
  if (adView != null) {
	adView.pause();
  }
  super.onPause();
}
@Override
public void onDestroy() {
 if (adView != null) {
  adView.destroy();
	
} if (mEuDialog != null)
{
// Canceling a dialog that is still showing before the activity is destroyed avoids leaking its
// window.
if (mEuDialog.isShowing()) {
mEuDialog.cancel();
}
}
super.onDestroy();

}

}
