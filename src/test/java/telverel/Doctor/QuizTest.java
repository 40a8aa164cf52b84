/*
 * Clicks MainActivity's buttons, starts the activity each click asks for with the intent it sent,
 * then checks what Base and random show. Question n reads "¿Pregunta n?" in button4, and its
 * answer "Respuesta n." appears in button5 after button3 is pressed. Each topic covers the range
 * FIRST..LAST at the same index.
 */
package telverel.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic menu, the question viewer and the random questions. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * The order matches FIRST and LAST: index 0 is button1, covering questions 0 to 27.
	 */
	private static final int[] TOPIC_BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11};
	/** First and last question of each topic, as the menu's topicRange pairs set them. */
	private static final int[] FIRST = {0, 28, 61, 92, 118, 144, 181, 207, 240, 278, 308};
	/**
	 * Topic 0 covers 28 questions, 0 to 27, and 317 is the last question overall.
	 */
	private static final int[] LAST = {27, 60, 91, 117, 143, 180, 206, 239, 277, 307, 317};

	private MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Clicks a menu button and starts the activity that it asked for, with the intent it sent. */
	@SuppressWarnings("unchecked")
	private Activity open(int button) throws Exception {
		menu.findViewById(button).performClick();
		// The started intent is taken from the shadow, so each open sees only its own click's
		// intent, and passing it on carries its extras to the new activity.
		Intent sent = shadowOf(menu).getNextStartedActivity();
		Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(sent.getComponent().getClassName());
		return Robolectric.buildActivity(target, sent).setup().get();
	}

	private static String tap(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// button3 reveals the answer in button5, while every other button changes the question in
		// button4.
		return text(screen, button == R.id.button3 ? R.id.button5 : R.id.button4);
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void eachTopicButtonOpensBaseOnItsTopic() throws Exception {
		for (int topic = 0; topic < 11; topic++) {
			// Reflection reads each label field by name, such as boton1, so labels are checked
			// without copying them here.
			String name = (String) MainActivity.class.getDeclaredField("boton" + (topic + 1)).get(menu);
			assertEquals(name, text(menu, TOPIC_BUTTONS[topic]));
			Activity base = open(TOPIC_BUTTONS[topic]);
			assertEquals(Base.class, base.getClass());
			assertEquals(name, text(base, R.id.textView1));
			// The first next shows the topic's first question; button2 shows "¿Pregunta 28?".
			assertEquals("¿Pregunta " + FIRST[topic] + "?", tap(base, R.id.button1));
		}
		assertEquals("Poxvirus, Adenovirus,\nPapilomavirus y Parvovirus", menu.boton2);
	}

	@Test
	public void baseShowsQuestionsAndTheirAnswers() throws Exception {
		Activity base = open(R.id.button2);
		assertEquals("¿Pregunta 28?", tap(base, R.id.button1));
		// After each move, the answer view shows the placeholder until button3 is pressed.
		assertEquals("¿........?", text(base, R.id.button5));
		assertEquals("Respuesta 28.", tap(base, R.id.button3));
		assertEquals("¿Pregunta 29?", tap(base, R.id.button1));
		assertEquals("¿........?", text(base, R.id.button5));
		assertEquals("Respuesta 29.", tap(base, R.id.button3));
		assertEquals("¿Pregunta 28?", tap(base, R.id.button2));
		assertEquals("¿........?", text(base, R.id.button5));
	}

	@Test
	public void nextAndPreviousStopAtTheTopicsBounds() throws Exception {
		for (int topic = 0; topic < 11; topic++) {
			Activity base = open(TOPIC_BUTTONS[topic]);
			tap(base, R.id.button1);
			// Previous at the first question stays there.
			assertEquals("¿Pregunta " + FIRST[topic] + "?", tap(base, R.id.button2));
			// There are LAST-FIRST+1 presses, one more than reaching LAST needs; for topic 0 that
			// is 28 presses where 27 suffice, so the last one tests the bound.
			for (int i = FIRST[topic]; i <= LAST[topic]; i++) {
				tap(base, R.id.button1);
			}
			assertEquals("¿Pregunta " + LAST[topic] + "?", text(base, R.id.button4));
			assertEquals("Respuesta " + LAST[topic] + ".", tap(base, R.id.button3));
			for (int i = FIRST[topic]; i <= LAST[topic]; i++) {
				tap(base, R.id.button2);
			}
			assertEquals("¿Pregunta " + FIRST[topic] + "?", text(base, R.id.button4));
			assertEquals("Respuesta " + FIRST[topic] + ".", tap(base, R.id.button3));
		}
	}

	@Test
	public void randomDrawsFromAllQuestionsWithTheirOwnAnswers() throws Exception {
		Activity quiz = open(R.id.button15);
		assertEquals(random.class, quiz.getClass());
		assertEquals("Preguntas aleatorias de todos los temas", text(quiz, R.id.textView1));
		Set<Integer> seen = new HashSet<>();
		// Over 4000 draws from 318 questions, each question must show its own answer.
		for (int draw = 0; draw < 4000; draw++) {
			String question = tap(quiz, R.id.button1);
			assertTrue(question, question.matches("¿Pregunta \\d+\\?"));
			int number = Integer.parseInt(question.replaceAll("\\D", ""));
			assertEquals("Respuesta " + number + ".", tap(quiz, R.id.button3));
			seen.add(number);
		}
		// Both ends of the full range and over 300 distinct questions must come up.
		assertTrue(seen.contains(0) && seen.contains(317) && seen.size() > 300);
	}
}
