/*
 * Runs four Hadoop jobs in turn, each waiting for the previous one to finish, and writes each
 * job's output to its own folder under the output directory. The first three form a chain:
 * wordinfo reads the documents, termsindoc reads wordinfo's folder and docshaveterm reads
 * termsindoc's folder, so their order must be kept. The tfidf job reads the original input folder
 * again. Every job is built by the job helper with Text keys and values.
 */
package challenge1;

import java.io.IOException;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.FileInputFormat;
import org.apache.hadoop.mapred.FileOutputFormat;
import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;

//Runs the counting chain and the TF-IDF job over a folder of text documents
public class Driver {

	public static void main(String[] args) throws IOException {
		// Exits with status 2 when the argument count is wrong, before any job is configured.
		if (args.length != 2) {
			System.err.println("Usage: Driver <input dir> <output dir>");
			System.exit(2);
		}
		Path in = new Path(args[0]);
		Path out = new Path(args[1]);

		JobConf conf = job("wordinfo", in, new Path(out, "wordinfo"));
		conf.setMapperClass(ExtractWordInfo.Map.class);
		// Reduce also runs as the combiner on each map's output, so it can see partial groups.
		conf.setCombinerClass(ExtractWordInfo.Reduce.class);
		conf.setReducerClass(ExtractWordInfo.Reduce.class);
		conf.setMapOutputValueClass(ExtractWordInfo.IntArrayWritable.class);
		JobClient.runJob(conf);

		conf = job("termsindoc", new Path(out, "wordinfo"), new Path(out, "termsindoc"));
		conf.setMapperClass(CountTermsInDoc.Map.class);
		conf.setReducerClass(CountTermsInDoc.Reduce.class);
		JobClient.runJob(conf);

		conf = job("docshaveterm", new Path(out, "termsindoc"), new Path(out, "docshaveterm"));
		conf.setMapperClass(CountNumDocsHaveTerm.Map.class);
		conf.setReducerClass(CountNumDocsHaveTerm.Reduce.class);
		JobClient.runJob(conf);

		conf = job("tfidf", in, new Path(out, "tfidf"));
		conf.setMapperClass(CalcTFIDF.Map.class);
		conf.setReducerClass(CalcTFIDF.Reduce.class);
		conf.setMapOutputValueClass(CalcTFIDF.IntArrayWritable.class);
		JobClient.runJob(conf);
	}

	// A job with text input and output and Text keys and values
	private static JobConf job(String name, Path in, Path out) {
		JobConf conf = new JobConf(Driver.class);
		conf.setJobName(name);
		conf.setOutputKeyClass(Text.class);
		conf.setOutputValueClass(Text.class);
		FileInputFormat.setInputPaths(conf, in);
		FileOutputFormat.setOutputPath(conf, out);
		return conf;
	}
}
