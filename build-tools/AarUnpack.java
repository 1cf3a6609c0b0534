import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unpacks every AAR of aarFilesDir into aarsDir/NAME/ (res, R.txt, AndroidManifest.xml, ...) and the
 * classes of its classes.jar and libs/*.jar into classesDir, in one JVM (a 'jar xf' per AAR costs a
 * JVM start each). Writes aarsDir/NAME/.uses-r when the library's classes refer to their own
 * package's R class, i.e. when an R class must be generated for that package.
 * An AAR is skipped when aarsDir/NAME/.unpacked and classesDir/.aars/NAME are newer than it.
 * Prints the res dirs unpacked this time (one a line), for ResPrep.
 * Usage: java AarUnpack.java aarFilesDir aarsDir classesDir
 */
public class AarUnpack {
  public static void main(String[] a) throws Exception {
    Path in = Path.of(a[0]), aars = Path.of(a[1]), classes = Path.of(a[2]);
    Files.createDirectories(classes.resolve(".aars"));
    File[] files = in.toFile().listFiles((d, n) -> n.endsWith(".aar"));
    if (files == null) return;
    Arrays.sort(files);
    for (File aar : files) {
      String name = aar.getName().substring(0, aar.getName().length() - 4);
      Path dir = aars.resolve(name);
      Path done = dir.resolve(".unpacked"), doneClasses = classes.resolve(".aars").resolve(name);
      if (Files.exists(done) && Files.exists(doneClasses)
          && Files.getLastModifiedTime(done).toMillis() >= aar.lastModified()) continue;
      deleteTree(dir);
      Files.createDirectories(dir);
      boolean usesR = false;
      try (ZipFile z = new ZipFile(aar)) {
        String pkg = null;
        ZipEntry m = z.getEntry("AndroidManifest.xml");
        if (m != null) {
          Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(m).readAllBytes(), "UTF-8"));
          if (pm.find()) pkg = pm.group(1);
        }
        byte[] rRef = pkg == null ? null : (pkg.replace('.', '/') + "/R$").getBytes("UTF-8");
        for (Enumeration<? extends ZipEntry> es = z.entries(); es.hasMoreElements(); ) {
          ZipEntry e = es.nextElement();
          if (e.isDirectory()) continue;
          String n = e.getName();
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            usesR |= extractJar(z.getInputStream(e), classes, rRef);
          } else {
            Path out = safe(dir, n);
            Files.createDirectories(out.getParent());
            try (InputStream s = z.getInputStream(e)) { Files.copy(s, out, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      if (usesR) Files.createFile(dir.resolve(".uses-r"));
      if (Files.isDirectory(dir.resolve("res"))) System.out.println(dir.resolve("res"));
      Files.createFile(done);
      Files.deleteIfExists(doneClasses);
      Files.createFile(doneClasses);
    }
  }

  static boolean extractJar(InputStream jar, Path classes, byte[] rRef) throws IOException {
    boolean found = false;
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
      byte[] b = z.readAllBytes();
      if (rRef != null && !found && n.endsWith(".class") && indexOf(b, rRef) >= 0) found = true;
      Path out = safe(classes, n);
      Files.createDirectories(out.getParent());
      Files.write(out, b);
    }
    return found;
  }

  static Path safe(Path root, String n) throws IOException {
    Path p = root.resolve(n).normalize();
    if (!p.startsWith(root.normalize())) throw new IOException("bad entry " + n);
    return p;
  }

  static int indexOf(byte[] h, byte[] n) {
    outer:
    for (int i = 0; i <= h.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (var s = Files.walk(d)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
}
