import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * ResPrep dropped, from declare-styleables, android attributes that aapt's API 29 framework-res lacks
 * (android:lStar, API 31). Library code still reads R.styleable.X_android_lStar, so this puts each
 * such attribute back into every generated R.java: its real id (android.R.attr from android-all, the
 * framework Robolectric runs) goes into the int[] at its sorted place and the X_* indexes are renumbered.
 * Usage: java RPatch.java android-all.jar dropped.txt R.java...
 */
public class RPatch {
  public static void main(String[] a) throws Exception {
    List<String> dropped = Files.readAllLines(Path.of(a[1]));
    dropped.removeIf(String::isBlank);
    if (dropped.isEmpty()) return;
    ClassLoader cl = new URLClassLoader(new URL[] {new File(a[0]).toURI().toURL()}, null);
    Class<?> attr = Class.forName("android.R$attr", false, cl);
    Map<String, Map<String, Integer>> add = new TreeMap<>(); // styleable -> android attr -> id
    for (String l : new LinkedHashSet<>(dropped)) {
      String[] s = l.trim().split(" ");
      String name = s[1].substring("android:".length());
      int id = attr.getField(name).getInt(null);
      add.computeIfAbsent(s[0].replace('.', '_'), k -> new TreeMap<>()).put(name, id);
    }
    int files = 0;
    for (int i = 2; i < a.length; i++) {
      Path f = Path.of(a[i]);
      String src = Files.readString(f), orig = src;
      for (Map.Entry<String, Map<String, Integer>> e : add.entrySet()) src = patch(src, e.getKey(), e.getValue());
      if (!src.equals(orig)) { Files.writeString(f, src); files++; }
    }
    System.out.println("RPatch: " + dropped.size() + " styleable attrs restored in " + files + " R.java files");
  }

  static String patch(String src, String styleable, Map<String, Integer> extra) {
    Matcher am = Pattern.compile("public static final int\\[\\] " + styleable + " = \\{([^}]*)\\};").matcher(src);
    if (!am.find()) return src;
    List<Integer> ids = new ArrayList<>();
    for (String t : am.group(1).split(",")) if (!t.isBlank()) ids.add(Integer.decode(t.trim()));
    // index fields of this styleable: name -> old index
    Matcher fm = Pattern.compile("public static final int (" + styleable + "_\\w+) = (\\d+);").matcher(src);
    Map<String, Integer> idOfField = new LinkedHashMap<>();
    while (fm.find()) {
      int idx = Integer.parseInt(fm.group(2));
      if (idx < ids.size()) idOfField.put(fm.group(1), ids.get(idx));
    }
    // a field of a longer styleable name sharing the prefix (Foo_Bar vs Foo) is told apart by id match only
    for (Map.Entry<String, Integer> x : extra.entrySet()) {
      String field = styleable + "_android_" + x.getKey();
      if (idOfField.containsKey(field)) continue;
      ids.add(x.getValue());
      idOfField.put(field, x.getValue());
    }
    Collections.sort(ids);
    StringBuilder arr = new StringBuilder();
    for (int id : ids) arr.append(arr.length() == 0 ? "" : ", ").append(String.format("0x%08x", id));
    src = src.substring(0, am.start()) + "public static final int[] " + styleable + " = {\n            " + arr
        + "\n        };" + src.substring(am.end());
    for (Map.Entry<String, Integer> x : idOfField.entrySet()) {
      int idx = ids.indexOf(x.getValue());
      Matcher m = Pattern.compile("public static final int " + x.getKey() + " = \\d+;").matcher(src);
      String line = "public static final int " + x.getKey() + " = " + idx + ";";
      if (m.find()) src = src.substring(0, m.start()) + line + src.substring(m.end());
      else src = src.replace("public static final int[] " + styleable + " = {",
          line + "\n        public static final int[] " + styleable + " = {");
    }
    return src;
  }
}
