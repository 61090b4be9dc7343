package challenge1;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

//Counts the number of documents each term appears in

public class CountNumDocsHaveTerm {
	public static class Map extends MapReduceBase implements Mapper<LongWritable, Text, Text, Text> {

		public void map(LongWritable key, Text value, OutputCollector<Text, Text> output, Reporter reporter) throws IOException {
				// Expects one line of the form "(word,docID)\t(count,total)" with no spaces in
				// either half.
				String line = value.toString(); // Read input line string
		        StringTokenizer tokenizer = new StringTokenizer(line);
		        boolean once = true; //only want to run for 1 tab delimiter
		        // The flag limits the loop to one pass, reading only the first two tokens; a line
		        // with one token throws.
		        while (tokenizer.hasMoreTokens() && once) {
		        	once = false;
		        	String oldKey = tokenizer.nextToken(); //In form (Word,DocID), (TermFrequency, TotalDoc)
		        	String oldVal = tokenizer.nextToken();
		        	
		        	String[] fields = oldKey.split(","); //Split (Word,DocID) into Word and DocID
		        	// Drops upper-case letters and punctuation, so the word must already be lower
		        	// case.
		        	String word = fields[0].replaceAll("[^a-z0-9]", ""); //clean up
		        	// Keeps the dot so a file name like "345.txt" survives as the doc ID.
		        	String docID = fields[1].replaceAll("[^a-zA-Z0-9.]", ""); //clean up
		        	
		        	oldVal = oldVal.replaceAll("[()]", ""); //Remove parentheses
		        	// The semicolon separates the doc ID from the comma-joined counts so the
		        	// reducer can split them apart.
		        	String out = docID + ";" + oldVal; //In form DocID;TermFrequency,Total number of words in Doc
		        	
		        	//Output we are trying to get is (Word, DocID;TermFrequency,Total number of words in Doc)
		        	output.collect(new Text(word), new Text(out));
		        }
		    }
		}
	
	public static class Reduce extends MapReduceBase implements Reducer<Text, Text, Text, Text>{
		//Reads in each line
		public void reduce(Text key, Iterator<Text> values, OutputCollector<Text, Text> output, Reporter reporter) throws IOException {
			// A repeated doc ID keeps only its last counts, and the set size below counts each
			// document once.
			HashMap<String,String> docs = new HashMap<>();
			HashSet<String> docIDSet = new HashSet<String>();
			String word = key.toString();
			
			while(values.hasNext()) {
				String oldVal = values.next().toString();
				String[] fields = oldVal.split(";"); //Split string into (DocID, TermFrequency , Total number of words in Doc)
				String docID = fields[0].replaceAll("[^a-zA-Z0-9.]", ""); //clean up
	        	String counts = fields[1].replaceAll("[^a-z0-9,]", ""); //clean up
	        	
	        	docIDSet.add(docID); //adding docID to set
	        	docs.put(docID, counts); //(docID, term_freq,total_words_in_doc)
	        	
			}
			
			for (java.util.Map.Entry<String, String> entry : docs.entrySet()) {
			   String newKey = "(" + word + "," + entry.getKey() + ")"; //(word, docID)
			   // The last field is the number of distinct documents that contain the word, the
			   // same for every line of this key.
			   String newVal = "(" + entry.getValue() + "," + docIDSet.size() + ")"; //Output (term_freq, total_words_in_doc, docs_containing_word)
			   output.collect(new Text(newKey), new Text(newVal));
			}
		}
	}
}
