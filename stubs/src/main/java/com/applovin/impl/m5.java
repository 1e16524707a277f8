// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl;

public class m5 {
}
