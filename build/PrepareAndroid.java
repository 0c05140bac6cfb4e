/*
 * Prepares Android inputs for the Maven build and tests in a single pass of main. The loop over
 * the sorted AARs fills two shared collections: resDirs gets every rewritten res directory, and
 * packages gets every library package that has resources. The app's res is then copied and given
 * pinned ids. One aapt run then takes all res directories and packages together. Every rewriteRes
 * call must finish before aapt starts, and writePinnedIds must follow copyTree, because each
 * writes into a directory that a later step reads. unzip, copyTree and deleteTree are the file
 * helpers beneath these steps.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
 * target/aars, puts their classes into target/classes, rewrites the three aapt2-only forms in their
 * res that Debian's aapt (v1) rejects, pins every id of R$id.java at its value, and runs aapt to make
 * R for the app and for every library package plus target/resources.ap_ for Robolectric.
 */
public class PrepareAndroid {
    static final Path TARGET = Paths.get("target");
    static final String APP_PACKAGE = "com.solrabex.qrcode.lingshi";
    /** R classes the app's code imports that no AAR brings: made by aapt with the app's ids. */
    static final List<String> OWN_R_PACKAGES = List.of("com.baidu.ocr.ui", "com.umeng.umzid",
            "com.solrabex.qrcode.lingshi.tool", "app.base.core.permission.dialog.export");

    public static void main(String[] args) throws Exception {
        Path aarDir = TARGET.resolve("aars");
        Path unpacked = TARGET.resolve("aar");
        Path classes = TARGET.resolve("classes");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        // The TreeSet keeps packages sorted and without duplicates, so a package named twice
        // appears once in --extra-packages.
        Set<String> packages = new TreeSet<>(OWN_R_PACKAGES);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the order: when two jars hold the same class file, the later one
            // replaces the earlier in target/classes, and resDirs follows the same order.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // Each AAR is unpacked into a fresh directory, so rewriteRes always starts from the
            // archive's own text rather than from an earlier run's output.
            deleteTree(dir);
            unzip(aar, dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(l, classes);
                }
            }
            Path res = dir.resolve("res");
            Path rtxt = dir.resolve("R.txt");
            // Only a library with a non-empty R.txt gets its own R class, and the first package
            // attribute found in its manifest is the one taken.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
            }
            if (Files.isDirectory(res)) {
                rewriteRes(res);
                resDirs.add(res);
            }
        }
        // Keeps the app package out of --extra-packages even if an AAR's manifest declares it.
        packages.remove(APP_PACKAGE);

        // The app's own res, copied so that the pinned ids of R$id.java can be added beside it.
        Path appRes = TARGET.resolve("app-res");
        deleteTree(appRes);
        copyTree(Paths.get("src/main/res"), appRes);
        writePinnedIds(Paths.get("src/main/java/com/solrabex/qrcode/lingshi/R$id.java"),
                appRes.resolve("values/pinned_ids.xml"));

        Path gen = TARGET.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", appRes.toString()));
        // aapt gives the leftmost -S directory precedence, so the app's res overrides same-named
        // library resources, and earlier AARs win over later ones; --auto-add-overlay lets the
        // later directories add resources the first lacks.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", gen.toString(), "-F", TARGET.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit throws, so the build fails instead of going on without R sources.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads this file from the test classpath; absolute paths keep it valid from
        // any working directory.
        Files.writeString(config,
                "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                        + "android_resource_apk=" + TARGET.resolve("resources.ap_").toAbsolutePath() + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Declares every id of R$id.java and pins it at its value there. */
    static void writePinnedIds(Path table, Path out) throws IOException {
        // Only hexadecimal values match, so a decimal field is skipped. For example, int foo =
        // 0x7f080001 yields an item declaring foo and a public entry fixing foo at 0x7f080001,
        // which aapt then keeps in the generated R.
        Matcher m = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)").matcher(Files.readString(table));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        while (m.find()) {
            sb.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
            sb.append("  <public type=\"id\" name=\"").append(m.group(1)).append("\" id=\"").append(m.group(2)).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /** The three aapt2-only forms that aapt v1 rejects. */
    static void rewriteRes(Path res) throws IOException {
        // Gathers every id referenced in any XML under res, with or without the plus; @android:id/
        // references do not match, since the pattern needs id/ right after @ or @+.
        Set<String> ids = new TreeSet<>();
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_]+)");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String orig = text;
            Matcher m = idRef.matcher(text);
            while (m.find()) ids.add(m.group(1));
            // This matches every values directory, qualified ones such as values-v21 included;
            // other folders are only scanned for ids and never rewritten.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Format is dropped only from attrs named with android:, in either attribute
                // order: <attr name="android:textSize" format="dimension"/> becomes <attr
                // name="android:textSize"/>.
                text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            }
            if (!text.equals(orig)) Files.writeString(f, text, StandardCharsets.UTF_8);
        }
        // One extra values file declares every gathered id; a res with no id references gets none.
        if (!ids.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            sb.append("</resources>\n");
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/declared_ids.xml"), sb.toString());
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside dest, such as ../x, are skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path src, Path dest) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path out = dest.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(out);
                else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent, so every directory is empty when it
            // is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
