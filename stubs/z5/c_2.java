// Stand-in for a Media3 format type (obfuscated name), given to a6.b_2.b.
package z5;

public class c_2 {
}
