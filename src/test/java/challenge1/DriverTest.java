/*
 * Runs the Driver once on two small documents in a temporary folder, before any test. Each test
 * then reads one job's part files and compares them with fixed expected lines.
 */
package challenge1;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//One run of the Driver on two small documents, read folder by folder
public class DriverTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static File out;

	@BeforeClass
	public static void runDriver() throws IOException {
		File in = tmp.newFolder("in");
		Files.writeString(new File(in, "doc1.txt").toPath(), "The cat sat on the mat.\n");
		Files.writeString(new File(in, "Doc2.txt").toPath(), "A cat would run\nand run.\n");
		// Left uncreated, since Hadoop fails a job whose output folder already exists.
		out = new File(tmp.getRoot(), "out");
		Driver.main(new String[] { in.getPath(), out.getPath() });
	}

	// The sorted lines of a job's part files
	private static List<String> lines(String job) throws IOException {
		List<String> lines = new ArrayList<String>();
		// Reads only part files and skips other files Hadoop leaves in the folder, such as the
		// success marker.
		for (File part : new File(out, job).listFiles((dir, name) -> name.startsWith("part-"))) {
			lines.addAll(Files.readAllLines(part.toPath()));
		}
		// Sorting makes the check independent of part and key order. Upper case sorts first, so
		// Doc2.txt comes before doc1.txt.
		Collections.sort(lines);
		return lines;
	}

	@Test
	public void wordInfo() throws IOException {
		assertEquals(Arrays.asList("(cat,Doc2.txt)\t(1,2)", "(cat,doc1.txt)\t(1,3)", "(mat,doc1.txt)\t(1,3)",
				"(run,Doc2.txt)\t(2,3)", "(sat,doc1.txt)\t(1,3)"), lines("wordinfo"));
	}

	@Test
	public void termsInDoc() throws IOException {
		assertEquals(Arrays.asList("(cat,Doc2.txt)\t(1,3)", "(cat,doc1.txt)\t(1,3)", "(mat,doc1.txt)\t(1,3)",
				"(run,Doc2.txt)\t(2,3)", "(sat,doc1.txt)\t(1,3)"), lines("termsindoc"));
	}

	@Test
	public void docsHaveTerm() throws IOException {
		// The third number is how many documents hold the term: cat is in both, the others in one.
		assertEquals(Arrays.asList("(cat,Doc2.txt)\t(1,3,2)", "(cat,doc1.txt)\t(1,3,2)", "(mat,doc1.txt)\t(1,3,1)",
				"(run,Doc2.txt)\t(2,3,1)", "(sat,doc1.txt)\t(1,3,1)"), lines("docshaveterm"));
	}

	@Test
	public void tfidf() throws IOException {
		// run, found twice in one document, scores about twice mat, while cat, found in both
		// documents, scores lowest.
		assertEquals(Arrays.asList("cat:1\t9.931005", "cat:2\t9.931005", "mat:1\t10.624153",
				"run:2\t21.248305", "sat:1\t10.624153"), lines("tfidf"));
	}
}
