// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

public class a3 {
    public static void c(a3 owner, N9 value, f8 callback) {
    }
}
