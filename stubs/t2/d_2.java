// Stands in for Play services' client settings (account, scopes); the stand-in has none to hold.
package t2;

public final class d_2 {
}
