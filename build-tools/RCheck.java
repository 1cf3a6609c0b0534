import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Compares the committed R.java with the one aapt generated: every id in the committed file must
 * have the same value in aapt's output (i.e. be pinned by res/values/public.xml).
 * Usage: java RCheck.java committed/R.java generated/R.java   (exit 1 on any mismatch)
 */
public class RCheck {
  static Map<String, Long> read(Path f) throws Exception {
    Map<String, Long> m = new TreeMap<>();
    String cls = null;
    Pattern c = Pattern.compile("static\\s+final\\s+class\\s+(\\w+)");
    Pattern v = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    for (String line : Files.readAllLines(f)) {
      Matcher mc = c.matcher(line);
      if (mc.find()) cls = mc.group(1);
      Matcher mv = v.matcher(line);
      if (mv.find() && !"styleable".equals(cls)) m.put(cls + "/" + mv.group(1), Long.decode(mv.group(2)));
    }
    return m;
  }

  public static void main(String[] a) throws Exception {
    Map<String, Long> committed = read(Path.of(a[0])), generated = read(Path.of(a[1]));
    int bad = 0;
    for (Map.Entry<String, Long> e : committed.entrySet()) {
      Long g = generated.get(e.getKey());
      if (!e.getValue().equals(g)) {
        bad++;
        System.err.printf("R mismatch: %s committed 0x%08x, aapt %s%n", e.getKey(), e.getValue(),
            g == null ? "(absent)" : String.format("0x%08x", g));
      }
    }
    System.out.println("RCheck: " + committed.size() + " committed ids checked, " + bad + " mismatches");
    if (bad > 0) System.exit(1);
  }
}
