/* Stands in for the update SDK's event request base (obfuscated): a request whose GET URL names its own host. */
package a.b;

public abstract class g extends k {
    protected g() {
        super("");
    }
}
