package challenge1;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

public class CountTermsInDoc {
	/**
	 * Re-keys each "(word,docID)\t(count,...)" line by doc ID so one reducer sees all words of a
	 * document.
	 */
	public static class Map extends MapReduceBase implements Mapper<LongWritable, Text, Text, Text> {

		public void map(LongWritable key, Text value, OutputCollector<Text, Text> output, Reporter reporter) throws IOException {
				String line = value.toString(); // Read input line string
		        StringTokenizer tokenizer = new StringTokenizer(line);
		        boolean once = true; //only want to perform for 1 tab delimiter
		        while (tokenizer.hasMoreTokens() && once) {
		        	once = false;
		        	// Only the first two tokens are read; a line with one token throws.
		        	String oldKey = tokenizer.nextToken(); //In form (Word,DocID), (TermFrequency, TotalDoc)
		        	String oldVal = tokenizer.nextToken();
		        	
		        	String[] fields = oldKey.split(",");
		        	String word = fields[0].replaceAll("[^a-z0-9]", "");
		        	String docID = fields[1].replaceAll("[^a-zA-Z0-9.]", "");
		        	
		        	// The value keeps its own parentheses, so the result is nested; the reducer
		        	// strips them with its regex.
		        	String out = "(" + word + "," + oldVal + ")"; //Output (Word, TermFrequency)
		        	output.collect(new Text(docID), new Text(out));
		        }
		    }
		}
	
	public static class Reduce extends MapReduceBase implements Reducer<Text, Text, Text, Text>{
		//Reads in each line (DocID, (Word, TermFrequency))
		public void reduce(Text key, Iterator<Text> values, OutputCollector<Text, Text> output, Reporter reporter) throws IOException {
			// A repeated word keeps only its last count in the map, but every repeat is still
			// added to the sum.
			HashMap<String,String> words = new HashMap<>();
			String docID = key.toString();
			int sum = 0;
			while(values.hasNext()) { //iterate through unique words per document
				String oldVal = values.next().toString(); //(Word, TermFrequency)
				String[] fields = oldVal.split(",");
				
				String word = fields[0].replaceAll("[^a-z0-9]", "");
	        	// Leaves letters as well as digits, so a value holding letters makes parseInt
	        	// throw.
	        	String countStr = fields[1].replaceAll("[^a-z0-9]", "");
	        	
	        	words.put(word, countStr); //Place (Word, TermFrequency) in Hashmap
	        	sum += Integer.parseInt(countStr);
	        	//(Total words within a document)
			}
			for (java.util.Map.Entry<String, String> entry : words.entrySet()) {
			   //Output = ((word, docID), term_freq, total_words_in_doc)
			   String newKey = "(" + entry.getKey() + "," + docID + ")";
			   // The same document total is written beside every word of that document.
			   String newVal = "(" + entry.getValue() + "," + sum + ")";
			   output.collect(new Text(newKey), new Text(newVal));
			}
		}
	}
}
