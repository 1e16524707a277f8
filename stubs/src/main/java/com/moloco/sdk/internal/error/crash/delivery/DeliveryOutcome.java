// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.delivery;

public class DeliveryOutcome {
}
