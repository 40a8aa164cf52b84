/*
 * Shows a splash progress bar, fills it in ten steps with random pauses on a background AsyncTask,
 * then opens MainActivity and closes itself. onCreate starts loadPage, whose onPreExecute sets the
 * layout and styles the bar on the UI thread. doInBackground then steps the bar, and onPostExecute
 * switches screens.
 */
package telverel.Doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

public class Cargando extends Activity implements View.OnClickListener{

	/** Called when the activity is first created. */
	
		ProgressBar pb;
		
		int indice=0;
		

		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		/** Start lengthy operation in a background thread */
		new loadPage().execute(null,null,null);
	}
	public class loadPage extends AsyncTask<String, Integer, Void> {
		String urlFilename="DatabaseName";

		String saveFilename="Temp";
		@Override  
		protected void onPreExecute()
		{
			super.onPreExecute();
			setContentView(R.layout.splash);
			
			pb=(ProgressBar)findViewById(R.id.bar);
 
			float[] roundedCorners = new float[] { 5, 5, 5, 5, 5, 5, 5, 5};  
			ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(roundedCorners, null, null));  
			pgDrawable.getPaint().setColor(Color.parseColor("#55ff00"));  
			ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);  
			pb.setProgressDrawable(progress);  
			pb.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
			// The maximum of 10 matches paso running from 1 to 10, so the bar ends full.
			pb.setMax(10);
		}  


@Override  
protected void onProgressUpdate(Integer... values)  
	{  
		super.onProgressUpdate(values);  
		indice++;
	}  


@Override  
protected Void doInBackground(String... params) {  
int paso=1;


try
{

	
	while (paso<11 ) {   
    	
    	
		pb.setProgress(paso);
		// Math.random()*8 truncates to 0..7, so each step sleeps 0 to 560 ms and the whole load
		// takes at most 5.6 s.
		indice=(int)(Math.random()*8);
		Thread.sleep(indice*80);
		publishProgress(0);
		paso++;
		

	}
	

} catch (Exception e) {  
	// si se interrumpe, se pasa directamente a la pantalla principal
}  

return null;  
}  

  

@Override
protected void onPostExecute(Void unused) {  

	// An interruption ends the loop early but still reaches here, since doInBackground catches it
	// and returns null; finish removes the splash, so Back from MainActivity does not return to
	// it.
	startActivity(new Intent(Cargando.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));  
   
finish();//Close current activity  
  
}

}

@Override
public void onClick(View v) {
	// sin acción en la pantalla de carga
} //OnClick

}
