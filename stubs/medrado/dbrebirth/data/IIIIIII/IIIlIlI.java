// Stand-in for the host mod DBR's Human form builder (stubs/).
package medrado.dbrebirth.data.IIIIIII;

public class IIIlIlI extends Form {
    IIIlIlI(String name) {
        super(name, (byte) 0);
    }

    public static IIIlIlI IIIIlII(String name) {
        return new IIIlIlI(name);
    }
}
