/*
 * Stems a character array after dropping non-alphabetic characters and lowercasing the ones kept.
 */
package challenge1;

class ST {
	public String stemTerm(char[] term){
		PorterStemmer stemmer = new PorterStemmer();
		for(int i = 0; i<term.length;i++){
			if (Character.isAlphabetic(Character.codePointAt(term, i))){
				stemmer.add(Character.toLowerCase(term[i]));
			}
		}
		stemmer.stem();
		return stemmer.toString();
	}
}
