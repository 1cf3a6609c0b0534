import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Rewrites an AAR's res (in place, on our unpacked copy in target/aars) into what Debian's aapt v1
 * (Android 10) accepts, linking against framework-res.apk of API 29. AARs are built for aapt2:
 *  - {@code <id name="x"/>}                                  -> {@code <item type="id" name="x"/>}
 *  - {@code <attr name="android:alpha" format="float"/>} in a declare-styleable: aapt v1 takes the
 *    format as a second definition ("Attribute android:alpha has already been defined"): dropped
 *  - the same attr twice in one declare-styleable: later ones dropped
 *  - {@code <dimen>30%</dimen>} ("Fraction types not allowed") -> item type=dimen format=fraction
 *  - {@code <macro>} (aapt2 only): removed, its value inlined where {@code @macro/x} is used
 *  - overlayable, (staging-)public-group, public: removed
 *  - {@code @id/x} before {@code @+id/x} ("No resource found"): every @+id declared in values/aapt1-ids.xml
 *  - with -known FILE (the android attr names framework-res defines, one a line):
 *    res dirs qualified -v30 and up are deleted (they name API 30+ framework resources; at run time
 *    the lower-version variants serve), and android attributes API 29 lacks (android:lStar) are
 *    dropped from declare-styleables, styles, layouts, drawables, colors. Styleable ones are listed in
 *    ../aapt1-dropped.txt; RPatch.java puts them back into the generated R.styleable arrays.
 * Usage: java ResPrep.java [-known attrs.txt] resDir...
 */
public class ResPrep {
  static Set<String> known; // android attr names known to framework-res, or null = don't filter
  static List<String> droppedStyleable = new ArrayList<>(); // "Styleable android:attr" of the current dir
  static int changedFiles, dropped;

