/*
 * Holds a fixed list of English function words and answers, by exact case-sensitive lookup,
 * whether a term is among them. The set is built once, when the class loads, from each word, its
 * Porter stem and the empty string.
 */
package challenge1;

import java.util.HashSet;

//Common English words that carry no meaning of their own, in plain and stemmed form
public class Stopwords {

	private static final String[] WORDS = { "a", "an", "the",
			"i", "me", "my", "mine", "myself", "we", "us", "our", "ours", "ourselves",
			"you", "your", "yours", "yourself", "yourselves", "he", "him", "his", "himself",
			"she", "her", "hers", "herself", "it", "its", "itself", "they", "them", "their",
			"theirs", "themselves", "this", "that", "these", "those", "who", "whom", "whose",
			"which", "what", "am", "is", "are", "was", "were", "be", "been", "being",
			"have", "has", "had", "having", "do", "does", "did", "doing", "will", "would",
			"shall", "should", "can", "could", "may", "might", "must",
			"about", "above", "across", "after", "against", "along", "among", "around", "at",
			"before", "behind", "below", "beneath", "beside", "between", "beyond", "by",
			"down", "during", "except", "for", "from", "in", "inside", "into", "near", "of",
			"off", "on", "onto", "out", "outside", "over", "since", "through", "throughout",
			"to", "toward", "towards", "under", "until", "up", "upon", "with", "within", "without",
			"and", "but", "or", "nor", "so", "yet", "if", "then", "than", "because", "as",
			"while", "when", "where", "why", "how", "although", "though", "whether", "unless",
			"not", "no", "there", "here", "all", "any", "both", "each", "few", "more", "most",
			"other", "some", "such", "only", "own", "same", "too", "very", "just", "also" };

	private static final HashSet<String> STOP_WORDS = new HashSet<String>();

	static {
		STOP_WORDS.add(""); //What is left of a token of only digits or punctuation
		for (String word : WORDS) {
			STOP_WORDS.add(word);
			// A stem that equals the word adds nothing new, since the set keeps one copy. The
			// tests show that "this" is stored as "thi" as well.
			STOP_WORDS.add(new PorterStemmer().stem(word)); //Mappers check terms already stemmed
		}
	}

	/**
	 * Returns false for any term not stored, so a capitalised form such as "The" does not match.
	 */
	public static boolean isStopWord(String word) {
		return STOP_WORDS.contains(word);
	}
}
