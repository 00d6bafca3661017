// Stand-in for Luban (top.zibin.luban, not served): only the members this app calls.
package top.zibin.luban;

/** Decides whether a path is compressed (true) or handed back unchanged (false). */
public interface CompressionPredicate {

    boolean apply(String path);
}
