import java.io.*;
import java.nio.file.*;
import java.util.stream.*;

/**
 * kotlin-android-extensions is published for kotlin-compiler-embeddable, whose IntelliJ classes live
 * under org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the plain kotlin-compiler, where they
 * are com.intellij. This rewrites the constant pool of every .class under the given directory accordingly.
 * Usage: java Relocate.java DIR [FROM=TO ...]   (pairs in internal form, a/b/C; default: the IntelliJ move)
 * Pairs are also used to "jetify" libraries still published against the old support library.
 */
public class Relocate {
    static String[][] pairs = {{"org/jetbrains/kotlin/com/intellij/", "com/intellij/"}};

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            pairs = new String[args.length - 1][];
            for (int i = 1; i < args.length; i++) pairs[i - 1] = args[i].split("=", 2);
        }
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                Files.write(p, relocate(Files.readAllBytes(p)));
            }
        }
    }

    static String map(String s) {
        for (String[] p : pairs) {
            s = s.replace(p[0], p[1]).replace(p[0].replace('/', '.'), p[1].replace('/', '.'));
        }
        return s;
    }

    static byte[] relocate(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 1024);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());            // magic
        out.writeInt(in.readInt());            // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1: out.writeUTF(map(in.readUTF())); continue;     // Utf8
                case 5: case 6: size = 8; i++; break;                  // Long, Double take two slots
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                case 15: size = 3; break;
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
            byte[] b = new byte[size];
            in.readFully(b);
            out.write(b);
        }
        in.transferTo(out);                    // the rest refers to the pool by index only
        out.flush();
        return buf.toByteArray();
    }
}
