package challenge1;

/**
 * Porter's stemmer from OpenNLP, with the add(char[], int) form that the mappers call.
 */
public class PorterStemmer extends opennlp.tools.stemmer.PorterStemmer {

	// Adds the first wLen chars of w to the word to be stemmed
	public void add(char[] w, int wLen) {
		// wLen must not exceed w.length; chars past wLen are ignored.
		for (int i = 0; i < wLen; i++) {
			add(w[i]);
		}
	}
}
