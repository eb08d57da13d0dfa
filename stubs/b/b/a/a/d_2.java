// Stand-in for the billing library's BillingClient type, under the obfuscated name the app uses (l is the client).
package b.b.a.a;

public interface d_2 {
}
