package challenge1;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.hadoop.io.ArrayWritable;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.Writable;
import org.apache.hadoop.mapred.FileSplit;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

//Mapper Extract (Word, DocumentID) pairs for each document and count total number of terms in document.
public class CalcTFIDF {
	/**
	 * Emits one record per distinct stemmed term in each input line, valued [docID, count in line,
	 * non-stop terms in line].
	 */
	public static class Map extends MapReduceBase implements Mapper<LongWritable, Text, Text, ArrayWritable> {
	    private Text word = new Text();

	    private String stemTerm(String term) {
    		PorterStemmer stemmer = new PorterStemmer();
            stemmer.add(term.toCharArray(), term.length());
            stemmer.stem();
    		return stemmer.toString();
    	}
	    
	    //Extract (Word, DocumentID) pairs for each document and count total number of terms in document
	    public void map(LongWritable key, Text value, OutputCollector<Text, ArrayWritable> output, Reporter reporter) throws IOException {
	    	FileSplit filesplit = (FileSplit) reporter.getInputSplit();
	        String fname = filesplit.getPath().getName();
	        // Keeps only the digits of the file name, so "doc345.txt" gives 345; a name with no
	        // digits makes parseInt throw.
	        String docS = fname.replaceAll("[^0-9]", "");
	        int docID = Integer.parseInt(docS); 
	        
	        String line = value.toString();
	        StringTokenizer tokenizer = new StringTokenizer(line);
	        // Counts are per input line, not per file, because map is called once per line.
	        HashMap<String, Integer> words = new HashMap<String, Integer>(); //Hashmap to count number of words in a document
	        int totalTerms = 0;
	      
	        while (tokenizer.hasMoreTokens()) {
	        	// A token of only punctuation or digits becomes "" before stemming and is still
	        	// counted unless the stop word check rejects it.
	        	String w = stemTerm(tokenizer.nextToken().replaceAll("[^a-zA-Z]", "").toLowerCase());
	        	if(!Stopwords.isStopWord(w)) {//Check if term is stop word
	        	totalTerms++;
	        	if(words.containsKey(w)) {
	        		words.put(w, words.get(w)+1);
	        	}
	        	else {
	        		words.put(w, 1);
	        	}
	        }
	        }
	        
	        // One writable is reused for every entry, which works only because collect serializes
	        // the value before the next set.
	        ArrayWritable response = new IntArrayWritable();
	        for (java.util.Map.Entry<String, Integer> entry : words.entrySet()) {
	            word.set(entry.getKey());
	            Writable[] fields = new Writable[]{new IntWritable(docID), new IntWritable(entry.getValue()), new IntWritable(totalTerms)};
	            response.set(fields);
	            output.collect(word, response);//Collect (Word, [DocumentID, TermFrequency, TotalNumberofTermsinDocument].
	        }
	    }
	}

	//Reducer reduces (word, docID) pairs to obtain inversedocumentfrequency and multiplies that value with termFrequency of each term.
	public static class Reduce extends MapReduceBase implements Reducer<Text, ArrayWritable, Text, Text> {
	    /**
	     * Corpus size is fixed here; the IDF is wrong for any other input set.
	     */
	    private final int numberDocuments = 41116;//Total number of documents
	    public void reduce(Text key, Iterator<ArrayWritable> values, OutputCollector<Text, Text> output, Reporter reporter) throws IOException {
	        HashMap<Integer, Integer[]> docInfo = new HashMap<Integer, Integer[]>(); //One entry per document, keyed by docID
	        // Values must be copied out, since the framework may reuse the same writable on each
	        // next().
	        while(values.hasNext()){//Untape values emanating from mapper
	            ArrayWritable val = values.next();
	            Writable[] tmp = val.get();
	            Integer[] info = new Integer[3];
	            info[0] = ((IntWritable) tmp[0]).get();
	            info[1] = ((IntWritable) tmp[1]).get();
	            info[2] = ((IntWritable) tmp[2]).get();
	            if(docInfo.containsKey(info[0])) {//Another line of the same document: add up its counts
	            	info[1] += docInfo.get(info[0])[1];
	            	info[2] += docInfo.get(info[0])[2];
	            }
	            docInfo.put(info[0], info);
	        }
	        
	        Text outKey = new Text();//temporary keys and values for the output stream.
	        Text outVal = new Text();
	        for(Integer[] fields : docInfo.values()){
	        	double inverseDocumentFreq = 0.0;
	        	if(docInfo.size() == numberDocuments) { //Scenario where a term appears in all (41116) documents in the corpus.
	        		inverseDocumentFreq = 0.0;
	        	}
	        	else if(docInfo.size() == 0) {
	            	inverseDocumentFreq = 0.0;
	            }
	        	else{
	        		// Natural log: a term in 4 of 41116 documents gives log(10279), about 9.24.
	        		inverseDocumentFreq = Math.log((double) numberDocuments / docInfo.size());//Shows rarity of a term. If a term appears with more frequency accross documents, this value approaches zero.
	        	}
	        	// Uses the raw count; fields[2], the total terms, is never used to normalise it.
	        	double tf_idf = fields[1] * inverseDocumentFreq;//Multiply termfrequency with inversedocumentfrequency
	        	// Yields "word:docID", joined with a colon.
	        	outKey.set(key.toString() + ":" + fields[0].toString());//Combine Word and DocID of a single term with a colon in between.
	        	outVal.set(String.format("%1.6f", tf_idf));//Set TFIDF value to 6 decimal places.
	        	output.collect(outKey, outVal);
	        }
	    }
	}
	
	//Custom Array Writable which holds integer values.
	public static class IntArrayWritable extends ArrayWritable{
		public IntArrayWritable(){
			super(IntWritable.class);
		}
	}
	
}
