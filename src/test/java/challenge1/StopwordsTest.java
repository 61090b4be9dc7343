/*
 * Checks the Stopwords lookup directly and compares the text printed by test's main with an
 * expected transcript.
 */
package challenge1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StopwordsTest {

	@Test
	public void testMainPrintsItsChecks() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is replaced by an auto-flushing buffer and restored in finally, even if main
		// throws.
		System.setOut(new PrintStream(buf, true));
		try {
			test.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// The trailing empty string makes the expected text end with a line separator after the
		// last line.
		assertEquals(String.join(System.lineSeparator(), "false", "true", "truthful : truth",
				"truthful : truth", "restfully", "345.Txt", "2.142857142857143 2.142857", ""), buf.toString());
	}

	@Test
	public void stopWordRules() {
		assertTrue(Stopwords.isStopWord("would"));
		assertTrue(Stopwords.isStopWord("thi")); //"this" as the mappers see it, stemmed
		assertTrue(Stopwords.isStopWord("")); //a token of only digits or punctuation
		assertFalse(Stopwords.isStopWord("cat"));
	}
}
