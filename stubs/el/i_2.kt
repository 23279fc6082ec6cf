// Stand-in name: the player provider under another obfuscated name (home nl.l_2.a_2).
package el

class i_2 {
    interface a_2 : nl.l_2.a_2
}
