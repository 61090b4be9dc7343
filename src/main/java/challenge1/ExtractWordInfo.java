/*
 * Turns each input line into per-term counts keyed by the text "(term,fileName)", where terms are
 * stemmed, lowercased letter-only tokens that are not stop words. For every such token the mapper
 * emits [1,0]. After the line it emits [0,n] once per distinct term, where n is the number of kept
 * tokens on that line. The reducer adds the two slots per key, so slot 0 becomes the term's
 * occurrence count and slot 1 the sum of n over the lines containing it. IntArrayWritable's
 * toString writes the pair as "(a,b)" in text output.
 */
package challenge1;

import java.io.IOException;
import java.util.HashSet;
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

public class ExtractWordInfo {

    public static class Map extends MapReduceBase implements
            Mapper<LongWritable, Text, Text, IntArrayWritable> {

        private Text mapKey = new Text();
        /**
         * Replaced with a new instance before each collect, so every emitted value is a fresh
         * array.
         */
        private IntArrayWritable mapVal;
        /**
         * Non-stop terms of the current line; reset at each map call.
         */
        private int termsInDoc = 0;

        // Stem a word
        private String stemTerm(String term) {
            // Letters are kept before lowercasing, so "Ab,c" becomes "abc" before stemming.
            String termRep = term.replaceAll("[^a-zA-Z]", "");
            String termLC = termRep.toLowerCase();
            PorterStemmer stemmer = new PorterStemmer();
            stemmer.add(termLC.toCharArray(), termLC.length());
            stemmer.stem();
            return stemmer.toString();
        }

        // Packing values together
        private IntWritable[] pack(int termCount, int docTermCount) {
            IntWritable[] counts = new IntWritable[2];
            counts[0] = new IntWritable(termCount);
            counts[1] = new IntWritable(docTermCount);
            return counts;
        }

        // Extract Word and DocID, count number of words, tape each term in each
        // document
        public void map(LongWritable key, Text value,
                OutputCollector<Text, IntArrayWritable> output, Reporter reporter)
                throws IOException {

            // Read current filename and split file
            FileSplit filesplit = (FileSplit) reporter.getInputSplit();
            // The file name is used whole as the document id, extension included.
            String docID = filesplit.getPath().getName();

            String line = value.toString(); // Read input line string
            StringTokenizer tokenizer = new StringTokenizer(line);
            // A set, so the [0,n] record is emitted once per distinct term, however often it
            // repeats on the line.
            HashSet<String> wordList = new HashSet<String>();
            // Reset here because the field outlives the call; without it counts from earlier lines
            // would carry over.
            termsInDoc = 0;

            while (tokenizer.hasMoreTokens()) {
                String w = stemTerm(tokenizer.nextToken());
                // if term is not a stop word, emit it
                if (!Stopwords.isStopWord(w)) {
                    mapKey.set("(" + w + "," + docID + ")");

                    mapVal = new IntArrayWritable();
                    mapVal.set(pack(1, 0));
                    output.collect(mapKey, mapVal);

                    wordList.add(w);
                    termsInDoc++;
                }
            }

            // for all unique terms in Doc, add a new line and write out
            for (String wd : wordList) {
                mapKey.set("(" + wd + "," + docID + ")");

                mapVal = new IntArrayWritable();
                mapVal.set(pack(0, termsInDoc));
                output.collect(mapKey, mapVal);
            }
        }
    }

    public static class Reduce extends MapReduceBase implements
            Reducer<Text, ArrayWritable, Text, ArrayWritable> {

        private ArrayWritable redVal;

        private IntWritable[] pack(int termCount, int docTermCount) {
            IntWritable[] counts = new IntWritable[2];
            counts[0] = new IntWritable(termCount);
            counts[1] = new IntWritable(docTermCount);
            return counts;
        }

        // Aggregates the counts for each (word, docID) pair
        public void reduce(Text key, Iterator<ArrayWritable> values,
                OutputCollector<Text, ArrayWritable> output, Reporter reporter)
                throws IOException {

            int termSum = 0;
            int docTermSum = 0;

            // Sum up the term counts and document term counts for this key.
            while (values.hasNext()) {
                ArrayWritable val = values.next();
                Writable[] intW = val.get();
                // Each value must hold two IntWritable elements, as pack builds them.
                termSum += ((IntWritable) intW[0]).get();
                docTermSum += ((IntWritable) intW[1]).get();
            }

            redVal = new IntArrayWritable();
            // Continuing the "a b a" example, key (a,f) sums to [2,3] and (b,f) to [1,3].
            redVal.set(pack(termSum, docTermSum));
            output.collect(key, redVal);
        }
    }

    public static class IntArrayWritable extends ArrayWritable {
        public IntArrayWritable() {
            super(IntWritable.class);
        }

        @Override
        public String toString() {
            // Expects exactly two elements; it prints only the first two.
            Writable[] out = get();
            return "(" + out[0].toString() + "," + out[1].toString() + ")";
        }
    }

}
