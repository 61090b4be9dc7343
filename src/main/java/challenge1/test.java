/*
 * Prints checks of the stop-word lookup, both stemming routes, and the regex clean-ups and number
 * format used by the jobs.
 */
package challenge1;

public class test {

	public static void main(String[] args) {
		System.out.println(Stopwords.isStopWord("Hello"));
		System.out.println(Stopwords.isStopWord("would"));
		String word = "truthful";
		char[] cArray = word.toCharArray();
		PorterStemmer stemmer = new PorterStemmer();
		stemmer.add(cArray, cArray.length);
		stemmer.stem();
		System.out.println(word + " : " + stemmer.toString());
		ST st = new ST();
		System.out.println(word + " : " + st.stemTerm(word.toCharArray()));
		String reg = "reST.fUl?ly";
		System.out.println(reg.replaceAll("[^a-zA-Z]", "").toLowerCase());
		// Same filter as the docID clean-up, so letters, digits and dots survive and ")" is
		// removed.
		String doc = "345.Txt)";
		System.out.println(doc.replaceAll("[^a-zA-Z0-9.]", ""));

		double x = 2.142857142857143;
		// "%1.6f" rounds to six decimals, here 2.142857.
		System.out.println(x + " " + String.format("%1.6f", x));
	}

}
