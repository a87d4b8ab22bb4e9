// Build step of the Android module (run by exec-maven-plugin): Maven puts no AAR on a class path, so
// this unpacks each AAR's classes into the output folders, gathers the libraries' resources, and runs
// Debian's aapt to make the R classes and the resource APK that Robolectric loads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class PrepareAndroid {
    public static void main(String[] a) throws Exception {
        Path mainAars = Path.of(a[0]), testAars = Path.of(a[1]), classes = Path.of(a[2]), testClasses = Path.of(a[3]);
        Path work = Path.of(a[4]), appRes = Path.of(a[5]), manifest = Path.of(a[6]), framework = Path.of(a[7]);
        Path generated = Path.of(a[8]), apk = Path.of(a[9]), appR = Path.of(a[10]);
        Set<String> mainNames = new HashSet<>();
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        for (Path aar : list(mainAars)) {
            mainNames.add(aar.getFileName().toString());
            String pkg = unpack(aar, classes, work.resolve("res").resolve(aar.getFileName().toString()));
            Path res = work.resolve("res").resolve(aar.getFileName().toString()).resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res.toString());
            if (pkg != null) packages.add(pkg);
        }
        for (Path aar : list(testAars)) {
            if (!mainNames.contains(aar.getFileName().toString())) unpack(aar, testClasses, null);
        }
        Files.createDirectories(generated);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-M", manifest.toString(), "-I", framework.toString(), "-S", appRes.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-J", generated.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The project's own R.java (with its fixed ids) stays the app's R.
        Files.deleteIfExists(generated.resolve(appR));
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList(); }
    }

    /** Unpacks the AAR's jars into [classes] and its res into [resOut]; returns its package when it has an R. */
    static String unpack(Path aar, Path classes, Path resOut) throws IOException {
        String pkg = null;
        boolean hasR = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                } else if (resOut != null && n.startsWith("res/") && !e.isDirectory()) {
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    if (n.endsWith(".xml")) fitForAapt1(out);
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    hasR = zip.getInputStream(e).readAllBytes().length > 0;
                }
            }
        }
        return hasR ? pkg : null;
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().startsWith("META-INF/versions/")) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 (API 29) refuses a few newer resource forms: rewrite or drop just those. */
    static void fitForAapt1(Path xml) throws IOException {
        String s = Files.readString(xml);
        String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("(?m)^.*@android:color/system_.*$", "")
            .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
            .replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
        if (!t.equals(s)) Files.writeString(xml, t);
    }
}
