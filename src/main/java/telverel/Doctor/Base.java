/*
 * Shows one topic's questions from the raw text resource, one at a time, with a banner ad below.
 * MainActivity passes the topic's start line, end line, title and a source code as extras, and
 * onCreate stores them. The forward and back buttons move indice by two lines, and each of the
 * three read buttons rereads the resource from its start as ISO-8859-1. The line at indice is a
 * question and the line after it is its answer.
 */
package telverel.Doctor;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Base extends Activity implements View.OnClickListener{

	private AdView adView;
	/**
	 * Each click opens this stream again, because closing the reader at the end of a read also
	 * closes the stream.
	 */
	InputStream fraw;
	/**
	 * variable keeps param1, which is two lines before the topic's first question; the back button
	 * never moves indice below variable+2.
	 */
	int variable=0;
	/**
	 * variablefin is param2 plus two, the highest indice the forward button reaches; for param2 52
	 * it is 54.
	 */
	int variablefin=0;
	int indice=0;
	int codigo=0;
	String titulo="";
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.base);
        // CreateAd runs after setContentView because it looks up the ad view in that layout.
        CreateAd(); 

		final Button button1 = findViewById(R.id.button1);
		button1.setOnClickListener(this);
		final View button2 = findViewById(R.id.button2);
		button2.setOnClickListener(this);
		final Button button3 = findViewById(R.id.button3);
		button3.setOnClickListener(this);
		final Button button4 = findViewById(R.id.button4);
		button4.setOnClickListener(this);
		final View button5 = findViewById(R.id.button5);
		button5.setOnClickListener(this);
		
		final TextView textView = findViewById(R.id.textView1); // y poner el título del recurso
				textView.setText("Preguntas sobre nefrología");
		
		// Each filter multiplies the button background's colour channels by the first value and
		// then adds the second.
		button1.getBackground().setColorFilter(new LightingColorFilter(0x79000f, 0x79973f));
		button2.getBackground().setColorFilter(new LightingColorFilter(0x30200f, 0x79973f));
		button3.getBackground().setColorFilter(new LightingColorFilter(0x000f, 0xffffff));
		button4.getBackground().setColorFilter(new LightingColorFilter(0x79973f, 0x79973f));
		button5.getBackground().setColorFilter(new LightingColorFilter(0xffffffff, 0x800000));
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
		variable=(Integer)bundle.get("param1");
		indice=variable;
		variablefin=(Integer)bundle.get("param2");
		variablefin=variablefin+2;
		titulo=bundle.getString("param3");
		codigo=(Integer)bundle.get("param4");
		
		textView.setText(titulo);	
		}
		
		
        
		}
	
	
	void CreateAd() {

		 Bundle extras = new Bundle();
	
		 ConsentInformation.getInstance(this);
		 // en esta pantalla la publicidad siempre es no personalizada
		 extras.putString("npa", "1");    //pego el NON Personalizado al Bundle
	
		//INICIALIZAR ANUNCIO BANNER
			adView = this.findViewById(R.id.adView);
		
			// The npa extra set to 1 asks the AdMob adapter for non-personalized ads on this
			// screen, whatever consent MainActivity recorded.
			AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			adView.loadAd(adRequest);
			adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

	}		
	

 @Override
 public void onClick(View v) {
	 
	 
switch (v.getId()) { 
        
    case R.id.button1: 
    	
    try
    {
    	 if (indice < variablefin)
    	 {
    		 //incrementa el indice por el extremo inferior
    		
        	indice=indice+2;
    
        	// Only codigo 0 opens a new stream; other values reuse fraw as it stands.
        	if (codigo==0)
    	 
    			fraw = this.getResources().openRawResource(R.raw.texto); 
    	 
    	 
        	// Se lee el fichero hasta la línea del índice actual
        	// administraremos nuestra entrada por medio de un buffer de datos para leerlos desde la terminal
    		BufferedReader buffer= new BufferedReader(new InputStreamReader(fraw, "iso-8859-1")); 
    		String strLinea=null;
    		// recorremos nuestro fichero para llegar a la pregunta siguiente
    		strLinea=buffer.readLine();
    		for (int i=0;i<indice;i++)
    			strLinea=buffer.readLine();
    		buffer.close();
    		// inicializamos los texto de los botones
    		final Button button4 = findViewById(R.id.button4);
    		button4.setText(strLinea);
    		
    		final Button button5 = findViewById(R.id.button5);
    		// Resetting the answer button keeps the previous question's answer from showing beside
    		// the new question.
    		button5.setText("¿........?");
    		
        }	 
    	}
    catch (Exception ex) 
    { Log.e("Ficheros", "Error al leer fichero desde recurso raw"); }
    	break;
 
    case R.id.button2:
    	//decrementa el indice por el extremo superior
    	try
        {
        	 // Stops at the topic's first question, two lines after param1.
        	 if (indice > variable+2)
        	 {
        		 //decrece el indice
                	indice=indice-2;
                    

                	if (codigo==0)
    				fraw = this.getResources().openRawResource(R.raw.texto); 
                	
            		BufferedReader buffer= new BufferedReader(new InputStreamReader(fraw, "iso-8859-1")); 
            		String strLinea=null;
            		strLinea=buffer.readLine();
            		for (int i=0;i<indice;i++)
            			strLinea=buffer.readLine();
            		buffer.close();
            		// inicializamos los texto de los botones
            		final Button button4 = findViewById(R.id.button4);
            		button4.setText(strLinea);
            		
            		final Button button5 = findViewById(R.id.button5);
            		button5.setText("¿........?");
                    
                 
             
        	 }
        	}
        catch (Exception ex) 
        { Log.e("Ficheros", "Error al leer fichero desde recurso raw"); }
        break;
    

        case R.id.button3:
        	//muestra la respuesta de la pregunta del indice
        	try
            {
            	
            		
            	if (codigo==0)
                fraw = this.getResources().openRawResource(R.raw.texto); 
            	
            		BufferedReader buffer= new BufferedReader(new InputStreamReader(fraw, "iso-8859-1")); 
            		String strLinea=null;
            		strLinea=buffer.readLine();
            		for (int i=0;i<indice+1;i++)
            			strLinea=buffer.readLine();
            		buffer.close();
            		final Button button5 = findViewById(R.id.button5);
            		button5.setText(strLinea);
            
            	}
            		
            		
            
            catch (Exception ex) 
            { Log.e("Ficheros", "Error al leer fichero desde recurso raw"); }
            break;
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
  // The ad is paused before super.onPause and destroyed before super.onDestroy, while onResume
  // resumes it after super.
  if (adView != null) {
	adView.pause();
  }
  super.onPause();
}
@Override
public void onDestroy() {
 if (adView != null) {
  adView.destroy();
	
}
 super.onDestroy();

}
 
}
