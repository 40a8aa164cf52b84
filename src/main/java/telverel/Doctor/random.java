package telverel.Doctor;

import android.view.View;

/**
 * Question viewer whose next button jumps to a question drawn at random from the range it was
 * given, instead of the one after. The other buttons work as in Base.
 */
public class random extends Base {

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			// Base's next adds 2 to indice, so it lands on an even line from variable+2 to
			// variablefin: one of the (variablefin-variable)/2 questions of the range.
			indice = variable + 2 * (int) (Math.random() * ((variablefin - variable) / 2));
		}
		super.onClick(v);
	}
}
