// Stand-in for an obfuscated androidx.lifecycle class (the process lifecycle; not served as a plain jar): only the type this project names.
package androidx.lifecycle;

public class a {
}
