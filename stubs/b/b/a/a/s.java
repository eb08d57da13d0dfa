// Stand-in for the billing library's table of fixed results, under the obfuscated name the app uses
// (the library's response codes: -3 timeout, -2 feature not supported, -1 service disconnected, 0 ok,
// 3 billing unavailable, 5 developer error, 6 error).
package b.b.a.a;

public final class s {
    public static final r b_4 = a(-2, "Client does not support acknowledging purchases.");
    public static final r c = a(3, "Billing service unavailable on device.");
    public static final r d = a(5, "Client is already in the process of connecting to billing service.");
    public static final r f = a(5, "SKU type can't be empty.");
    public static final r g = a(-2, "Client does not support extra params.");
    public static final r h = a(5, "Invalid purchase token.");
    public static final r i = a(6, "An internal error occurred.");
    public static final r j = a(5, "SKU can't be null.");
    public static final r k = a(5, "SKU type can't be null.");
    public static final r l = a(0, "");
    public static final r m = a(-1, "Service disconnected.");
    public static final r n = a(-3, "Timeout communicating with service.");
    public static final r o = a(-2, "Client does not support subscriptions.");
    public static final r p = a(-2, "Client does not support subscriptions update.");

    private static r a(int code, String message) {
        r.b_2 builder = r.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
