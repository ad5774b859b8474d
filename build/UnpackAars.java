/*
 * Unpacks the Android libraries (AARs) found under target/aar and runs aapt over their resources.
 * Each scope folder under target/aar is walked, and so is each AAR inside it, both in sorted
 * order. The classes of an AAR's inner jars go to the classpath output, and its other files go to
 * target/aars/<aar name>. For AARs outside the test scope, the res folder is added as an extra -S
 * source and the manifest package is added to --extra-packages. After that, aapt runs once to
 * produce the R sources and target/resources.ap_, and a test properties file is written that
 * points at that package.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

// Unzips each AAR of target/aar/<scope>/ and its jars into target/classes (test-classes for test scope), runs aapt
class UnpackAars {
    public static void main(String[] args) throws Exception {
        // This is the base aapt command, with the app's own res folder as the first -S. Each AAR
        // res folder is appended after it, and --extra-packages is appended at the very end.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target/generated-sources/r", "-F", "target/resources.ap_", "-S", "src/main/res"));
        // A TreeSet keeps the package list sorted and removes repeats, so two AARs that declare
        // one package give a single entry.
        Set<String> packages = new TreeSet<>();
        for (File scope : sorted(new File("target/aar"))) {
            // A scope folder named "test" sends its classes to test-classes and keeps its
            // resources out of aapt.
            boolean test = scope.getName().equals("test");
            for (File aar : sorted(scope)) {
                // Each AAR gets its own folder, named after the file: lib.aar unpacks to
                // target/aars/lib.aar/.
                Path dir = Paths.get("target/aars", aar.getName());
                try (ZipFile zip = new ZipFile(aar)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String name = e.getName();
                        if (name.endsWith(".jar")) {
                            // The inner jar is read as a nested stream, so it is never extracted
                            // as a file. Each file entry is written under its own path, and a
                            // later AAR overwrites a same-path file from an earlier one.
                            ZipInputStream in = new ZipInputStream(zip.getInputStream(e));
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                if (!c.isDirectory()) {
                                    write(Paths.get(test ? "target/test-classes" : "target/classes", c.getName()), in.readAllBytes());
                                }
                            }
                        } else if (!e.isDirectory()) {
                            byte[] b = zip.getInputStream(e).readAllBytes();
                            if (name.startsWith("res/values")) {
                                // This makes the id tags valid for aapt: <id name="x"/> becomes
                                // <item type="id" name="x"/>.
                                b = new String(b, "UTF-8").replace("<id name=", "<item type=\"id\" name=").getBytes("UTF-8");
                            }
                            write(dir.resolve(name), b);
                        }
                    }
                }
                if (!test) {
                    if (Files.isDirectory(dir.resolve("res"))) {
                        cmd.add("-S");
                        cmd.add(dir.resolve("res").toString());
                    }
                    // The DOTALL regex keeps only the package attribute's value, so package="a.b"
                    // adds "a.b".
                    packages.add(Files.readString(dir.resolve("AndroidManifest.xml")).replaceAll("(?s).*package=\"([^\"]+)\".*", "$1"));
                }
            }
        }
        cmd.add("--extra-packages");
        // The packages are joined with colons, for example "a.b:c.d".
        cmd.add(String.join(":", packages));
        // aapt writes R sources into this -J folder, so it must exist before the run.
        Files.createDirectories(Paths.get("target/generated-sources/r"));
        // inheritIO shows aapt's output in this console. A non-zero exit stops the build before
        // the properties file is written.
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The properties use absolute paths, so the file stays valid whatever the working folder
        // of the tests is.
        write(Paths.get("target/test-classes/com/android/tools/test_config.properties"),
                ("android_resource_apk=" + Paths.get("target/resources.ap_").toAbsolutePath()
                + "\nandroid_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_custom_package=com.trackliveindianew\n").getBytes("UTF-8"));
    }

    /**
     * Sorting fixes the processing order, which also fixes which file wins when two AARs share a
     * path.
     */
    static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        return files;
    }

    /**
     * Parent folders are created first, and an existing file is replaced.
     */
    static void write(Path path, byte[] b) throws IOException {
        Files.createDirectories(path.getParent());
        Files.write(path, b);
    }
}
