// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

public class S1$c {
    public static void b(S1 owner, String value, S1.d callback) {
    }
}