  public static void main(String[] args) throws Exception {
    List<String> dirs = new ArrayList<>();
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("-known")) known = new HashSet<>(Files.readAllLines(Path.of(args[++i])));
      else dirs.add(args[i]);
    }
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(false);
    DocumentBuilder db = f.newDocumentBuilder();
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    if (known != null) {
      for (String d : dirs) dropNewerConfigDirs(new File(d));
      for (String d : dirs) collectMacros(new File(d), db);
    }
    for (String d : dirs) {
      droppedStyleable.clear();
      declareIds(Path.of(d));
      if (known != null) filterXmlFiles(new File(d), db, t);
      File[] vals = new File(d).listFiles(x -> x.isDirectory() && x.getName().startsWith("values"));
      if (vals == null) continue;
      for (File vd : vals)
        for (File x : Objects.requireNonNull(vd.listFiles((a, n) -> n.endsWith(".xml")))) {
          Document doc = db.parse(x);
          if (fix(doc.getDocumentElement())) {
            t.transform(new DOMSource(doc), new StreamResult(x));
            changedFiles++;
          }
        }
      // read by RPatch.java, which puts these attrs back into the generated R.styleable arrays
      Files.write(Path.of(d).resolveSibling("aapt1-dropped.txt"), droppedStyleable);
    }
    System.out.println("ResPrep: rewrote " + changedFiles + " values files, dropped " + dropped + " unknown android attr uses");
  }

  static boolean fix(Element res) {
    boolean changed = false;
    for (Element e : children(res)) {
      String tag = e.getTagName();
      switch (tag) {
        case "id": {
          Element item = res.getOwnerDocument().createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          res.replaceChild(item, e);
          changed = true;
          break;
        }
        case "overlayable": case "staging-public-group": case "staging-public-group-final":
        case "public-group": case "public":
          res.removeChild(e); changed = true; break;
        case "macro": res.removeChild(e); changed = true; break;
        case "dimen": {
          // aapt2 takes <dimen>30%</dimen>; aapt v1 only as an item of format fraction
          if (e.getTextContent().trim().endsWith("%")) {
            Element item = res.getOwnerDocument().createElement("item");
            item.setAttribute("type", "dimen");
            item.setAttribute("name", e.getAttribute("name"));
            item.setAttribute("format", "fraction");
            item.setTextContent(e.getTextContent().trim());
            res.replaceChild(item, e);
            changed = true;
          }
          break;
        }
        case "declare-styleable": {
          Set<String> seen = new HashSet<>();
          for (Element a : children(e)) {
            if (!a.getTagName().equals("attr")) continue;
            String n = a.getAttribute("name");
            if (!seen.add(n)) { e.removeChild(a); changed = true; continue; }
            if (unknownAndroid(n)) {
              droppedStyleable.add(e.getAttribute("name") + " " + n);
              e.removeChild(a); changed = true; continue;
            }
            if (n.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              changed = true;
            }
          }
          break;
        }
        case "style": {
          for (Element it : children(e)) {
            if (unknownAndroid(it.getAttribute("name")) || unknownRef(it.getTextContent().trim())) {
              e.removeChild(it); changed = true;
            }
          }
          break;
        }
        case "attr": {
          if (unknownAndroid(e.getAttribute("name"))) { res.removeChild(e); changed = true; }
          break;
        }
        default:
      }
    }
    if (!macros.isEmpty()) changed |= inlineMacros(res);
    return changed;
  }

  // ---------------------------------------------------------------- newer AARs (-known given)
  static final Map<String, String> macros = new HashMap<>();
  static final java.util.regex.Pattern ANDROID_ATTR = java.util.regex.Pattern.compile("android:(\\w+)\\s*=");
  static final java.util.regex.Pattern ANDROID_REF = java.util.regex.Pattern.compile("[?@]android:attr/(\\w+)");

  /** Resources for API 30+ only (-v30.. qualifiers) reference framework resources aapt's API 29
   *  framework-res lacks; an API 35 runtime falls back to the lower-version variants. */
  static void dropNewerConfigDirs(File res) throws Exception {
    File[] ds = res.listFiles(File::isDirectory);
    if (ds == null) return;
    for (File d : ds) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("-v(\\d+)(-|$)").matcher(d.getName());
      if (m.find() && Integer.parseInt(m.group(1)) >= 30) {
        try (Stream<Path> s = Files.walk(d.toPath())) {
          s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
        }
      }
    }
  }

  /** aapt2's {@code <macro>} is unknown to aapt v1: collected here, inlined where used. */
  static void collectMacros(File res, DocumentBuilder db) throws Exception {
    File[] vals = res.listFiles(x -> x.isDirectory() && x.getName().startsWith("values"));
    if (vals == null) return;
    for (File vd : vals)
      for (File x : Objects.requireNonNull(vd.listFiles((a, n) -> n.endsWith(".xml")))) {
        if (!Files.readString(x.toPath()).contains("<macro")) continue;
        for (Element e : children(db.parse(x).getDocumentElement()))
          if (e.getTagName().equals("macro")) macros.put("@macro/" + e.getAttribute("name"), e.getTextContent().trim());
      }
  }

  static String macro(String v) {
    for (int i = 0; i < 20 && v != null && macros.containsKey(v.trim()); i++) v = macros.get(v.trim());
    return v;
  }

  static boolean inlineMacros(Node n) {
    boolean changed = false;
    if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().contains("@macro/")) {
      n.setNodeValue(macro(n.getNodeValue().trim())); changed = true;
    }
    if (n instanceof Element) {
      NamedNodeMap as = ((Element) n).getAttributes();
      for (int i = 0; i < as.getLength(); i++) {
        Node a = as.item(i);
        if (a.getNodeValue().startsWith("@macro/")) { a.setNodeValue(macro(a.getNodeValue())); changed = true; }
      }
    }
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) changed |= inlineMacros(c);
    return changed;
  }

  static boolean unknownRef(String v) {
    java.util.regex.Matcher m = ANDROID_REF.matcher(v);
    while (m.find()) if (known != null && !known.contains(m.group(1))) { dropped++; return true; }
    return false;
  }

  /** Layouts, drawables, colors...: drop attributes naming, or referring to, android attrs API 29 lacks. */
  static void filterXmlFiles(File res, DocumentBuilder db, Transformer t) throws Exception {
    File[] ds = res.listFiles(x -> x.isDirectory() && !x.getName().startsWith("values"));
    if (ds == null) return;
    for (File d : ds)
      for (File x : Objects.requireNonNull(d.listFiles((a, n) -> n.endsWith(".xml")))) {
        String s = Files.readString(x.toPath());
        boolean suspect = s.contains("@macro/");
        java.util.regex.Matcher m = ANDROID_ATTR.matcher(s);
        while (!suspect && m.find()) suspect = !known.contains(m.group(1));
        m = ANDROID_REF.matcher(s);
        while (!suspect && m.find()) suspect = !known.contains(m.group(1));
        if (!suspect) continue;
        Document doc = db.parse(x);
        if (filterAttrs(doc.getDocumentElement()) | inlineMacros(doc.getDocumentElement())) {
          t.transform(new DOMSource(doc), new StreamResult(x));
          changedFiles++;
        }
      }
  }

  static boolean filterAttrs(Element e) {
    boolean changed = false;
    NamedNodeMap as = e.getAttributes();
    for (int i = as.getLength() - 1; i >= 0; i--) {
      Node a = as.item(i);
      if (unknownAndroid(a.getNodeName()) || unknownRef(a.getNodeValue())) {
        e.removeAttribute(a.getNodeName()); changed = true;
      }
    }
    for (Element c : children(e)) changed |= filterAttrs(c);
    return changed;
  }

  /** aapt v1 resolves {@code @id/x} only if x was declared before (aapt2 collects all {@code @+id}
   *  first): declare every {@code @+id} of the non-values XML files in values/aapt1-ids.xml. */
  static void declareIds(Path res) throws Exception {
    if (!Files.isDirectory(res)) return;
    java.util.regex.Pattern p = java.util.regex.Pattern.compile("@\\+id/([A-Za-z_][A-Za-z0-9_.]*)");
    Set<String> ids = new TreeSet<>();
    try (Stream<Path> s = Files.walk(res)) {
      for (Path x : s.filter(q -> q.toString().endsWith(".xml")
          && !q.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
        java.util.regex.Matcher m = p.matcher(Files.readString(x));
        while (m.find()) ids.add(m.group(1));
      }
    }
    if (ids.isEmpty()) return;
    Files.createDirectories(res.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(res.resolve("values/aapt1-ids.xml"), sb.append("</resources>\n").toString());
  }

  static boolean unknownAndroid(String n) {
    if (known == null || !n.startsWith("android:")) return false;
    if (known.contains(n.substring(8))) return false;
    dropped++;
    return true;
  }

  static List<Element> children(Element p) {
    List<Element> l = new ArrayList<>();
    for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) l.add((Element) n);
    return l;
  }
}
